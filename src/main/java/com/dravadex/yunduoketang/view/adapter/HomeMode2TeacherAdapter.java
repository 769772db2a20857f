package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.HomeTeacherBeanSection;

import java.util.List;

/**
 * 首页名师 of the third home template: one card per teacher with the name and the default head
 * picture, as the first template's teacher pages show them.
 */
public class HomeMode2TeacherAdapter extends BaseQuickAdapter<HomeTeacherBeanSection, BaseViewHolder> {
    Context context;

    public HomeMode2TeacherAdapter(Context context, List<HomeTeacherBeanSection> data) {
        super(R.layout.item_home_mode1_footer_teacher, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTeacherBeanSection item) {
        helper.setText(R.id.item_teacher_name, item.t.getName());
        helper.setImageResource(R.id.img_icon, R.mipmap.head_big);
        // the first card carries the section's 更多 (the teachers list)
        helper.setGone(R.id.item_home_title_more, item.postion == 1).addOnClickListener(R.id.item_home_title_more);
    }
}
