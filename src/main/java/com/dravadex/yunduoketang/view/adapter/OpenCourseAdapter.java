/*
 * Binds pinned-header entities to two layouts. convert checks the holder's view type and fills
 * either a section header from the entity's header name or a course row from the OpenCourseBean
 * the entity wraps. The two layouts are registered in addItemTypes, a hook of the base header
 * adapter.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.OpenCourseBean;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.bean.PinnedHeaderEntity;

import java.util.List;

/**
 * The open courses grouped under pinned headers: a header row (type 1) names the group, a course
 * row (type 2) shows the cover, teacher, course name and start.
 */
public class OpenCourseAdapter extends BaseHeaderAdapter<PinnedHeaderEntity<OpenCourseBean>> {
    private static final int TYPE_SECTION = 1;
    private static final int TYPE_NOMAL = 2;

    public OpenCourseAdapter(List<PinnedHeaderEntity<OpenCourseBean>> data) {
        super(data);
    }

    @Override
    protected void addItemTypes() {
        addItemType(TYPE_SECTION, R.layout.item_itmetable_pinned_header);
        addItemType(TYPE_NOMAL, R.layout.item_home_mode3_footer_open);
    }

    @Override
    protected void convert(BaseViewHolder holder, PinnedHeaderEntity<OpenCourseBean> entity) {
        // Section rows return early, so entity.getData() is read only for course rows.
        if (holder.getItemViewType() == TYPE_SECTION) {
            // The header layout's class count view is hidden, leaving only the group name.
            holder.setText(R.id.tv_date, entity.getPinnedHeaderName())
                    .setGone(R.id.tv_class_num, false);
            return;
        }
        OpenCourseBean course = entity.getData();
        ImageView cover = holder.getView(R.id.img_icon);
        // The cover path goes through CommonUtil.getImageUrl before loading. The head image fills
        // the view while the cover loads and stays if loading fails.
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(course.getCover()))
                .error(R.mipmap.head).placeholder(R.mipmap.head).centerCrop().into(cover);
        holder.setText(R.id.item_open_name, course.getTeacherName())
                .setText(R.id.item_open_course_name, course.getOpenCourseName())
                .setText(R.id.item_open_course_time, course.getStartTime());
    }
}
