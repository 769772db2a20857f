package com.gensee.rtdemo.barrage;

/**
 * One line of text to fly across the video.
 */
public class Barrage {
    private final String content;

    public Barrage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
