/*
 * Binds question rows in a second style, with a bold title and user name, an avatar, a time line
 * that includes the answer count, and a strip of '#' tags. convert hides the tag strip when the
 * item has no related entries and rebuilds it through setTagFlowLayout. setTagFlowLayout creates
 * one filled, rounded SuperButton for each entry. The context kept from the constructor is used
 * for Glide loads and for creating the tags.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.QuestionsBean;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeMode5QaAdapter extends BaseQuickAdapter<QuestionsBean, BaseViewHolder> {
    Context context;

    public HomeMode5QaAdapter(Context context, ArrayList<QuestionsBean> datas) {
        super(R.layout.item_home_mode5_qa, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionsBean item) {
        helper.addOnClickListener(R.id.item_course_root);

        LinearLayout flexboxLayout = (LinearLayout) helper.getView(R.id.multi_tags);
        TextView usernameTV = (TextView) helper.getView(R.id.item_qa_username);
        TextView titleTV = (TextView) helper.getView(R.id.item_qa_title);

        // Bold is set on every bind so recycled holders keep the style.
        TextViewUtils.setTextStyle(titleTV, Typeface.BOLD);
        TextViewUtils.setTextStyle(usernameTV, Typeface.BOLD);

        // GONE removes the space of an empty strip; the strip is still cleared below, so old tags
        // don't linger in a hidden view.
        if (item.getRelList().size() == 0) {
            flexboxLayout.setVisibility(View.GONE);
        } else {
            flexboxLayout.setVisibility(View.VISIBLE);
        }

        setTagFlowLayout(item.getRelList(), flexboxLayout);

        RoundedImageView heads = helper.getView(R.id.img_portrait);
        GlideApp.with(context).load(item.getHeadimg())
                .error(R.mipmap.head_big)
                .placeholder(R.mipmap.head_big)
                .into(heads);

        titleTV.setText(item.getQuestionTitle());

        // Launch time text T with 4 answers gives "T•4个回答".
        helper.setText(R.id.item_qa_time, item.getLaunchTime() + "•" + item.getAnswerCount() + "个回答");
        usernameTV.setText(item.getUserName());
    }

    /**
     * Empties the layout, then adds one tag for each entry in list order. Fill and stroke use the
     * same color, so the outline merges into the fill, and the 20f radius gives a pill shape.
     */
    private void setTagFlowLayout(List<QuestionsBean.RelListBean> list, LinearLayout layout) {
        layout.removeAllViews();
        for (QuestionsBean.RelListBean bean : list) {
            SuperButton textView = new SuperButton(context);
            textView.setTextSize(10);
            textView.setSingleLine();
            textView.setTextColor(CommonUtil.getColor(R.color.subject_desc_color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );

            // Margins are raw pixels. Unlike HomeMode4QaAdapter, no padding is set; the spaces
            // around the text provide the inset.
            params.leftMargin = 5;
            params.rightMargin = 5;
            textView.setLayoutParams(params);
            textView.setShapeStrokeColor(CommonUtil.getColor(R.color.home_top_search_color))
                    .setShapeSolidColor(CommonUtil.getColor(R.color.home_top_search_color))
                    .setShapeCornersRadius(20f)
                    .setShapeStrokeWidth(1)
                    .setUseShape();
            // Two spaces on each side plus '#', so an entry named N shows as "  #N  ".
            textView.setText("  #" + bean.getSecondeName() + "  ");
            layout.addView(textView);
        }
    }

}
