/*
 * Connects the avatar-source dialog's views to its handlers. The three buttons send debounced
 * clicks to takePhoto, chosePicture and closeDialog, and the background view passes raw touch
 * events to onTouch. The constructor binds everything in one pass and keeps each view in a field
 * so unbind can detach the listeners later. Unbind may run only once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class ModifyUserInfoActivity$ChoseLogoDialog_ViewBinding implements Unbinder {
  private ModifyUserInfoActivity.ChoseLogoDialog target;

  private View view7f090f54;

  private View view7f090f4b;

  private View view7f090f48;

  private View view7f090104;

  /**
   * Binds against the dialog window's decor view, so the dialog's content view must already be set
   * when this runs.
   */
  @UiThread
  public ModifyUserInfoActivity$ChoseLogoDialog_ViewBinding(
      ModifyUserInfoActivity.ChoseLogoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ModifyUserInfoActivity$ChoseLogoDialog_ViewBinding(
      final ModifyUserInfoActivity.ChoseLogoDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the source tree; the quoted text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.userInfo_take_photo_btn, "method 'takePhoto'");
    view7f090f54 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_chose_picture_btn, "method 'chosePicture'");
    view7f090f4b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_cancel_btn, "method 'closeDialog'");
    view7f090f48 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ground, "method 'onTouch'");
    view7f090104 = view;
    // Returns the handler's own result, which decides whether the touch counts as consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here instead of clearing the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090f54.setOnClickListener(null);
    view7f090f54 = null;
    view7f090f4b.setOnClickListener(null);
    view7f090f4b = null;
    view7f090f48.setOnClickListener(null);
    view7f090f48 = null;
    view7f090104.setOnTouchListener(null);
    view7f090104 = null;
  }
}
