/*
 * Binds news rows with an optional picture, a title that carries a recommended tag or the publish
 * time, a view count, the publish time and a divider hidden on the final row.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.NewsListBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;

import java.util.ArrayList;

/**
 * 首页资讯Adapter
 */
public class HomeMode4NewsAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {
    Context context;

    public HomeMode4NewsAdapter(Context context, ArrayList<NewsListBean> data) {
        super(R.layout.item_home_mode4_news, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        helper.addOnClickListener(R.id.item_course_root);

        ImageView imageView = helper.getView(R.id.img_portrait);

        // An empty picture path hides the image; otherwise the path is loaded as given, without
        // the image-URL conversion the other adapters use.
        if (CheckUtil.isNotEmpty(item.getNewsPic())) {
            imageView.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(item.getNewsPic()).centerCrop().into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();

        // Recommended items (flag 1) get a bold blue "【推荐】 " before the title; other items get the
        // publish time directly before the title, with no separator.
        if (item.getRecommendFlag() == 1) {
            simplifySpanBuild.append(new SpecialTextUnit("【推荐】 ", CommonUtil.getColor(R.color.blue)).useTextBold()).append(item.getNewsTitle()).build();
        } else {
            simplifySpanBuild.append(item.getPublishTime()).append(item.getNewsTitle()).build();
        }

        // A click count of 120 shows "120人浏览".
        helper.setText(R.id.item_news_count, item.getClickCount() + "人浏览");
        helper.setText(R.id.item_news_time, item.getPublishTime());
        helper.setText(R.id.item_news_title, simplifySpanBuild.build());
        // The divider shows up to the second-last row: with an item count of 5, positions 0–3 show
        // it and position 4 hides it.
        helper.setVisible(R.id.line0, (getItemCount() - 2) >= helper.getLayoutPosition());
    }
}
