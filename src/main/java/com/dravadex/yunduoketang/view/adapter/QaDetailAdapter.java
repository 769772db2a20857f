/*
 * Binds each top-level answer to one adapter_circle_reply_item row. A row shows the HTML body, a
 * round avatar loaded by Glide, the time, the name, the comment count, an image strip, and a
 * nested list of the answer's second-level replies. Taps on the admire and comment views go to
 * QaDetailComponent.View with the row's layout position. Taps on the row, on any nested reply, or
 * on the footer link all start QaAnswerDetailActivity with the same three extras, and `type` is
 * used as the request code. replyPrivilege and type are read when a row is bound, so a setter only
 * affects rows bound after it is called.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.OneAnswersBean;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.ImagePagerActivity;
import com.dravadex.yunduoketang.view.activity.QaAnswerDetailActivity;
import com.dravadex.yunduoketang.view.activity.component.QaDetailComponent;
import com.dravadex.yunduoketang.view.widget.MultiHorizontalImageViews;

import java.util.Arrays;
import java.util.List;

public class QaDetailAdapter extends BaseQuickAdapter<OneAnswersBean.DataBean, BaseViewHolder> {
    List<OneAnswersBean.DataBean> list;
    private Activity activity;
    QaDetailComponent.View view;
    /**
     * Rows show the comment view only when this is 1. The value is also handed to each nested
     * reply adapter and to the detail screen.
     */
    private int replyPrivilege;
    /**
     * Stays 0 until setType is called. It is sent as the "TYPE" extra and is also the request
     * code, so the calling activity's onActivityResult gets it back.
     */
    private int type;

    public void setReplyPrivilege(int replyPrivilege) {
        this.replyPrivilege = replyPrivilege;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Every row uses the same layout. The activity is used for Glide, for inflating, for the
     * nested layout managers and for starting the detail screen.
     */
    public QaDetailAdapter(Activity activity, List<OneAnswersBean.DataBean> list, QaDetailComponent.View view) {
        super(R.layout.adapter_circle_reply_item, list);
        this.activity = activity;
        this.list = list;
        this.view = view;

    }

    /**
     * The size is set in sp units, so it scales with the user's font size setting.
     */
    private void setTextSize(TextView textView, int fontSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneAnswersBean.DataBean item) {
        // The comment view is shown only when replyPrivilege is 1, checked again on every bind
        // because rows are recycled.
        helper.setVisible(R.id.tv_comment, replyPrivilege == 1);
        String[] imgPaths = item.getImgPaths();
        TextView contentTv = helper.getView(R.id.contentTv);
        contentTv.setTextIsSelectable(true);
        contentTv.setTextColor(Color.parseColor("#444444"));
        setTextSize(contentTv, 16);
        // The answer text is parsed as HTML, so its tags become styled spans instead of showing as
        // text.
        contentTv.setText(Html.fromHtml(item.getAnswerDesc()));
        MultiHorizontalImageViews multiImageViewTv = helper.getView(R.id.multi_horizontal_img);
        setImages(multiImageViewTv, imgPaths);
        //头像
        RequestOptions mRequestCircle = RequestOptions.bitmapTransform(new CircleCrop());
        // head_big is shown while the avatar loads and also when the load fails.
        GlideApp.with(activity)
                .load(item.getImgurl()
                )
                .apply(mRequestCircle)
                .placeholder(R.mipmap.head_big)
                .error(R.mipmap.head_big)
                .into((ImageView) helper.getView(R.id.headIv));
        helper.setText(R.id.timeTv, item.getTimes());
        helper.setText(R.id.nameTv, String.valueOf(item.getName()));
        // tv_comment shows the answer's comment count and is also the view whose tap starts a
        // comment.
        helper.setText(R.id.tv_comment, String.valueOf(item.getCommentCount()));

        helper.setOnClickListener(R.id.tv_admire, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not when the row was bound, so it
                // still matches after rows above are added or removed.
                QaDetailAdapter.this.view.update2AddFavorite(helper.getLayoutPosition());
            }
        });
        helper.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QaDetailAdapter.this.view.update2AddComment(helper.getLayoutPosition(), item);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtra only accepts a Serializable or Parcelable here, so DataBean has to stay
                // one of them for this to compile.
                Intent intent = new Intent(activity, QaAnswerDetailActivity.class);
                intent.putExtra("Bean", item);
                intent.putExtra("ReplyPrivilege",replyPrivilege);
                intent.putExtra("TYPE", type);
                // `type` goes out both as an extra and as the request code.
                activity.startActivityForResult(intent, type);

            }
        });
        // A new layout manager and a new reply adapter are made on every bind, so a recycled row
        // never keeps the previous answer's replies. Nested scrolling is off so the inner list
        // does not scroll separately from the outer one.
        RecyclerView rvReplyList = helper.getView(R.id.rv_reply_list);
        rvReplyList.setLayoutManager(new LinearLayoutManager(activity));
        rvReplyList.setNestedScrollingEnabled(false);
        // The same callback and privilege are passed down, so nested reply taps reach the same
        // component.
        QaDetailInitReplyAdapter adapter = new QaDetailInitReplyAdapter(activity, item.getTwoAnswers(), view, replyPrivilege);
        // Tapping any nested reply opens the detail screen for the parent answer, not for that
        // reply.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ada, View view, int position) {
                Intent intent = new Intent(activity, QaAnswerDetailActivity.class);
                intent.putExtra("Bean", item);
                intent.putExtra("ReplyPrivilege",replyPrivilege);
                intent.putExtra("TYPE", type);
                activity.startActivityForResult(intent, type);
            }
        });
        // The footer is inflated without a parent, fresh for each bind, because it belongs to the
        // new nested adapter.
        View footView = View.inflate(activity, R.layout.item_circle_detail_replay_footer, null);
        TextView fTv_more = footView.findViewById(R.id.tv_more);
        // The link shows only when at least one reply is loaded and commentCount is above 2. For
        // example, 2 loaded replies with a count of 5 gives "查看全部5条回复". A count of 2, or an empty
        // reply list, hides it.
        if (item.getTwoAnswers().size() > 0 && item.getCommentCount() > 2){
            fTv_more.setVisibility(View.VISIBLE);
            fTv_more.setTextColor(CommonUtil.getColor(R.color.blue));
            fTv_more.setText(String.format("查看全部%d条回复", item.getCommentCount()));
        }else {
            fTv_more.setVisibility(View.GONE);
        }

        // The listener is set even when the link is hidden. A GONE view gets no taps, so this is
        // harmless.
        fTv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, QaAnswerDetailActivity.class);
                intent.putExtra("Bean", item);
                intent.putExtra("ReplyPrivilege",replyPrivilege);
                intent.putExtra("TYPE", type);
                activity.startActivityForResult(intent, type);
            }
        });

        // The footer is added to the nested adapter before that adapter is attached to the list.
        adapter.addFooterView(footView);
        rvReplyList.setAdapter(adapter);
    }

    /**
     * A null array hides the view. A non-null one, even if empty, makes the view
     * visible and replaces its list.
     */
    private void setImages(MultiHorizontalImageViews multiImageViewTv, String[] imgPaths) {
        if (imgPaths != null) {
            // Arrays.asList gives a fixed-size list backed by imgPaths. The same list feeds the
            // thumbnails and the pager, so a pager index matches a thumbnail index.
            List<String> photoUrls = Arrays.asList(imgPaths);
            multiImageViewTv.setVisibility(View.VISIBLE);
            multiImageViewTv.setCanSetClick(true);
            multiImageViewTv.setList(photoUrls);
            multiImageViewTv.setOnItemClickListener(new MultiHorizontalImageViews.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int index) {
                    // The tapped thumbnail's measured size, the view itself and its index are
                    // passed to the pager.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    ImagePagerActivity.startImagePagerActivity(activity, photoUrls, "sharedView", view, index, imageSize);
                }
            });
        } else {
            multiImageViewTv.setVisibility(View.GONE);
        }
    }

}
