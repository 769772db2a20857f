/*
 * Binds the second-level replies under one answer, using adapter_circle_reply_init_item for each
 * row. A row shows the avatar, time, two counts and name, plus a body clipped to two lines. When
 * the reply targets a user, the body starts with "回复 " and that user's name in blue. Admire and
 * comment taps go to the component's ...Init callbacks with the current layout position and the
 * reply bean. QaDetailAdapter builds a new instance on every bind of an answer row, so
 * replyPrivilege stays fixed for the life of one instance.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.OneAnswersBean;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.component.QaDetailComponent;

import java.util.List;

public class QaDetailInitReplyAdapter extends BaseQuickAdapter<OneAnswersBean.DataBean.TwoAnswersBean, BaseViewHolder> {
    List<OneAnswersBean.DataBean.TwoAnswersBean> list;
    private Activity activity;
    QaDetailComponent.View view;
    /**
     * This is a copy taken at construction. A value of 1 shows tv_comment in every row.
     */
    int replyPrivilege;

    public QaDetailInitReplyAdapter(Activity activity, List<OneAnswersBean.DataBean.TwoAnswersBean> list, QaDetailComponent.View view, int replyPrivilege) {
        super(R.layout.adapter_circle_reply_init_item, list);
        this.activity = activity;
        this.list = list;
        this.view = view;
        this.replyPrivilege = replyPrivilege;
    }

    private void setTextSize(TextView textView, int fontSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneAnswersBean.DataBean.TwoAnswersBean item) {
        helper.setVisible(R.id.tv_comment, replyPrivilege == 1);
        RequestOptions mRequestCircle = RequestOptions.bitmapTransform(new CircleCrop());
        GlideApp.with(activity)
                .load(item.getImgurl())
                .apply(mRequestCircle)
                .placeholder(R.mipmap.head_big)
                .error(R.mipmap.head_big)
                .into((ImageView) helper.getView(R.id.headIv));

        helper.setText(R.id.timeTv, item.getTimes());
        // tv_admire shows the reply's commentCount, and tv_comment shows its secLevelReplyCount.
        helper.setText(R.id.tv_admire, String.valueOf(
                item.getCommentCount()));
        helper.setText(R.id.tv_comment, String.valueOf(item.getSecLevelReplyCount()));

        TextView contentTv = helper.getView(R.id.contentTv);
        contentTv.setTextIsSelectable(true);
        // The body is capped at two lines and ends with an ellipsis when it is cut.
        contentTv.setMaxLines(2);
        contentTv.setEllipsize(TextUtils.TruncateAt.END);
        setTextSize(contentTv, 16);
        // A null or empty target name both take this branch, which renders the body as HTML.
        if (TextUtils.isEmpty(item.getReplyUserName())){
            contentTv.setText(Html.fromHtml(item.getAnswerDesc()));
        }else {
            // The body becomes "回复 " plus the blue target name, then ":", then answerDesc. In this
            // branch answerDesc is appended as plain text, so any HTML tags in it are not parsed.
            SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild("回复 ");
            SpecialTextUnit senderNameUnit = new SpecialTextUnit(item.getReplyUserName(), CommonUtil.getColor(R.color.blue));
            simplifySpanBuild.append(senderNameUnit).append(":").append(item.getAnswerDesc()).build();
            helper.setText(R.id.contentTv, simplifySpanBuild.build());
        }

        helper.setText(R.id.nameTv, item.getName());

        helper.setOnClickListener(R.id.tv_admire, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the position, read at tap time, and the reply bean go to the callback.
                QaDetailInitReplyAdapter.this.view.update2AddFavoriteInit(helper.getLayoutPosition(),item);
            }
        });
        helper.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QaDetailInitReplyAdapter.this.view.update2AddCommentInit(helper.getLayoutPosition(), item);
            }
        });
    }

}
