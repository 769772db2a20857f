package com.dravadex.yunduoketang.view.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.MeetTeacherBean;

/**
 * The teachers of a course on its detail page: head picture and name, and on a face-to-face
 * course a 预约 mark. With fixation only the first MAX_CAN_SEE_NUMBER show. The type (1000 not
 * bought, 1001 bought) tells the page what a tap opens.
 */
public class FamousTeacherViewAdapter extends BaseQuickAdapter<MeetTeacherBean, BaseViewHolder> {
    private static final int MAX_CAN_SEE_NUMBER = 3;
    private final Activity mActivity;
    private int mType;
    private boolean mFixation;
    private boolean mMeet;

    public FamousTeacherViewAdapter(Activity activity, int type, boolean fixation) {
        super(R.layout.item_famous_teacher, null);
        mActivity = activity;
        mType = type;
        mFixation = fixation;
    }

    public int getMAX_CAN_SEE_NUMBER() {
        return MAX_CAN_SEE_NUMBER;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int type) {
        mType = type;
    }

    /**
     * Shows only the first MAX_CAN_SEE_NUMBER teachers while set.
     */
    public void setFixation(boolean fixation) {
        mFixation = fixation;
        notifyDataSetChanged();
    }

    public void setMeet(boolean meet) {
        mMeet = meet;
    }

    @Override
    public int getItemCount() {
        if (mFixation && getData().size() > MAX_CAN_SEE_NUMBER) {
            return MAX_CAN_SEE_NUMBER + getHeaderLayoutCount() + getFooterLayoutCount();
        }
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetTeacherBean item) {
        ImageView head = helper.getView(R.id.img_teacher_head);
        GlideApp.with(mActivity).load(item.getHeadpicUrl())
                .error(R.mipmap.head_big).placeholder(R.mipmap.head_big).into(head);
        helper.setText(R.id.tv_teacher_name, item.getName())
                .setGone(R.id.tv_teacher_meet, mMeet)
                .addOnClickListener(R.id.item_teacher_root);
    }
}
