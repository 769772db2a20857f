/*
 * Connects a StudentActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's field, and gives clickable views a debouncing listener that calls the matching
 * activity method. Each clickable view is also kept in a view field of its own so that unbind()
 * can later detach its listener. unbind() may run only once: it clears the activity's view fields,
 * then removes and forgets every listener, and a second call throws.
 */
package com.bokecc.ccsskt.example.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.ccsskt.example.R;
import com.bokecc.sskt.base.renderer.CCSurfaceRenderer;

public class StudentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind(), so null here means the bindings are
   * already cleared.
   */
  private StudentActivity target;

  /**
   * Every view field in this list holds a view that got a click listener; unbind() reads each one
   * to detach that listener, so a view that is bound here but left out of unbind() keeps its
   * listener and, through it, the activity.
   */
  private View view2131689565;

  private View view2131689579;

  private View view2131689567;

  private View view2131689574;

  private View view2131689572;

  private View view2131689575;

  private View view2131689578;

  private View view2131689586;

  private View view2131689583;

  private View view2131689591;

  private View view2131689581;

  private View view2131689593;

  private View view2131689594;

  private View view2131689595;

  private View view2131689577;

  private View view2131689589;

  private View view2131689592;

  private View view2131689573;

  private View view2131689571;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window; call only after the content view has been set, or the required lookups fail.
   */
  @UiThread
  public StudentActivity_ViewBinding(StudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws, and the description
   * string names the field or method involved, so a layout change that drops or retypes one of
   * these views fails here at bind time.
   */
  @UiThread
  public StudentActivity_ViewBinding(final StudentActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the uncast view that gets the listener and is saved
    // to a view field, while the activity field may get a cast copy.
    View view;
    target.mOtherScenes = Utils.findRequiredViewAsType(source, R.id.id_student_other_layout, "field 'mOtherScenes'", RelativeLayout.class);
    target.mNoClassLayout = Utils.findRequiredViewAsType(source, R.id.id_student_noclass_layout, "field 'mNoClassLayout'", LinearLayout.class);
    target.mTeacherGoneLayout = Utils.findRequiredViewAsType(source, R.id.id_student_teacher_gone_layout, "field 'mTeacherGoneLayout'", RelativeLayout.class);
    // mClassMsg is typed as a plain View, so no cast follows, unlike the other clickable views.
    view = Utils.findRequiredView(source, R.id.id_student_class_user_list, "field 'mClassMsg' and method 'classUserList'");
    target.mClassMsg = view;
    view2131689565 = view;
    // The debouncing listener from ButterKnife drops a click that comes before the previous
    // click's posted re-enable has run, so a quick double tap starts classUserList only once. The
    // anonymous class keeps the final target, which is why unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classUserList();
      }
    });
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.id_student_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    // The view is found once and then cast for the ImageButton field; the uncast reference goes to
    // the view field so the listener can later be cleared without the field.
    view = Utils.findRequiredView(source, R.id.id_student_video_controller, "field 'mVideoController' and method 'showOrDismissVideos'");
    target.mVideoController = Utils.castView(view, R.id.id_student_video_controller, "field 'mVideoController'", ImageButton.class);
    view2131689579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrDismissVideos();
      }
    });
    target.mRoomTimerLayout = Utils.findRequiredViewAsType(source, R.id.id_student_timer, "field 'mRoomTimerLayout'", RelativeLayout.class);
    target.mTimerValue = Utils.findRequiredViewAsType(source, R.id.id_student_timer_value, "field 'mTimerValue'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.id_student_bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
    // A tap on this button calls requestMai on the activity; any permission check behind it
    // happens in the activity, not here.
    view = Utils.findRequiredView(source, R.id.id_student_lianmaistyle, "field 'mLianmaiStyle' and method 'requestMai'");
    target.mLianmaiStyle = Utils.castView(view, R.id.id_student_lianmaistyle, "field 'mLianmaiStyle'", Button.class);
    view2131689567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestMai();
      }
    });
    // The chat dismiss area is both stored as a FrameLayout and made clickable, so taps on it call
    // clickDismissChatLayout.
    view = Utils.findRequiredView(source, R.id.id_student_click_dismiss_chat, "field 'mClickDismissChatLayout' and method 'clickDismissChatLayout'");
    target.mClickDismissChatLayout = Utils.castView(view, R.id.id_student_click_dismiss_chat, "field 'mClickDismissChatLayout'", FrameLayout.class);
    view2131689574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDismissChatLayout();
      }
    });
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_student_chat_layout, "field 'mChatLayout'", RelativeLayout.class);
    // Plain lookups like this add no listener, so no view field is kept and unbind() only nulls
    // the activity field.
    target.mChatList = Utils.findRequiredViewAsType(source, R.id.id_student_chat_list, "field 'mChatList'", RecyclerView.class);
    target.mChatInput = Utils.findRequiredViewAsType(source, R.id.id_student_chat_input, "field 'mChatInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_student_chat, "field 'mChatBtn' and method 'chat'");
    target.mChatBtn = Utils.castView(view, R.id.id_student_chat, "field 'mChatBtn'", Button.class);
    view2131689572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    // The full-screen image layout is clickable as a whole, so a tap anywhere on it calls
    // dismissChatImage.
    view = Utils.findRequiredView(source, R.id.id_student_chat_img_fullscreen_layout, "field 'mChatImageLayout' and method 'dismissChatImage'");
    target.mChatImageLayout = Utils.castView(view, R.id.id_student_chat_img_fullscreen_layout, "field 'mChatImageLayout'", RelativeLayout.class);
    view2131689575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissChatImage();
      }
    });
    target.mChatImage = Utils.findRequiredViewAsType(source, R.id.id_student_chat_img, "field 'mChatImage'", ImageView.class);
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.id_student_drag_child, "field 'mDrawLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_student_draw_paint, "field 'mDrawPaint' and method 'showDrawStyle'");
    target.mDrawPaint = Utils.castView(view, R.id.id_student_draw_paint, "field 'mDrawPaint'", ImageButton.class);
    view2131689578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDrawStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_draw_clear, "field 'mDrawClear' and method 'drawClear'");
    target.mDrawClear = Utils.castView(view, R.id.id_student_draw_clear, "field 'mDrawClear'", ImageButton.class);
    view2131689586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_draw_tbc, "field 'mDrawTBC' and method 'showActionBar'");
    target.mDrawTBC = Utils.castView(view, R.id.id_student_draw_tbc, "field 'mDrawTBC'", ImageButton.class);
    view2131689583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showActionBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_handup, "field 'mHandup' and method 'autoHandup'");
    target.mHandup = Utils.castView(view, R.id.id_student_handup, "field 'mHandup'", Button.class);
    view2131689591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoHandup();
      }
    });
    target.mShareScreenContainer = Utils.findRequiredViewAsType(source, R.id.id_student_share_screen_container, "field 'mShareScreenContainer'", FrameLayout.class);
    // The shared screen is bound as CCSurfaceRenderer, so the layout must declare that exact view
    // type or the cast check throws.
    target.mShareScreen = Utils.findRequiredViewAsType(source, R.id.id_student_share_screen, "field 'mShareScreen'", CCSurfaceRenderer.class);
    view = Utils.findRequiredView(source, R.id.id_student_share_screen_exit, "field 'mShareScreenExit' and method 'exitShareScreen'");
    target.mShareScreenExit = Utils.castView(view, R.id.id_student_share_screen_exit, "field 'mShareScreenExit'", ImageView.class);
    view2131689581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitShareScreen();
      }
    });
    target.mRemoteVideoContainer = Utils.findRequiredViewAsType(source, R.id.id_student_remote_video_container, "field 'mRemoteVideoContainer'", FrameLayout.class);
    // The remote video is bound as a plain SurfaceView, unlike the shared screen, so the two cast
    // checks expect different view types in the layout.
    target.mRemoteVideo = Utils.findRequiredViewAsType(source, R.id.id_student_remote_video, "field 'mRemoteVideo'", SurfaceView.class);
    target.mRemoteVideoPause = Utils.findRequiredViewAsType(source, R.id.id_student_remote_video_pause, "field 'mRemoteVideoPause'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_student_remote_video_exit, "field 'mRemoteVideoExit' and method 'exitRemoteVideo'");
    target.mRemoteVideoExit = Utils.castView(view, R.id.id_student_remote_video_exit, "field 'mRemoteVideoExit'", ImageView.class);
    view2131689593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitRemoteVideo();
      }
    });
    target.mPageChangeLayout = Utils.findRequiredViewAsType(source, R.id.id_student_page_change_layout, "field 'mPageChangeLayout'", LinearLayout.class);
    target.mDocIndex = Utils.findRequiredViewAsType(source, R.id.id_student_doc_index, "field 'mDocIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_student_doc_back, "field 'mDocBack' and method 'docBack'");
    target.mDocBack = Utils.castView(view, R.id.id_student_doc_back, "field 'mDocBack'", ImageButton.class);
    view2131689594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_doc_forward, "field 'mDocForward' and method 'docForward'");
    target.mDocForward = Utils.castView(view, R.id.id_student_doc_forward, "field 'mDocForward'", ImageButton.class);
    view2131689595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docForward();
      }
    });
    target.mWarmUpVideo = Utils.findRequiredViewAsType(source, R.id.id_student_tv_warm_up_video, "field 'mWarmUpVideo'", SurfaceView.class);
    // This id lacks the id_student prefix the others have, but it is looked up the same way and is
    // just as required.
    target.bufferProgressBar = Utils.findRequiredViewAsType(source, R.id.bufferProgressBar, "field 'bufferProgressBar'", ProgressBar.class);
    target.mWarmUpVideoLayout = Utils.findRequiredViewAsType(source, R.id.id_student_warm_up_video_layout, "field 'mWarmUpVideoLayout'", RelativeLayout.class);
    target.mAnimaReward = Utils.findRequiredViewAsType(source, R.id.id_student_reward, "field 'mAnimaReward'", RelativeLayout.class);
    target.mAnimaImage = Utils.findRequiredViewAsType(source, R.id.id_student_animation_image, "field 'mAnimaImage'", ImageView.class);
    target.mAnimaFlowerImage = Utils.findRequiredViewAsType(source, R.id.id_student_flower_animation_image, "field 'mAnimaFlowerImage'", ImageView.class);
    target.mAnimaText = Utils.findRequiredViewAsType(source, R.id.id_student_reward_text, "field 'mAnimaText'", TextView.class);
    // Views bound only for a click, such as close, have no activity field; the view field is their
    // only reference and exists just so unbind() can remove the listener.
    view = Utils.findRequiredView(source, R.id.id_student_close, "method 'close'");
    view2131689577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_draw_undo, "method 'undo'");
    view2131689589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.undo();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_chat_send, "method 'chatSend'");
    view2131689592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatSend();
      }
    });
    // Another click-only binding: openImg runs on a debounced tap and nothing is stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.id_student_chat_open_img, "method 'openImg'");
    view2131689573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_send_flower, "method 'sendFlower'");
    view2131689571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFlower();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentActivity target = this.target;
    // Guards against a second unbind(): the first call nulls target, so a repeat throws instead of
    // acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any activity code that still runs
    // must not touch them.
    target.mOtherScenes = null;
    target.mNoClassLayout = null;
    target.mTeacherGoneLayout = null;
    target.mClassMsg = null;
    target.mTopLayout = null;
    target.mVideoController = null;
    target.mRoomTimerLayout = null;
    target.mTimerValue = null;
    target.mBottomLayout = null;
    target.mLianmaiStyle = null;
    target.mClickDismissChatLayout = null;
    target.mChatLayout = null;
    target.mChatList = null;
    target.mChatInput = null;
    target.mChatBtn = null;
    target.mChatImageLayout = null;
    target.mChatImage = null;
    target.mDrawLayout = null;
    target.mDrawPaint = null;
    target.mDrawClear = null;
    target.mDrawTBC = null;
    target.mHandup = null;
    target.mShareScreenContainer = null;
    target.mShareScreen = null;
    target.mShareScreenExit = null;
    target.mRemoteVideoContainer = null;
    target.mRemoteVideo = null;
    target.mRemoteVideoPause = null;
    target.mRemoteVideoExit = null;
    target.mPageChangeLayout = null;
    target.mDocIndex = null;
    target.mDocBack = null;
    target.mDocForward = null;
    target.mWarmUpVideo = null;
    target.bufferProgressBar = null;
    target.mWarmUpVideoLayout = null;
    target.mAnimaReward = null;
    target.mAnimaImage = null;
    target.mAnimaFlowerImage = null;
    target.mAnimaText = null;

    // Each listener holds the activity through its captured target, so setting it to null cuts the
    // link from a view that lives on back to the activity; the field is then nulled so this
    // binding no longer holds the view.
    view2131689565.setOnClickListener(null);
    view2131689565 = null;
    view2131689579.setOnClickListener(null);
    view2131689579 = null;
    view2131689567.setOnClickListener(null);
    view2131689567 = null;
    view2131689574.setOnClickListener(null);
    view2131689574 = null;
    view2131689572.setOnClickListener(null);
    view2131689572 = null;
    view2131689575.setOnClickListener(null);
    view2131689575 = null;
    view2131689578.setOnClickListener(null);
    view2131689578 = null;
    view2131689586.setOnClickListener(null);
    view2131689586 = null;
    view2131689583.setOnClickListener(null);
    view2131689583 = null;
    view2131689591.setOnClickListener(null);
    view2131689591 = null;
    view2131689581.setOnClickListener(null);
    view2131689581 = null;
    view2131689593.setOnClickListener(null);
    view2131689593 = null;
    view2131689594.setOnClickListener(null);
    view2131689594 = null;
    view2131689595.setOnClickListener(null);
    view2131689595 = null;
    view2131689577.setOnClickListener(null);
    view2131689577 = null;
    view2131689589.setOnClickListener(null);
    view2131689589 = null;
    view2131689592.setOnClickListener(null);
    view2131689592 = null;
    view2131689573.setOnClickListener(null);
    view2131689573 = null;
    // Last of the click views; this list has one pair of lines for each view field declared above.
    view2131689571.setOnClickListener(null);
    view2131689571 = null;
  }
}
