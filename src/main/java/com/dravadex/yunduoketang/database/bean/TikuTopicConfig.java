/*
 * Holds one row of question bank settings: two flags, a question count and three display names for
 * test kinds. The row is filled through a seven-argument constructor or through setters, with no
 * checks.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * The school's question bank settings: trial without buying (freeStuTry 1), questions without
 * logging in (nologinTopicFlag 1), questions of a quick test, and the names of the test kinds.
 */
public class TikuTopicConfig {
    private Long id;
    /**
     * Boxed, unlike nologinTopicFlag, so it may be null, and unboxing getFreeStuTry() into an int
     * throws NullPointerException when it is null.
     */
    private Integer freeStuTry;
    private int nologinTopicFlag;
    /**
     * The getter for this field is getGetTopicNum, because the accessor prefix is added to a name
     * that already starts with get.
     */
    private int getTopicNum;
    /**
     * The three name fields have no defaults, so after the no-arg constructor each one is null
     * until it is set.
     */
    private String chapterTestName;
    private String quickTestName;
    private String simulatedTestName;

    public TikuTopicConfig() {
    }

    public TikuTopicConfig(Long id, Integer freeStuTry, int nologinTopicFlag, int getTopicNum, String chapterTestName, String quickTestName, String simulatedTestName) {
        this.id = id;
        this.freeStuTry = freeStuTry;
        this.nologinTopicFlag = nologinTopicFlag;
        this.getTopicNum = getTopicNum;
        this.chapterTestName = chapterTestName;
        this.quickTestName = quickTestName;
        this.simulatedTestName = simulatedTestName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getFreeStuTry() {
        return freeStuTry;
    }

    public void setFreeStuTry(Integer freeStuTry) {
        this.freeStuTry = freeStuTry;
    }

    public int getNologinTopicFlag() {
        return nologinTopicFlag;
    }

    public void setNologinTopicFlag(int nologinTopicFlag) {
        this.nologinTopicFlag = nologinTopicFlag;
    }

    public int getGetTopicNum() {
        return getTopicNum;
    }

    public void setGetTopicNum(int getTopicNum) {
        this.getTopicNum = getTopicNum;
    }

    public String getChapterTestName() {
        return chapterTestName;
    }

    public void setChapterTestName(String chapterTestName) {
        this.chapterTestName = chapterTestName;
    }

    public String getQuickTestName() {
        return quickTestName;
    }

    public void setQuickTestName(String quickTestName) {
        this.quickTestName = quickTestName;
    }

    public String getSimulatedTestName() {
        return simulatedTestName;
    }

    public void setSimulatedTestName(String simulatedTestName) {
        this.simulatedTestName = simulatedTestName;
    }
}
