/*
 * The detail of one article, read-only: title, a preformatted publish time string, click count and
 * the body, which must be URL-decoded before it is rendered as HTML.
 */
package com.dravadex.yunduoketang.view.bean;

/**
 * 资讯详情，newsContent 为 URL 编码的正文（HTML）
 */
public class NewsDetailBean {
    String newsTitle;
    String newsContent;
    String publishTimeStr;
    int clickCount;

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public int getClickCount() {
        return clickCount;
    }
}
