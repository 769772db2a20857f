/*
 * Carries one home-page news entry: its id, title, picture, publish time as text, click count and
 * recommend flag. All of them are read through getters only.
 */
package com.dravadex.yunduoketang.net.response.bean;

/**
 * A news item of the home page.
 */
public class NewsListBean {
    private int id;
    private String newsTitle;
    private String newsPic;
    /**
     * The time is kept as the text it arrived in, and no date parsing happens in this class.
     */
    private String publishTime;
    private int clickCount;
    private int recommendFlag;

    public int getId() {
        return id;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsPic() {
        return newsPic;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }
}
