package com.dravadex.yunduoketang.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.QaListBean;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.QaDetailActivity;
import com.dravadex.yunduoketang.view.activity.presenter.QaPresenter;

import java.util.List;

/**
 * The questions of a Q&A list: asker, question, time and answer count. A tap opens the question,
 * through the list's presenter when it has one (which knows the answer rights), else directly;
 * the asker gets the right to delete it there.
 */
public class QaListAdapter extends BaseQuickAdapter<QaListBean.DataBean, BaseViewHolder> {
    private final Activity mActivity;
    private QaPresenter mPresenter;
    private int mType;

    public QaListAdapter(Activity activity, List<QaListBean.DataBean> data) {
        super(R.layout.item_home_mode1_qa, data);
        mActivity = activity;
        setOnItemClickListener((adapter, view, position) -> openQuestion(getItem(position)));
    }

    public void setBbsCirclePresenter(QaPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The kind of list (2 for a course's questions), handed on to the question page.
     */
    public void setType(int type) {
        mType = type;
    }

    private void openQuestion(QaListBean.DataBean item) {
        boolean canDel = item.getUserId() == Setting.getInstance(mActivity).getUserId();
        if (mPresenter != null) {
            mPresenter.jumpToQaDetail(mType, canDel, (int) item.getId(), mPresenter.getAnsAuth());
            return;
        }
        Intent intent = new Intent(mActivity, QaDetailActivity.class);
        intent.putExtra("TYPE", mType);
        intent.putExtra("CanDel", canDel);
        intent.putExtra("ID", (int) item.getId());
        intent.putExtra("IsCorP", "");
        intent.putExtra("AnsAuth", "");
        mActivity.startActivity(intent);
    }

    @Override
    protected void convert(BaseViewHolder helper, QaListBean.DataBean item) {
        ImageView head = helper.getView(R.id.img_portrait);
        GlideApp.with(mActivity).load(item.getHeadimg())
                .error(R.mipmap.head_big)
                .placeholder(R.mipmap.head_big)
                .into(head);
        helper.setText(R.id.item_qa_title, item.getQuestionTitle())
                .setText(R.id.item_qa_time, item.getLaunchTime() + "·" + item.getAnswerCount() + "个回答")
                .setText(R.id.item_qa_username, item.getUserName())
                .setVisible(R.id.line0, helper.getAdapterPosition() < getItemCount() - 1);
    }
}
