/*
 * Carries one answer option row: the question it belongs to by topic_id, its option number string
 * and its text, with getters and setters that store values unchecked.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * An answer option of a question.
 */
public class TikuTopicOption {
    private Long id;
    /**
     * An int link to a question id rather than a Long key, so an option built with the no-arg
     * constructor points at 0 until it is set.
     */
    private int topic_id;
    private String option_no;
    private String option_name;

    public TikuTopicOption() {
    }

    public TikuTopicOption(Long id, int topic_id, String option_no, String option_name) {
        this.id = id;
        this.topic_id = topic_id;
        this.option_no = option_no;
        this.option_name = option_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public String getOption_no() {
        return option_no;
    }

    public void setOption_no(String option_no) {
        this.option_no = option_no;
    }

    public String getOption_name() {
        return option_name;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }
}
