package com.bokecc.ccdocview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.bokecc.sskt.base.callback.IPPTView;

import org.json.JSONObject;

/**
 * Shows an animated (PPT) page at its animation step. The vendor's animation player is not part
 * of this build, so the page is shown as its image with the step under it; the view is hidden
 * while the page has no animation.
 */
public class CCDocWebView extends WebView implements IPPTView {
    private String docId = "";
    private int page = -1;
    private String pageUrl = "";

    public CCDocWebView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public CCDocWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    @Override
    public void setDocBackground() {
        docId = "";
        page = -1;
        pageUrl = "";
        setVisibility(GONE);
    }

    @Override
    public void setNOPPTDocBackground() {
        setVisibility(GONE);
    }

    @Override
    public void setDocHistory(JSONObject pageChange) {
        docId = pageChange.optString("docId");
        page = pageChange.optInt("pageNum");
        pageUrl = pageChange.optString("url");
    }

    @Override
    public void setPPTHistory(JSONObject animation) {
        showStep(animation.optString("docId"), animation.optInt("pageNum"), animation.optInt("step"));
    }

    /**
     * The message of a live animation step, its step under "value".
     */
    @Override
    public void setPPTDocBackground(JSONObject animationMessage) {
        JSONObject value = animationMessage.optJSONObject("value");
        if (value != null) {
            showStep(value.optString("docid"), value.optInt("page"), value.optInt("step"));
        }
    }

    private void showStep(String stepDocId, int stepPage, int step) {
        if (!stepDocId.equals(docId) || stepPage != page) {
            docId = stepDocId;
            page = stepPage;
            pageUrl = "";
        }
        String image = TextUtils.isEmpty(pageUrl) ? "" : "<img src=\"" + pageUrl + "\" style=\"width:100%\"/>";
        loadDataWithBaseURL(null, "<html><body style=\"margin:0\">" + image + "<p>第" + (page + 1) + "页 第" + step
                + "步</p></body></html>", "text/html", "utf-8", null);
        setVisibility(VISIBLE);
    }
}
