/*
 * Banner page holder for the home-page carousel: createView inflates one page and sets the rounded
 * corners of its image, and onBind loads a CycleBean's picture into that image. onBind draws into
 * mImageView, the view kept by the last createView call on this instance, so createView must run
 * before onBind.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bokecc.dwlivedemo_new.util.DensityUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CycleBean;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 首页轮播图
 */
public class BannerViewPagerAdapter implements MZViewHolder<CycleBean> {

    /**
     * Corner radius in dp, 0 by default, which gives square corners; the second constructor sets
     * it and createView converts it to pixels.
     */
    private float corner_radius = 0.0f;
    private TextView mDesc;
    private RoundedImageView mImageView;

    public BannerViewPagerAdapter() {

    }

    public BannerViewPagerAdapter(float corner_px) {
        this.corner_radius = corner_px;

    }

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.normal_banner_item, null);
        mImageView = (RoundedImageView) view.findViewById(R.id.normal_banner_image);

        // dp2px scales by the screen density, so a radius of 8 on a density-2 screen becomes 16
        // px.
        int radius = DensityUtil.dp2px(context, corner_radius);
        mImageView.setCornerRadius(radius);
        return view;
    }

    @Override
    public void onBind(Context context, int position, CycleBean data) {
        // 数据绑定
        String imgPath = data.getPicUrl();
        // The default image shows while loading and also when loading fails; centerCrop fills the
        // page and trims the overflow.
        GlideApp.with(context).load(imgPath).error(R.mipmap.img_default).centerCrop().placeholder(R.mipmap.img_default).into(mImageView);
    }

    private Bitmap changeBitmapSize(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        if (w >= h) {
            return bitmap;
        } else {
            float scaleWidth = ((float) h) / w;
            float scaleHeight = ((float) w) / h;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, h, w, matrix, true);
            return newbmp;
        }
    }
}
