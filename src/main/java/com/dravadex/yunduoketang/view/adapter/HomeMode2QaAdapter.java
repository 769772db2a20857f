package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;

import com.dravadex.yunduoketang.net.response.bean.QuestionsBean;

import java.util.ArrayList;

/**
 * 首页问答 of the third home template: the same question rows as the first template's.
 */
public class HomeMode2QaAdapter extends HomeMode1QaAdapter {

    public HomeMode2QaAdapter(Context context, ArrayList<QuestionsBean> data) {
        super(context, data);
    }
}
