/*
 * Plain settings holder for the running text: content, font size, font colour as text, opacity and
 * speed, with an empty and a full constructor.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * The running text that the school lays over its videos (company/marquee).
 */
public class MarqueeBean {
    private Long id;
    private String content;
    private int fontSize;
    /**
     * Kept as a string; this class does not parse it, so its format is left to the code that reads
     * it.
     */
    private String fontColor;
    /**
     * No range is enforced here, so any float set is stored as given.
     */
    private float alpha;
    private int speed;

    public MarqueeBean() {
    }

    public MarqueeBean(Long id, String content, int fontSize, String fontColor, float alpha, int speed) {
        this.id = id;
        this.content = content;
        this.fontSize = fontSize;
        this.fontColor = fontColor;
        this.alpha = alpha;
        this.speed = speed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
