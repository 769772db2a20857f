/*
 * Binds NewsBean items into the home news row layout. The picture is loaded with Glide only when
 * there is one, and the text fields and the separator line are set on every row.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.bean.NewsBean;

import java.util.List;

/**
 * The news list: picture (when there is one), title, time and views, in the rows of the home
 * page's news.
 */
public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public NewsAdapter(List<NewsBean> data) {
        super(R.layout.item_home_mode4_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        ImageView imageView = helper.getView(R.id.img_portrait);
        // Both branches set the visibility because rows are recycled, so a row that hid its
        // picture must show it again when it is reused for news that has one.
        if (CheckUtil.isNotEmpty(item.getNewsPic())) {
            imageView.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(item.getNewsPic()).centerCrop().into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // The separator shows on every row except the last adapter position, e.g. with five news
        // and no header or footer rows, positions 0 to 3 show it and position 4 hides it.
        helper.setText(R.id.item_news_title, item.getNewsTitle())
                .setText(R.id.item_news_time, item.getPublishTime())
                .setText(R.id.item_news_count, item.getClickCount() + "人浏览")
                .setVisible(R.id.line0, helper.getAdapterPosition() < getItemCount() - 1);
    }
}
