// Stand-in for the CC small-class SDK: the document board that the room's pages and strokes are drawn on.
package com.bokecc.sskt.base.callback;

import com.bokecc.sskt.base.doc.PageInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IDocView {
    /** One live stroke. */
    void drawContent(JSONObject drawData);

    /** The strokes drawn before the user joined. */
    void drawContent(JSONArray drawData);

    void setHistoryData(JSONObject pageChange);

    void setWebViewData(JSONObject pageValue);

    void setDocBackground(PageInfo pageInfo);
}
