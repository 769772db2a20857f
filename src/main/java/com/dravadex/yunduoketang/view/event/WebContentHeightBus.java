/*
 * Carries a single int height for web content, set at construction and replaceable through the
 * setter.
 */
package com.dravadex.yunduoketang.view.event;

public class WebContentHeightBus{

    private int webHeight;

    public int getWebHeight() {
        return webHeight;
    }

    public void setWebHeight(int webHeight) {
        this.webHeight = webHeight;
    }

    public WebContentHeightBus(int webHeight) {
        this.webHeight = webHeight;
    }
}
