package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;

import com.dravadex.yunduoketang.net.response.bean.NewsListBean;

import java.util.ArrayList;

/**
 * 首页资讯 of the first home template: the same news rows as the fourth template's.
 */
public class HomeMode1NewsAdapter extends HomeMode4NewsAdapter {

    public HomeMode1NewsAdapter(Context context, ArrayList<NewsListBean> data) {
        super(context, data);
    }
}
