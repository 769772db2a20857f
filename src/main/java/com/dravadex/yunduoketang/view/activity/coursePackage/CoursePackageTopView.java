/*
 * Shows a package cover loaded by Glide under a back button. The host passes the cover address to
 * loadImage and its back handler to addOnClickBack.
 */
package com.dravadex.yunduoketang.view.activity.coursePackage;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;

/**
 * Top of the course package page: the cover picture with a back button over it.
 */
public class CoursePackageTopView extends FrameLayout {

    private final ImageView imgCover;
    private final View back;

    public interface OnClickBack {
        void onBack();
    }

    public CoursePackageTopView(Activity activity) {
        super(activity);
        inflate(activity, R.layout.view_course_package_top, this);
        imgCover = findViewById(R.id.img_cover);
        back = findViewById(R.id.img_back);
    }

    public void addOnClickBack(OnClickBack onClickBack) {
        // Each call replaces the earlier handler; before any call, this view sets no handler on
        // the back button.
        back.setOnClickListener(v -> onClickBack.onBack());
    }

    public void loadImage(String cover) {
        // img_default shows while the cover loads and when the load fails.
        GlideApp.with(getContext()).load(cover)
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(imgCover);
    }
}
