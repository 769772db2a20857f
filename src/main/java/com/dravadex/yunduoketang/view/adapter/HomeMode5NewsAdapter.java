/*
 * Binds news rows showing a cover picture, a recommended badge, a line with publish time and view
 * count, and a bold title. convert registers the root click, loads the picture center-cropped with
 * a default image on error, and builds the meta line with SimplifySpanBuild.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.NewsListBean;
import com.dravadex.yunduoketang.util.TextViewUtils;

import java.util.ArrayList;

public class HomeMode5NewsAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {

    Context context;

    public HomeMode5NewsAdapter(Context context, ArrayList<NewsListBean> datas) {
        super(R.layout.item_home_mode5_news, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        helper.addOnClickListener(R.id.item_course_root);

        ImageView imageView = helper.getView(R.id.img_portrait);
        SuperButton superButton = helper.getView(R.id.item_news_sb_recommend);
        GlideApp.with(context).load(item.getNewsPic())
                .error(R.mipmap.img_default)
                .centerCrop()
                .into(imageView);

        // The badge shows only for flag 1; any other value sets it to GONE, which also frees its
        // space in the row.
        if (item.getRecommendFlag() == 1) {
            superButton.setVisibility(View.VISIBLE);
        } else {
            superButton.setVisibility(View.GONE);
        }

        // Produces text such as "<publish time>  浏览 12次" for a click count of 12. The result of
        // this first build() is discarded; the text set below comes from a second build().
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        simplifySpanBuild
                .append(item.getPublishTime())
                .append("  浏览 ")
                .append(item.getClickCount()+"次")
                .build();

        helper.setText(R.id.item_news_time, simplifySpanBuild.build());
        helper.setText(R.id.item_news_title, item.getNewsTitle());

        TextView textView= helper.getView(R.id.item_news_title);
        // Bold is applied again on every bind, so a recycled title keeps the style.
        TextViewUtils.setTextStyle(textView,Typeface.BOLD);
    }

}
