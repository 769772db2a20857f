// Stand-in for the CC small-class SDK: the view that plays animated (PPT) document pages.
package com.bokecc.sskt.base.callback;

import org.json.JSONObject;

public interface IPPTView {
    void setDocBackground();

    void setNOPPTDocBackground();

    void setDocHistory(JSONObject pageChange);

    void setPPTHistory(JSONObject animation);

    void setPPTDocBackground(JSONObject animationMessage);
}
