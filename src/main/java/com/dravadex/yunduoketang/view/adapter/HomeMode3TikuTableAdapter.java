package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;

import com.dravadex.yunduoketang.net.response.bean.TikuListBean;

import java.util.ArrayList;

/**
 * 首页题库 of the third home template: the same question-bank tiles as the fifth template's.
 */
public class HomeMode3TikuTableAdapter extends HomeMode5QuestionLibAdapter {

    public HomeMode3TikuTableAdapter(Context context, ArrayList<TikuListBean> data) {
        super(context, data);
    }
}
