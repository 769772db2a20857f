/*
 * Subclass of the mode 5 tab that keeps its loading and tap handling and replaces only the two
 * hooks. The parent calls createLayoutManager from initView and createAdapter after each
 * successful load.
 */
package com.dravadex.yunduoketang.view.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.view.adapter.HomeMode1TechAdapter;

import java.util.ArrayList;

/**
 * One tab of a topic module on home page mode 1: the category's courses in two columns.
 */
public class HomeMode1TechFragment extends HomeMode5TechFragment {

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two spans per row, so the six courses of a full page fill three rows.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected BaseQuickAdapter<CourseBean, BaseViewHolder> createAdapter(ArrayList<CourseBean> courses) {
        return new HomeMode1TechAdapter(getContext(), courses);
    }
}
