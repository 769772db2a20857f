/*
 * Binds question entries into list rows; BaseQuickAdapter calls convert once for each row it
 * shows, passing that row's QuestionsBean. convert registers a click on the row root and rebuilds
 * the tag strip from the item's related list through setTagFlowLayout. It then loads the avatar
 * with Glide, falling back to a local head image, fills the title, time and user name, and toggles
 * the divider. The context given to the constructor is used both for Glide loads and for creating
 * each tag button.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.QuestionsBean;
import com.dravadex.yunduoketang.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeMode4QaAdapter extends BaseQuickAdapter<QuestionsBean, BaseViewHolder> {
    /**
     * Kept from the constructor; setTagFlowLayout needs it to construct each SuperButton, and
     * convert passes it to Glide.
     */
    Context context;

    public HomeMode4QaAdapter(Context context, ArrayList<QuestionsBean> datas) {
        super(R.layout.item_home_mode4_qa, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionsBean item) {
        // The tap is reported through the adapter's child-click listener under this view id, so
        // whoever owns the adapter decides what it does.
        helper.addOnClickListener(R.id.item_course_root);

        LinearLayout flexboxLayout = (LinearLayout) helper.getView(R.id.multi_tags);
        // The strip is rebuilt on every bind because a recycled holder may still carry the tags of
        // an earlier item.
        setTagFlowLayout(item.getRelList(),flexboxLayout);

        RoundedImageView heads = helper.getView(R.id.img_portrait);
        GlideApp.with(context).load(item.getHeadimg())
                .error(R.mipmap.head_big)
                .placeholder(R.mipmap.head_big)
                .into(heads);

        helper.setText(R.id.item_qa_title,item.getQuestionTitle());
        helper.setText(R.id.item_qa_time,item.getLaunchTime());
        helper.setText(R.id.item_qa_username,item.getUserName());

        // Shows the divider on every row but the last: with getItemCount() of 5, positions 0 to 3
        // get line0. The last row hides it again, since a recycled holder may still show it.
        if ((getItemCount()-2) >= helper.getLayoutPosition()) {
            helper.setVisible(R.id.line0, true);
        } else {
            helper.setVisible(R.id.line0, false);
        }
    }

    /**
     * Empties the layout first so tags from a previous bind don't pile up, then adds one outlined
     * SuperButton for each related entry, in list order; an empty list leaves the strip empty.
     */
    private void setTagFlowLayout(List<QuestionsBean.RelListBean> list, LinearLayout layout) {
        layout.removeAllViews();
        for (QuestionsBean.RelListBean bean : list) {
            SuperButton textView = new SuperButton(context);
            textView.setTextSize(10);
            textView.setSingleLine();
            textView.setTextColor(CommonUtil.getColor(R.color.blue));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );

            // Margins and padding are raw pixel values, not dp, so they look smaller on denser
            // screens.
            params.leftMargin = 5;
            params.rightMargin = 5;
            textView.setPadding(5, 0, 5, 0);
            textView.setLayoutParams(params);
            textView.setShapeStrokeColor(CommonUtil.getColor(R.color.blue))
                    .setShapeSolidColor(CommonUtil.getColor(R.color.white))
                    .setShapeCornersRadius(3f)
                    .setShapeStrokeWidth(1)
                    .setUseShape();
            // The spaces on both sides keep the name off the outline.
            textView.setText(" "+bean.getSecondeName()+" ");
            layout.addView(textView);
        }
    }

}
