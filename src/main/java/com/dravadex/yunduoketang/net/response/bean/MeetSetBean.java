package com.dravadex.yunduoketang.net.response.bean;

import com.dravadex.yunduoketang.database.bean.MeetFunctionSetBean;

/**
 * The meet settings of a course: whether it is served (meet_service 1), whether the student may
 * book (stuCanMeet 1) and the school's meet settings.
 */
public class MeetSetBean {
    private MeetFunctionSetBean company_function_set;
    private int meet_service;
    private int stuCanMeet;

    public MeetFunctionSetBean getCompany_function_set() {
        return company_function_set;
    }

    public int getMeet_service() {
        return meet_service;
    }

    public int getStuCanMeet() {
        return stuCanMeet;
    }
}
