/*
 * One item of the news list. Only the click count has a setter, so a caller can change it on an
 * already loaded item; every other field stays as parsed.
 */
package com.dravadex.yunduoketang.view.bean;

/**
 * 资讯列表中的一条
 */
public class NewsBean {
    int id;
    String newsTitle;
    String newsPic;
    String publishTime;
    int clickCount;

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

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
}
