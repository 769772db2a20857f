/*
 * Carries one home-page question bank: its id, name, icon URL, the allowUse flag, and its subjects
 * as database Subject entries. Unlike TikuBean, it is not an expandable list row.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.dravadex.yunduoketang.database.bean.Subject;

import java.util.ArrayList;

/**
 * A question bank of the home page with its subjects.
 */
public class TikuListBean {
    private int id;
    private String tikuName;
    private String iconUrl;
    private int allowUse;
    private ArrayList<Subject> subject;

    public int getId() {
        return id;
    }

    public String getTikuName() {
        return tikuName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getAllowUse() {
        return allowUse;
    }

    public ArrayList<Subject> getSubject() {
        return subject;
    }
}
