/*
 * Binds code-course entries into list rows showing a cover, type name, course name, a combined
 * purchase count and, for video courses, a class-hour label. The adapter starts with no data, so
 * rows appear only after callers supply a list.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CodeCourseBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;

public class LeanCodeCourseListAdapterModeOne extends BaseQuickAdapter<CodeCourseBean.DataBean.ArraysBean, BaseViewHolder> {

    public LeanCodeCourseListAdapterModeOne ( ) {
        super (R.layout.item_leancode_course_mode1,null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CodeCourseBean.DataBean.ArraysBean entity) {
        ImageView imgCover =baseViewHolder.getView(R.id.item_course_image);
        // mContext comes from BaseQuickAdapter; a failed load falls back to img_default, and no
        // placeholder is shown while loading.
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(entity.getCover()))
                .error(R.mipmap.img_default).into(imgCover);
        TextView tvNum =baseViewHolder.getView(R.id.item_course_free);
        TextView tvTime =baseViewHolder.getView(R.id.item_course_time);
        // The count adds baseNums and buyNums, skipping empty values, and is shown as a bare
        // number.
        int buyNums = 0 ;
        if (CheckUtil.isNotEmpty(entity.getBaseNums())){
            buyNums = buyNums+entity.getBaseNums();
        }
        if (CheckUtil.isNotEmpty(entity.getBuyNums())){
            buyNums = buyNums+entity.getBuyNums();
        }
        tvNum.setText(String.valueOf(buyNums));
        // Only videoFlag 1 shows the time label. The hour count is the first class module's
        // totalClassHour, or 0 when the module list or its first entry is empty, which gives
        // "课时0".
        if (entity.getVideoFlag()==1){
            tvTime.setVisibility(View.VISIBLE);
            int classHour = 0;
            if (CheckUtil.isNotEmpty(entity.getClassModuleList())){
                CodeCourseBean.DataBean.ClassModuleListBean classModuleListBean = entity.getClassModuleList().get(0);
                if (CheckUtil.isNotEmpty(classModuleListBean)){
                    classHour=classModuleListBean.getTotalClassHour();
                }
            }
            tvTime.setText("课时"+classHour);
        }else {
            tvTime.setVisibility(View.GONE);

        }
        baseViewHolder.setText(R.id.item_course_type,entity.getTypeName())
                .setText(R.id.item_course_name,entity.getName());

    }
}
