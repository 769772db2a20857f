package com.dravadex.yunduoketang.view.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.TeacherBean;

/**
 * The teachers of a course package on its detail page, one row each with the default head
 * picture and the name.
 */
public class CoursePackageTeacherAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {

    public CoursePackageTeacherAdapter(Activity activity, int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBean item) {
        helper.setImageResource(R.id.img_teacher_head, R.mipmap.head_big)
                .setText(R.id.tv_teacher_name, item.getName());
    }
}
