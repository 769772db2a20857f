/*
 * Binds question rows: a flow layout of tags, the asker's avatar, the title, the launch time with
 * the answer count, and the user name. Each bind builds a new tag adapter from the question's
 * relation list. A divider shows under every row except the last.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.QuestionsBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeMode1QaAdapter extends BaseQuickAdapter<QuestionsBean, BaseViewHolder> {

    Context context;

    public HomeMode1QaAdapter(Context context, ArrayList<QuestionsBean> data) {
        super(R.layout.item_home_mode1_qa, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionsBean item) {
        helper.addOnClickListener(R.id.item_course_root);

        /*标签*/
        TagFlowLayout multiTags = helper.getView(R.id.multi_tags);
        setTagFlowLayout(item.getRelList(), multiTags);

        RoundedImageView imageView = helper.getView(R.id.img_portrait);
        // The avatar value is loaded as given, without CommonUtil.getImageUrl, and head_big shows
        // while loading and on failure.
        GlideApp.with(context).load(item.getHeadimg())
                .error(R.mipmap.head_big)
                .placeholder(R.mipmap.head_big)
                .into(imageView);
        /*问题名称*/
        helper.setText(R.id.item_qa_title, item.getQuestionTitle());
        /*发布时间与回答数量*/
        helper.setText(R.id.item_qa_time, item.getLaunchTime() + "·" + item.getAnswerCount() + "个回答");
        /*用户名称*/
        helper.setText(R.id.item_qa_username, item.getUserName());

        // The divider stays visible while the row's position is at most itemCount minus 2, so only
        // the last position hides it; for example, with 5 items and no header or footer, positions
        // 0 to 3 show it and 4 does not. setVisible keeps the hidden divider's space.
        helper.setVisible(R.id.line0, getItemCount() - 2 >= helper.getLayoutPosition());
    }

    /**
     * 装配标签
     * @param relList
     * @param flowLayout
     */
    private void setTagFlowLayout(List<QuestionsBean.RelListBean> relList, TagFlowLayout flowLayout) {

        List<String> tagValues = new ArrayList<>();
        // relList must not be null; an empty list leaves the flow layout with no tags. Only the
        // second-level name of each entry is taken.
        for (QuestionsBean.RelListBean firstTag : relList) {
            tagValues.add(firstTag.getSecondeName());
        }
        // A new TagAdapter replaces the old one on every bind, so a recycled row never keeps tags
        // from an earlier question.
        flowLayout.setAdapter(new TagAdapter<String>(tagValues) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                LinearLayout layout = (LinearLayout) LayoutInflater
                        .from(context)
                        .inflate(
                                R.layout.item_tag_bbs_list_qa,
                                parent,
                                false);
                TextView textView = layout.findViewById(R.id.tv_tag);
                /*只展示二级标签*/
                textView.setText(item);
                return layout;
            }
        });


    }
}
