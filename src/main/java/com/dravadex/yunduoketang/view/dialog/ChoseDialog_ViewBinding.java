/*
 * ButterKnife binding for ChoseDialog: it finds the three option views and the yu_space view and
 * stores them in the dialog's fields. It routes every option click to the dialog's viewClick,
 * which switches on the clicked view's id. unbind clears the fields and detaches the listeners,
 * and it throws if called twice.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class ChoseDialog_ViewBinding implements Unbinder {
  private ChoseDialog target;

  private View takePhotoView;

  private View chosePictureView;

  private View cancelView;

  @UiThread
  public ChoseDialog_ViewBinding(ChoseDialog target) {
    // Binds against the window's decor view; ChoseDialog itself binds with its inflated view,
    // which takes the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseDialog_ViewBinding(final ChoseDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.userInfo_take_photo_btn, "field 'userInfo_take_photo_btn' and method 'viewClick'");
    target.userInfo_take_photo_btn = Utils.castView(view, R.id.userInfo_take_photo_btn, "field 'userInfo_take_photo_btn'", TextView.class);
    takePhotoView = view;
    // All three listeners pass the clicked view p0 through, since viewClick needs its id; the
    // debouncing listener drops a repeat click that arrives before the last one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_chose_picture_btn, "field 'userInfo_chose_picture_btn' and method 'viewClick'");
    target.userInfo_chose_picture_btn = Utils.castView(view, R.id.userInfo_chose_picture_btn, "field 'userInfo_chose_picture_btn'", TextView.class);
    chosePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_cancel_btn, "field 'userInfo_cancel_btn' and method 'viewClick'");
    target.userInfo_cancel_btn = Utils.castView(view, R.id.userInfo_cancel_btn, "field 'userInfo_cancel_btn'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // yu_space is looked up as a plain View with no cast, since the dialog only shows or hides it.
    target.yu_space = Utils.findRequiredView(source, R.id.yu_space, "field 'yu_space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfo_take_photo_btn = null;
    target.userInfo_chose_picture_btn = null;
    target.userInfo_cancel_btn = null;
    target.yu_space = null;

    // Only the three clickable views were kept, so only they have listeners to detach.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    chosePictureView.setOnClickListener(null);
    chosePictureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
