/*
 * Connects the annotated fields of CourseTabLayoutViewPagerFragment to views in its inflated
 * layout and releases them on unbind. The constructor looks up each id, failing when a view is
 * missing or of the wrong type; unbind sets the fields to null so the fragment's own null checks
 * take effect.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

public class CourseTabLayoutViewPagerFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CourseTabLayoutViewPagerFragment target;

    @UiThread
    public CourseTabLayoutViewPagerFragment_ViewBinding(CourseTabLayoutViewPagerFragment target, View source) {
        // The base class binds its fields before these are looked up.
        super(target, source);

        this.target = target;

        target.mCourseList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mCourseList'", RecyclerView.class);
        target.courseRelative = Utils.findRequiredViewAsType(source, R.id.courseRelative, "field 'courseRelative'", RelativeLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CourseTabLayoutViewPagerFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCourseList = null;
        target.courseRelative = null;
        target.emptyView = null;
        target.swipeToLoadLayout = null;

        // The fields here are cleared before the base class releases its own.
        super.unbind();
    }
}
