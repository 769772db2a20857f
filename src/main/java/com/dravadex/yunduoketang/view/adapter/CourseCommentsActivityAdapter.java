package com.dravadex.yunduoketang.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.view.bean.CourseCommetnsBean;

import java.util.List;

/**
 * The comments on a course: the commenter's head picture and name, the comment and its time. On
 * the course page (type 0) only the first few show; the comments page (type 1) shows them all.
 */
public class CourseCommentsActivityAdapter extends BaseQuickAdapter<CourseCommetnsBean.DataBean, BaseViewHolder> {
    private static final int TYPE_COURSE_PAGE = 0;
    private static final int COURSE_PAGE_COUNT = 3;
    private final int mType;

    public CourseCommentsActivityAdapter(int layoutResId, List<CourseCommetnsBean.DataBean> data, int type, boolean meetFlag) {
        super(layoutResId, data);
        mType = type;
    }

    @Override
    public int getItemCount() {
        if (mType == TYPE_COURSE_PAGE && getData().size() > COURSE_PAGE_COUNT) {
            return COURSE_PAGE_COUNT + getHeaderLayoutCount() + getFooterLayoutCount();
        }
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommetnsBean.DataBean item) {
        ImageView head = helper.getView(R.id.img_comment_head);
        GlideApp.with(mContext).load(item.getHeadPic())
                .error(R.mipmap.head_big).placeholder(R.mipmap.head_big).into(head);
        helper.setText(R.id.tv_comment_name, item.getUserName())
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_comment_time, item.getCreateTime());
    }
}
