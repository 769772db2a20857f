// Stand-in for the CC small-class SDK: one page of a document, read from a live page change or from the page history.
package com.bokecc.sskt.base.doc;

import org.json.JSONObject;

public class PageInfo {
    private String docId = "";
    private String fileName = "";
    private int pageIndex;
    private String pageUrl = "";
    private boolean useSDK;
    private int width;
    private int height;
    private int docMode;

    public PageInfo() {
    }

    /** From the value of a live page change message. */
    public PageInfo(JSONObject value) {
        docId = value.optString("docid");
        fileName = value.optString("fileName");
        pageIndex = value.optInt("page");
        pageUrl = value.optString("url");
        useSDK = value.optBoolean("useSDK");
        width = value.optInt("width");
        height = value.optInt("height");
        docMode = value.optInt("mode");
    }

    /** From one entry of the room's page history. */
    public void setHistoryPageInfo(JSONObject pageChange) {
        docId = pageChange.optString("docId");
        fileName = pageChange.optString("docName");
        pageIndex = pageChange.optInt("pageNum");
        pageUrl = pageChange.optString("url");
        useSDK = pageChange.optBoolean("useSDK");
        width = pageChange.optInt("width");
        height = pageChange.optInt("height");
        docMode = pageChange.optInt("mode");
    }

    public String getDocId() {
        return docId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public boolean isUseSDK() {
        return useSDK;
    }

    public int getWith() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDocMode() {
        return docMode;
    }
}
