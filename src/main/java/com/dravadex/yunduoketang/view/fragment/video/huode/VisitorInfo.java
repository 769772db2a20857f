package com.dravadex.yunduoketang.view.fragment.video.huode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One field of the visitor form that the video asks for: its label and its hint.
 */
public class VisitorInfo {
    private String visitorMes;
    private String visitorTip;

    public VisitorInfo(JSONObject json) throws JSONException {
        visitorMes = json.getString("visitorMes");
        visitorTip = json.optString("visitorTip");
    }

    public String getVisitorMes() {
        return visitorMes;
    }

    public String getVisitorTip() {
        return visitorTip;
    }
}
