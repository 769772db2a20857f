/*
 * Question bank subject holding its ids and name, plus three fields that neither constructor sets:
 * itemPostion, itemCount and tikuBean. Those stay 0 or null until their setters run. getItemType
 * returns 1 for every subject, which places it as a child row in a multi-type adapter.
 */
package com.dravadex.yunduoketang.database.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.yunduoketang.net.response.bean.TikuBean;

/**
 * A subject of a question bank (tiku); in the two-level bank list it is the child row of its bank.
 */
public class Subject implements MultiItemEntity {
    private Long id;
    /**
     * An int, while tikuId is a long; the two ids do not share a type.
     */
    private int subjectId;
    private String subjectName;
    private long tikuId;
    /**
     * Set by neither constructor; reads 0 until setItemPostion is called.
     */
    private int itemPostion;
    private int itemCount;
    /**
     * The parent bank object; set by neither constructor, so getTikuBean returns null until it is
     * set.
     */
    private TikuBean tikuBean;

    public Subject() {
    }

    public Subject(Long id, int subjectId, String subjectName, long tikuId) {
        this.id = id;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.tikuId = tikuId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public long getTikuId() {
        return tikuId;
    }

    public void setTikuId(long tikuId) {
        this.tikuId = tikuId;
    }

    public int getItemPostion() {
        return itemPostion;
    }

    public void setItemPostion(int itemPostion) {
        this.itemPostion = itemPostion;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public TikuBean getTikuBean() {
        return tikuBean;
    }

    public void setTikuBean(TikuBean tikuBean) {
        this.tikuBean = tikuBean;
    }

    @Override
    public int getItemType() {
        // Returns the same constant as DownLoadVideo.getItemType; both classes serve as child rows
        // in their lists.
        return 1;
    }
}
