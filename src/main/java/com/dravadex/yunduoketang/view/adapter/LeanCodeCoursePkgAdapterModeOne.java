/*
 * Binds each course package row from its cover and name. The cover URL goes through
 * CommonUtil.getImageUrl into Glide, with img_default shown on error. The free and time labels are
 * hidden, and the type label is fixed to 课程包. It starts with null data, so rows appear once a list
 * is set through the library.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CodeCoursePkgBean;
import com.dravadex.yunduoketang.util.CommonUtil;

/**
 * Binds the course packages that a learning code opens, in the rows of the code's course list:
 * the cover and the name.
 */
public class LeanCodeCoursePkgAdapterModeOne extends BaseQuickAdapter<CodeCoursePkgBean.DataBean.ArraysBean, BaseViewHolder> {

    public LeanCodeCoursePkgAdapterModeOne() {
        super(R.layout.item_leancode_course_mode1, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CodeCoursePkgBean.DataBean.ArraysBean entity) {
        ImageView imgCover = baseViewHolder.getView(R.id.item_course_image);
        // No placeholder is set, only the error image.
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(entity.getCover()))
                .error(R.mipmap.img_default).into(imgCover);
        // false hides the free and time views in every row, since packages have neither.
        baseViewHolder.setGone(R.id.item_course_free, false)
                .setGone(R.id.item_course_time, false)
                .setText(R.id.item_course_type, "课程包")
                .setText(R.id.item_course_name, entity.getName());
    }
}
