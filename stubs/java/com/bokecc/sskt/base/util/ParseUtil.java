// Stand-in for the CC small-class SDK: reads the server's answers.
package com.bokecc.sskt.base.util;

import com.bokecc.sskt.base.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseUtil {
    /**
     * The document history of a room: an object with the arrays pageChange, animation and draw,
     * given alone or as "datas" beside a "result" of "OK". Any other result is an ApiException
     * with the answer's errorMsg.
     */
    public static JSONObject parseDocHistoryInfo(String result) throws JSONException, ApiException {
        JSONObject answer = new JSONObject(result);
        if (answer.has("result") && !"OK".equals(answer.getString("result"))) {
            throw new ApiException(answer.optString("errorMsg", answer.getString("result")));
        }
        return answer.has("datas") ? answer.getJSONObject("datas") : answer;
    }
}
