package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;

import com.dravadex.yunduoketang.net.response.bean.OpenCourseBean;

import java.util.ArrayList;

/**
 * 首页公开课 of the third home template: the same open-course cards as its sibling's.
 */
public class HomeMode2OpenAdapter extends HomeMode3OpenCourseAdapter {

    public HomeMode2OpenAdapter(Context context, ArrayList<OpenCourseBean> data) {
        super(context, data);
    }
}
