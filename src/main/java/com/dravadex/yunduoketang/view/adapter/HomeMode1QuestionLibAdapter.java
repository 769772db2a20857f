package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;

import com.dravadex.yunduoketang.net.response.bean.TikuListBean;

import java.util.ArrayList;

/**
 * 首页题库 of the first home template: the same question-bank tiles as the fifth template's (no header row).
 */
public class HomeMode1QuestionLibAdapter extends HomeMode5QuestionLibAdapter {

    public HomeMode1QuestionLibAdapter(Context context, ArrayList<TikuListBean> data) {
        super(context, data);
    }
}
