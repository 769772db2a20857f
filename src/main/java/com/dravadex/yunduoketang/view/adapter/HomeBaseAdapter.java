package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The list of a home page: it has no rows of its own, the page adds each of its sections (banner,
 * tabs, courses, news, ...) as a footer view in order.
 */
public class HomeBaseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public HomeBaseAdapter(Context context, List<Object> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}
