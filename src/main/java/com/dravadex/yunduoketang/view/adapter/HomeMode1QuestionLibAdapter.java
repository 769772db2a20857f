package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;

import com.dravadex.yunduoketang.net.response.bean.TikuListBean;

import java.util.ArrayList;

/**
 * 首页题库 of the first home template: the same question-bank tiles as the fourth template's.
 */
public class HomeMode1QuestionLibAdapter extends HomeMode4LibAdapter {

    public HomeMode1QuestionLibAdapter(Context context, ArrayList<TikuListBean> data) {
        super(context, data);
    }
}
