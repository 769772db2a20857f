package com.dravadex.yunduoketang.view.adapter;

import android.app.Activity;

import com.dravadex.yunduoketang.net.response.bean.QaListBean;

import java.util.List;

/**
 * The latest questions about a course on its detail page; a tap opens the question as a course
 * question.
 */
public class MeetDetailMode2QaAdapter extends QaListAdapter {
    private static final int TYPE_COURSE_QA = 2;

    public MeetDetailMode2QaAdapter(Activity activity, List<QaListBean.DataBean> data) {
        super(activity, data);
        setType(TYPE_COURSE_QA);
    }
}
