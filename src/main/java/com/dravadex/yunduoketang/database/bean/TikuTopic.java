/*
 * Carries one question row: its remote id, the material it hangs under, the paper it belongs to,
 * and its text, type, answer and analysis text. Every field is set either through the
 * eight-argument constructor, in declaration order, or through the setters, and nothing is
 * validated.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * A question of a question bank; parent_id names the material that a question belongs to.
 */
public class TikuTopic {
    /**
     * Only the local key is boxed, so it is null after the no-arg constructor, while remote_id,
     * parent_id and paper_id start at 0.
     */
    private Long id;
    private int remote_id;
    private int parent_id;
    private int paper_id;
    private String topic_name;
    /**
     * topic_type and answer are kept as free strings, and the class imposes no set of allowed
     * values or format on them.
     */
    private String topic_type;
    private String answer;
    private String analyse_word;

    public TikuTopic() {
    }

    public TikuTopic(Long id, int remote_id, int parent_id, int paper_id, String topic_name, String topic_type, String answer, String analyse_word) {
        this.id = id;
        this.remote_id = remote_id;
        this.parent_id = parent_id;
        this.paper_id = paper_id;
        this.topic_name = topic_name;
        this.topic_type = topic_type;
        this.answer = answer;
        this.analyse_word = analyse_word;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRemote_id() {
        return remote_id;
    }

    public void setRemote_id(int remote_id) {
        this.remote_id = remote_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getTopic_type() {
        return topic_type;
    }

    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnalyse_word() {
        return analyse_word;
    }

    public void setAnalyse_word(String analyse_word) {
        this.analyse_word = analyse_word;
    }
}
