/*
 * Connects a HeadHolder's view fields and click handlers to views found in its header layout, and
 * disconnects them in unbind. The constructor looks up each view by id. Every lookup except
 * toolbar_setting is a required lookup that fails if the id is absent or the view has the wrong
 * type. The four clickable views are kept in fields so that unbind can later remove their
 * listeners. unbind may run only once, because the target is nulled on the first call.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserModeTwoFragment$HeadHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound HeadHolder until unbind. A null value marks the bindings as already cleared.
   */
  private UserModeTwoFragment.HeadHolder target;

  /**
   * This field and the three below keep the clicked views so that unbind can detach their
   * listeners without looking the views up again.
   */
  private View view2131300190;

  private View view2131298386;

  private View view2131298384;

  private View view2131298385;

  @UiThread
  public UserModeTwoFragment$HeadHolder_ViewBinding(UserModeTwoFragment.HeadHolder target,
      View source) {
    this.target = target;

    View view;
    target.mLoginPicture = Utils.findRequiredViewAsType(source, R.id.user_login_picture, "field 'mLoginPicture'", CircleImageView.class);
    target.user_vip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'user_vip'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserSign = Utils.findRequiredViewAsType(source, R.id.user_sign, "field 'mUserSign'", TextView.class);
    // A plain findViewById is used here instead of a required lookup, so a header layout without
    // this id leaves the field null. The @Nullable field and the null check in the HeadHolder
    // constructor depend on this.
    target.toolbar_setting = source.findViewById(R.id.toolbar_setting);
    target.tv_mymsg = Utils.findRequiredViewAsType(source, R.id.tv_mymsg, "field 'tv_mymsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_login_layout, "method 'onHeadViewClick'");
    view2131300190 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap reaches
    // onHeadViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadViewClick(p0);
      }
    });
    // The three list rows share one handler, and toNextPageWithRequireLogin tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.li_myorder, "method 'toNextPageWithRequireLogin'");
    view2131298386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNextPageWithRequireLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_myfavorite, "method 'toNextPageWithRequireLogin'");
    view2131298384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNextPageWithRequireLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_mymsg, "method 'toNextPageWithRequireLogin'");
    view2131298385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNextPageWithRequireLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserModeTwoFragment.HeadHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginPicture = null;
    target.user_vip = null;
    target.mUserName = null;
    target.mUserSign = null;
    target.toolbar_setting = null;
    target.tv_mymsg = null;

    // Listeners are removed so that the views no longer hold the holder through the anonymous
    // click classes.
    view2131300190.setOnClickListener(null);
    view2131300190 = null;
    view2131298386.setOnClickListener(null);
    view2131298386 = null;
    view2131298384.setOnClickListener(null);
    view2131298384 = null;
    view2131298385.setOnClickListener(null);
    view2131298385 = null;
  }
}
