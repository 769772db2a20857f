/*
 * Binds course items into tiles that show each item's name on a background chosen by position;
 * convert also registers the root click for the adapter's child-click listener.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.CourseItemListBean;
import com.dravadex.yunduoketang.util.CommonUtil;

import java.util.ArrayList;

public class HomeMode4SubjectAdapter extends BaseQuickAdapter<CourseItemListBean, BaseViewHolder> {

    Context context;

    public HomeMode4SubjectAdapter(Context context, ArrayList<CourseItemListBean> datas) {
        super(R.layout.item_home_mode4_footer_subject, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemListBean item) {
        helper.addOnClickListener(R.id.item_course_root);
        // Four backgrounds are cycled by position: position 5 gives 5 % 4 = 1, so it uses the
        // resource that CommonUtil.getResId resolves for this prefix and index 1.
        helper.setBackgroundRes(R.id.img_icon, CommonUtil.getResId("yd_home4_subject_bg", helper.getLayoutPosition() % 4));
        helper.setText(R.id.item_lib_name,item.getItemName());
    }

}
