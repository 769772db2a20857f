/*
 * Connects MeetDetailFragment's bound fields and its viewClick handler to the views of the
 * inflated page, and releases them on unbind. The constructor finds each view by id in source and
 * fails if one is missing or has the wrong type. tv_more_member is looked up once and serves both
 * as a field and as the click source; it is kept in moreMemberView so unbind can detach the
 * listener. unbind nulls every field before delegating to the base binding, and throws if called a
 * second time.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

public class MeetDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MeetDetailFragment target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View moreMemberView;

  @UiThread
  public MeetDetailFragment_ViewBinding(final MeetDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.li_member = Utils.findRequiredViewAsType(source, R.id.li_member, "field 'li_member'", LinearLayout.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.course_detail_describe, "field 'mDescribe'", X5WebView.class);
    // The description names both uses, so a missing view reports why it was required.
    View view = Utils.findRequiredView(source, R.id.tv_more_member, "field 'tv_more_member' and method 'viewClick'");
    target.tv_more_member = Utils.castView(view, R.id.tv_more_member, "field 'tv_more_member'", TextView.class);
    moreMemberView = view;
    // Quick repeated taps are debounced, so one press does not toggle the fold several times. The
    // clicked view is passed on so viewClick can check its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tv_desc_buy_info = Utils.findRequiredViewAsType(source, R.id.tv_desc_buy_info, "field 'tv_desc_buy_info'", TextView.class);
    target.tv_desc_price = Utils.findRequiredViewAsType(source, R.id.tv_desc_price, "field 'tv_desc_price'", TextView.class);
    target.sb_valid_time = Utils.findRequiredViewAsType(source, R.id.sb_valid_time, "field 'sb_valid_time'", SuperButton.class);
    target.emptyHintView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyHintView'", EmptyHintView.class);
  }

  @Override
  public void unbind() {
    MeetDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.tvName = null;
    target.recyclerview = null;
    target.li_member = null;
    target.mDescribe = null;
    target.tv_more_member = null;
    target.tv_desc_buy_info = null;
    target.tv_desc_price = null;
    target.sb_valid_time = null;
    target.emptyHintView = null;

    // The listener captures the fragment, so it is cleared before the reference is dropped and the
    // view no longer refers to the fragment through it.
    moreMemberView.setOnClickListener(null);
    moreMemberView = null;

    super.unbind();
  }
}
