/*
 * Keeps the MeetDirectoryFragment whose scroll view, view pager and tab layout it fills from
 * source at construction and sets back to null in unbind, after which the superclass releases its
 * own part.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.ScrollView;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class MeetDirectoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MeetDirectoryFragment target;

  @UiThread
  public MeetDirectoryFragment_ViewBinding(final MeetDirectoryFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup also checks the view's type, failing if the id belongs to a view of another
    // class.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.commontablayout = Utils.findRequiredViewAsType(source, R.id.commontablayout, "field 'commontablayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    MeetDirectoryFragment target = this.target;
    // Reading target and setting it to null first makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mViewPager = null;
    target.commontablayout = null;

    // The superclass unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
