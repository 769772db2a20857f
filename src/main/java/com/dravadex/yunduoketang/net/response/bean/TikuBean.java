package com.dravadex.yunduoketang.net.response.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.yunduoketang.database.bean.Subject;

import java.util.ArrayList;

/**
 * A question bank with its subjects; in the two-level bank list it is the group row.
 * allowUse 0: the user may not practise in it.
 */
public class TikuBean extends AbstractExpandableItem<Subject> implements MultiItemEntity {
    private long tikuId;
    private String tikuName;
    private String tikuDesc;
    private int allowUse;
    private ArrayList<Subject> subject;

    public long getTikuId() {
        return tikuId;
    }

    public String getTikuName() {
        return tikuName;
    }

    public String getTikuDesc() {
        return tikuDesc;
    }

    public int getAllowUse() {
        return allowUse;
    }

    public ArrayList<Subject> getSubject() {
        return subject;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
