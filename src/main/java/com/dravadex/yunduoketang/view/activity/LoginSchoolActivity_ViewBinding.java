/*
 * Connects LoginSchoolActivity's fields and click handlers to the views of its layout. The
 * constructor looks up each required view and casts it to the field's type. For the search button,
 * the develop label and the back button it installs a DebouncingOnClickListener that calls
 * searchSchool, toDevelopSetting or back. unbind reverses this: it nulls the fields and removes
 * the listeners, and it may run only once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class LoginSchoolActivity_ViewBinding implements Unbinder {
  private LoginSchoolActivity target;

  private View searchSchoolClickView;

  private View developClickView;

  private View backClickView;

  @UiThread
  public LoginSchoolActivity_ViewBinding(LoginSchoolActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSchoolActivity_ViewBinding(final LoginSchoolActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mUrl = Utils.findRequiredViewAsType(source, R.id.school_url_edit, "field 'mUrl'", AutoCompleteTextView.class);
    // One lookup serves both the field and the click handler. The description names both for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.search_school_btn, "field 'search_school_btn' and method 'searchSchool'");
    target.search_school_btn = Utils.castView(view, R.id.search_school_btn, "field 'search_school_btn'", Button.class);
    // Kept so unbind can detach the listener later.
    searchSchoolClickView = view;
    // The debouncing listener drops clicks that arrive too soon after the previous one, which
    // limits repeated searches from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchSchool();
      }
    });
    view = Utils.findRequiredView(source, R.id.yd_tv_develop, "field 'tv_develop' and method 'toDevelopSetting'");
    target.tv_develop = Utils.castView(view, R.id.yd_tv_develop, "field 'tv_develop'", TextView.class);
    developClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDevelopSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'back'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", Button.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSchoolActivity target = this.target;
    // A second unbind call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mUrl = null;
    target.search_school_btn = null;
    target.tv_develop = null;
    target.toolbar_back = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    searchSchoolClickView.setOnClickListener(null);
    searchSchoolClickView = null;
    developClickView.setOnClickListener(null);
    developClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
