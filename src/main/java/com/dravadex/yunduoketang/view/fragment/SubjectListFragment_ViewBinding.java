/*
 * Binds SubjectListFragment's toolbar, tab strip, pager, trial label and the two panels for bank
 * pages and login prompt to the matching views in its layout. It also sends clicks on the login
 * label to the fragment's toLogin. The constructor fills the fields and adds the listener. unbind
 * nulls the fields, removes that listener and then calls the base cleanup, and a repeated unbind
 * throws.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.CustomToolbar;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

public class SubjectListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SubjectListFragment target;

  /**
   * Only the login label gets a listener, so it is the only view kept here for unbind to detach.
   */
  private View toLoginView;

  @UiThread
  public SubjectListFragment_ViewBinding(SubjectListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTikuPart = Utils.findRequiredViewAsType(source, R.id.rl_tiku_part, "field 'mTikuPart'", FrameLayout.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tv_tiku_tip, "field 'mTip'", TextView.class);
    target.mTipsPart = Utils.findRequiredViewAsType(source, R.id.ll_tips_part, "field 'mTipsPart'", LinearLayout.class);
    target.ydStlSubject = Utils.findRequiredViewAsType(source, R.id.yd_stl_subject, "field 'ydStlSubject'", SlidingTabLayout.class);
    target.ydNspSubjectContent = Utils.findRequiredViewAsType(source, R.id.yd_nsp_subject_content, "field 'ydNspSubjectContent'", NoScrollViewPager.class);
    target.ydTvTiyanTime = Utils.findRequiredViewAsType(source, R.id.yd_tv_tiyan_time, "field 'ydTvTiyanTime'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    View view;
    // The login label has no fragment field; it is looked up just to receive the click, and the
    // lookup throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_toLogin, "method 'toLogin'");
    toLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
  }

  @Override
  public void unbind() {
    SubjectListFragment target = this.target;
    // Bindings are single-use: once target is cleared, any further unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTikuPart = null;
    target.mTip = null;
    target.mTipsPart = null;
    target.ydStlSubject = null;
    target.ydNspSubjectContent = null;
    target.ydTvTiyanTime = null;
    target.mToolbar = null;

    // The listener is removed so the view no longer calls back into the fragment after unbind.
    toLoginView.setOnClickListener(null);
    toLoginView = null;

    super.unbind();
  }
}
