/*
 * Connects a LectureFragment to the views of its inflated layout and routes taps on some of those
 * views to the fragment's handler methods. The constructor looks up each view by resource id,
 * casts it to the type of the matching fragment field and assigns it. For clickable views it also
 * keeps the view here and installs a debouncing click listener that calls the fragment. unbind
 * undoes all of this and may run only once after construction: the fragment's fields are nulled,
 * every listener is detached and the kept views are dropped.
 */
package com.bokecc.ccsskt.example.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.ccdocview.CCDocView;
import com.bokecc.ccdocview.CCDocWebView;
import com.bokecc.ccsskt.example.R;
import com.github.rongi.rotate_layout.layout.RotateLayout;

/**
 * Holds the bound fragment and the views that carry listeners, so unbind can reach both after the
 * fragment's own fields have been cleared.
 */
public class LectureFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; unbind uses that null as its
   * marker that bindings are already gone.
   */
  private LectureFragment target;

  /**
   * This field and the other View fields below are kept only so unbind can remove the click
   * listeners set in the constructor.
   */
  private View docAreaView;

  private View docBackView;

  private View docForwardView;

  private View imgGridView;

  private View fullScreenView;

  private View exitFullScreenView;

  private View clearView;

  private View barDocBackView;

  private View barDocForwardView;

  private View paintView;

  private View undoView;

  /**
   * Unlike the other kept views, this one has no matching fragment field, so this reference is the
   * only way unbind can reach it.
   */
  private View exitVideoView;

  /**
   * Must run on the UI thread because it reads the view tree and sets listeners; source is the
   * root that every id is searched under.
   */
  @UiThread
  public LectureFragment_ViewBinding(final LectureFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The description string names both,
    // so a missing id reports every binding that depended on it.
    view = Utils.findRequiredView(source, R.id.id_lecture_doc_area, "field 'mDocArea' and method 'toggleOperatingArea'");
    // castView checks the found view against RelativeLayout; a layout that uses a different view
    // class for this id fails here rather than later in the fragment.
    target.mDocArea = Utils.castView(view, R.id.id_lecture_doc_area, "field 'mDocArea'", RelativeLayout.class);
    docAreaView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // dispatched, so a fast double tap calls toggleOperatingArea only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleOperatingArea();
      }
    });
    // Field-only bindings like this one combine lookup and cast in a single call and keep no
    // reference here, because unbind has no listener to detach from them.
    target.mDocBottomLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_doc_bottom_layout, "field 'mDocBottomLayout'", RelativeLayout.class);
    target.mDocProgress = Utils.findRequiredViewAsType(source, R.id.id_lecture_doc_progress, "field 'mDocProgress'", ProgressBar.class);
    target.mDocView = Utils.findRequiredViewAsType(source, R.id.id_lecture_doc_display, "field 'mDocView'", CCDocView.class);
    target.mDocWebView = Utils.findRequiredViewAsType(source, R.id.id_lecture_docppt_display, "field 'mDocWebView'", CCDocWebView.class);
    view = Utils.findRequiredView(source, R.id.id_lecture_doc_back, "field 'mDocBack' and method 'docBack'");
    target.mDocBack = Utils.castView(view, R.id.id_lecture_doc_back, "field 'mDocBack'", ImageButton.class);
    docBackView = view;
    // The anonymous listener captures the final target parameter, not this.target, so it keeps
    // calling the fragment even after unbind nulls the field; this is why unbind must remove the
    // listener itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_lecture_doc_forward, "field 'mDocForward' and method 'docForward'");
    target.mDocForward = Utils.castView(view, R.id.id_lecture_doc_forward, "field 'mDocForward'", ImageButton.class);
    docForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_lecture_doc_img_grid, "field 'mImgGrid' and method 'showDocImgGrid'");
    target.mImgGrid = Utils.castView(view, R.id.id_lecture_doc_img_grid, "field 'mImgGrid'", ImageButton.class);
    imgGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDocImgGrid();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_lecture_doc_fullscreen, "field 'mFullScreen' and method 'docFullScreen'");
    target.mFullScreen = Utils.castView(view, R.id.id_lecture_doc_fullscreen, "field 'mFullScreen'", ImageButton.class);
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docFullScreen();
      }
    });
    // Views bound after the fullscreen button still belong to the same source root; the order of
    // lookups has no effect except which missing id is reported first.
    target.mPrepareLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_prepare_layout, "field 'mPrepareLayout'", RelativeLayout.class);
    target.mPrepareBar = Utils.findRequiredViewAsType(source, R.id.id_lecture_pb, "field 'mPrepareBar'", ProgressBar.class);
    target.mUpdateTip = Utils.findRequiredViewAsType(source, R.id.id_lecture_doc_update_tip, "field 'mUpdateTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_lecture_doc_exit_fullscreen, "field 'mExitFullScreen' and method 'docExitFullScreen'");
    target.mExitFullScreen = Utils.castView(view, R.id.id_lecture_doc_exit_fullscreen, "field 'mExitFullScreen'", ImageButton.class);
    exitFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docExitFullScreen();
      }
    });
    target.mVVideoLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_v_video_layout, "field 'mVVideoLayout'", RelativeLayout.class);
    target.mHVideoLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_h_video_layout, "field 'mHVideoLayout'", RelativeLayout.class);
    target.mVideoFullScreenLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_video_full_screen_layout, "field 'mVideoFullScreenLayout'", RelativeLayout.class);
    target.mSurfaceContainer = Utils.findRequiredViewAsType(source, R.id.id_lecture_video_full_screen_container, "field 'mSurfaceContainer'", RelativeLayout.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_video_full_screen_other_layout, "field 'mOtherLayout'", RelativeLayout.class);
    target.mMicClose = Utils.findRequiredViewAsType(source, R.id.id_lecture_video_full_screen_mic_close, "field 'mMicClose'", ImageView.class);
    target.mDocRotate = Utils.findRequiredViewAsType(source, R.id.id_lecture_doc_rotate, "field 'mDocRotate'", RotateLayout.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_video_layout, "field 'mVideoLayout'", RelativeLayout.class);
    target.mVideoSurfaceContainer = Utils.findRequiredViewAsType(source, R.id.id_lecture_video_container, "field 'mVideoSurfaceContainer'", RelativeLayout.class);
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_drag_child, "field 'mDrawLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_lecture_draw_clear, "field 'mClear' and method 'doClear'");
    target.mClear = Utils.castView(view, R.id.id_lecture_draw_clear, "field 'mClear'", ImageButton.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClear();
      }
    });
    target.mPageChangeLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_page_change_layout, "field 'mPageChangeLayout'", LinearLayout.class);
    // The bar back and forward buttons are separate views from the ones bound earlier for docBack
    // and docForward, and they call their own handlers barDocBack and barDocForward.
    view = Utils.findRequiredView(source, R.id.id_lecture_bar_doc_back, "field 'mBarDocBack' and method 'barDocBack'");
    target.mBarDocBack = Utils.castView(view, R.id.id_lecture_bar_doc_back, "field 'mBarDocBack'", ImageButton.class);
    barDocBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barDocBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_lecture_bar_doc_forward, "field 'mBarDocForward' and method 'barDocForward'");
    target.mBarDocForward = Utils.castView(view, R.id.id_lecture_bar_doc_forward, "field 'mBarDocForward'", ImageButton.class);
    barDocForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barDocForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_lecture_draw_paint, "field 'mDrawPaint' and method 'showPaint'");
    target.mDrawPaint = Utils.castView(view, R.id.id_lecture_draw_paint, "field 'mDrawPaint'", ImageButton.class);
    paintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPaint();
      }
    });
    // mDocIndex is a TextView with no click handler, so only its field is set.
    target.mDocIndex = Utils.findRequiredViewAsType(source, R.id.id_lecture_bar_doc_index, "field 'mDocIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_lecture_draw_undo, "field 'mUndo' and method 'doUndo'");
    target.mUndo = Utils.castView(view, R.id.id_lecture_draw_undo, "field 'mUndo'", ImageButton.class);
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doUndo();
      }
    });
    // A method-only binding: the view is found and given a listener, but it is not cast or stored
    // in the fragment, so a view of any class works.
    view = Utils.findRequiredView(source, R.id.id_lecture_video_exit, "method 'doExitVideoFullScreen'");
    exitVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doExitVideoFullScreen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable before the field is nulled, so the field clears
    // below can still reach the fragment.
    LectureFragment target = this.target;
    // A second call to unbind finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field keeps the fragment from holding the old view hierarchy after its
    // views are destroyed. After this, the fragment must not touch these fields until a new
    // binding is made.
    target.mDocArea = null;
    target.mDocBottomLayout = null;
    target.mDocProgress = null;
    target.mDocView = null;
    target.mDocWebView = null;
    target.mDocBack = null;
    target.mDocForward = null;
    target.mImgGrid = null;
    target.mFullScreen = null;
    target.mPrepareLayout = null;
    target.mPrepareBar = null;
    target.mUpdateTip = null;
    target.mExitFullScreen = null;
    target.mVVideoLayout = null;
    target.mHVideoLayout = null;
    target.mVideoFullScreenLayout = null;
    target.mSurfaceContainer = null;
    target.mOtherLayout = null;
    target.mMicClose = null;
    target.mDocRotate = null;
    target.mVideoLayout = null;
    target.mVideoSurfaceContainer = null;
    target.mDrawLayout = null;
    target.mClear = null;
    target.mPageChangeLayout = null;
    target.mBarDocBack = null;
    target.mBarDocForward = null;
    target.mDrawPaint = null;
    target.mDocIndex = null;
    target.mUndo = null;

    // Detaching each listener breaks the path from a view back to the fragment, because each
    // listener captured the fragment. The view reference is then dropped so this binder holds
    // nothing either.
    docAreaView.setOnClickListener(null);
    docAreaView = null;
    docBackView.setOnClickListener(null);
    docBackView = null;
    docForwardView.setOnClickListener(null);
    docForwardView = null;
    imgGridView.setOnClickListener(null);
    imgGridView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    exitFullScreenView.setOnClickListener(null);
    exitFullScreenView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    barDocBackView.setOnClickListener(null);
    barDocBackView = null;
    barDocForwardView.setOnClickListener(null);
    barDocForwardView = null;
    paintView.setOnClickListener(null);
    paintView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    // This last pair clears the exit view, which was bound only to a method and so had no fragment
    // field to null above.
    exitVideoView.setOnClickListener(null);
    exitVideoView = null;
  }
}
