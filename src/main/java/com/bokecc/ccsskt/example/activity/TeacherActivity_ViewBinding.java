/*
 * Binds the views of a teacher screen's layout to fields of a TeacherActivity and routes their
 * clicks to that activity's handler methods, using Butterknife's runtime helpers. The constructor
 * looks up every required view by resource id under one root view, stores typed references in the
 * activity's fields, and attaches a debouncing click listener that calls a single activity method.
 * Views that only need a click handler are kept in this binding's own fields, so the listener can
 * be removed later. unbind() undoes all of this once: it clears the activity's fields, detaches
 * every listener and drops the stored views.
 */
package com.bokecc.ccsskt.example.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.ccsskt.example.R;

import eightbitlab.com.blurview.BlurView;

/**
 * One binding object serves one activity instance. The constructor fills the bindings and unbind()
 * tears them down, so unbind() only works after a constructor has finished and may be called at
 * most once.
 */
public class TeacherActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It stays non-null from construction until unbind(), and unbind()
     * uses a null value here to detect a second call.
     */
    private TeacherActivity target;

    /**
     * Twenty-seven clickable views are held here, one per listener set in the constructor. Some
     * are also stored in an activity field; others exist only here. Keeping them lets unbind()
     * remove each listener, even when the activity has no field for that view.
     */
    private View viewClassMsg;
    private View viewFollow;
    private View viewCamera;
    private View viewMic;
    private View viewClickDismissChat;
    private View viewChatImgFullscreen;
    private View viewBlurDoc;
    private View viewBlurUpdateImg;
    private View viewBlurNamed;
    private View viewBlurSetting;
    private View viewSwitchLayout;
    private View viewMore;
    private View viewDrawPaint;
    private View viewDocBack;
    private View viewDocForward;
    private View viewVideoController;
    private View viewDrawTbc;
    private View viewRecorder;
    private View viewClose;
    private View viewStart;
    private View viewStop;
    private View viewDrawUndo;
    private View viewDrawClear;
    private View viewBlurClickable;
    private View viewChat;
    private View viewChatSend;
    private View viewChatOpenImg;

    @UiThread
    public TeacherActivity_ViewBinding(TeacherActivity target) {
        // Uses the window's decor view as the search root, so any id inside the activity's whole
        // view tree can be found. The content view must already be set when this runs, or the
        // lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherActivity_ViewBinding(TeacherActivity target, View source) {
        // Stored first so that unbind() can later find the activity whose fields must be cleared.
        this.target = target;

        // findRequiredViewAsType finds the view and casts it in one step. If the id is missing or
        // the view has another type, Butterknife throws IllegalStateException, and the quoted
        // description names the field in that message.
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
        // The result is stored as a plain View with no cast, unlike the buttons below. The same
        // view object serves both as the activity's field and as the holder of the click listener.
        viewClassMsg = Utils.findRequiredView(source, R.id.id_teacher_msg, "field 'mClassMsg' and method 'classUserList'");
        target.mClassMsg = viewClassMsg;
        // Butterknife's debouncing listener ignores a click while an earlier click from any such
        // listener is still waiting to be re-enabled on the main thread. This stops a fast double
        // tap from running a handler twice. Each listener calls exactly one activity method, and
        // the anonymous class captures the activity through the parameter.
        viewClassMsg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.classUserList();
            }
        });
        // For a view that has both a field and a handler, the view is found once as a plain View,
        // kept for unbind(), and then cast to the field's type. castView throws
        // IllegalStateException if the layout declares a different widget class.
        viewFollow = Utils.findRequiredView(source, R.id.id_teacher_follow, "field 'mFollow' and method 'follow'");
        target.mFollow = (ImageButton) Utils.castView(viewFollow, R.id.id_teacher_follow, "field 'mFollow'", ImageButton.class);
        viewFollow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.follow();
            }
        });
        viewCamera = Utils.findRequiredView(source, R.id.id_teacher_camera, "field 'mCamera' and method 'camera'");
        target.mCamera = (ImageButton) Utils.castView(viewCamera, R.id.id_teacher_camera, "field 'mCamera'", ImageButton.class);
        viewCamera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.camera();
            }
        });
        viewMic = Utils.findRequiredView(source, R.id.id_teacher_mic, "field 'mMic' and method 'toggleMic'");
        target.mMic = (ImageButton) Utils.castView(viewMic, R.id.id_teacher_mic, "field 'mMic'", ImageButton.class);
        viewMic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toggleMic();
            }
        });
        // A FrameLayout whose click calls clickDismissChatLayout(). Its field and its listener
        // point to the same view object.
        viewClickDismissChat = Utils.findRequiredView(source, R.id.id_teacher_click_dismiss_chat, "field 'mClickDismissChatLayout' and method 'clickDismissChatLayout'");
        target.mClickDismissChatLayout = (FrameLayout) Utils.castView(viewClickDismissChat, R.id.id_teacher_click_dismiss_chat, "field 'mClickDismissChatLayout'", FrameLayout.class);
        viewClickDismissChat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDismissChatLayout();
            }
        });
        // These five views only get fields and no listeners, so unbind() nulls them in the
        // activity but has nothing to detach.
        target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_chat_layout, "field 'mChatLayout'", RelativeLayout.class);
        target.mChatList = Utils.findRequiredViewAsType(source, R.id.id_teacher_chat_list, "field 'mChatList'", RecyclerView.class);
        target.mChatInput = Utils.findRequiredViewAsType(source, R.id.id_teacher_chat_input, "field 'mChatInput'", EditText.class);
        target.mStartLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_start_layout, "field 'mStartLayout'", RelativeLayout.class);
        target.mStopLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_stop_layout, "field 'mStopLayout'", LinearLayout.class);
        // The fullscreen chat-image container: a click on it calls dismissChatImage(). The image
        // view inside it is bound separately just below.
        viewChatImgFullscreen = Utils.findRequiredView(source, R.id.id_teacher_chat_img_fullscreen_layout, "field 'mChatImageLayout' and method 'dismissChatImage'");
        target.mChatImageLayout = (RelativeLayout) Utils.castView(viewChatImgFullscreen, R.id.id_teacher_chat_img_fullscreen_layout, "field 'mChatImageLayout'", RelativeLayout.class);
        viewChatImgFullscreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismissChatImage();
            }
        });
        target.mChatImage = Utils.findRequiredViewAsType(source, R.id.id_teacher_chat_img, "field 'mChatImage'", ImageView.class);
        // BlurView comes from the blurview library. Only the reference is bound here; any blur
        // setup is left to the activity.
        target.mBlurView = Utils.findRequiredViewAsType(source, R.id.id_teacher_blur_view, "field 'mBlurView'", BlurView.class);
        target.mBlurRoot = Utils.findRequiredViewAsType(source, R.id.id_teacher_blur_root, "field 'mBlurRoot'", RelativeLayout.class);
        viewBlurDoc = Utils.findRequiredView(source, R.id.id_teacher_blur_doc, "field 'mBlurDoc' and method 'goDoc'");
        target.mBlurDoc = (ImageButton) Utils.castView(viewBlurDoc, R.id.id_teacher_blur_doc, "field 'mBlurDoc'", ImageButton.class);
        viewBlurDoc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goDoc();
            }
        });
        viewBlurUpdateImg = Utils.findRequiredView(source, R.id.id_teacher_blur_update_img, "field 'mBlurUpdateImg' and method 'updateImg'");
        target.mBlurUpdateImg = (ImageButton) Utils.castView(viewBlurUpdateImg, R.id.id_teacher_blur_update_img, "field 'mBlurUpdateImg'", ImageButton.class);
        viewBlurUpdateImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateImg();
            }
        });
        viewBlurNamed = Utils.findRequiredView(source, R.id.id_teacher_blur_named, "field 'mBlurNamed' and method 'goRoll'");
        target.mBlurNamed = (ImageButton) Utils.castView(viewBlurNamed, R.id.id_teacher_blur_named, "field 'mBlurNamed'", ImageButton.class);
        viewBlurNamed.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goRoll();
            }
        });
        viewBlurSetting = Utils.findRequiredView(source, R.id.id_teacher_blur_setting, "field 'mBlurSetting' and method 'goSetting'");
        target.mBlurSetting = (ImageButton) Utils.castView(viewBlurSetting, R.id.id_teacher_blur_setting, "field 'mBlurSetting'", ImageButton.class);
        viewBlurSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goSetting();
            }
        });
        // The resource id and the field names differ here. The view with id
        // id_teacher_switch_layout becomes mSwitchSpeak, and its click calls goSwitchSpeak().
        viewSwitchLayout = Utils.findRequiredView(source, R.id.id_teacher_switch_layout, "field 'mSwitchSpeak' and method 'goSwitchSpeak'");
        target.mSwitchSpeak = (ImageButton) Utils.castView(viewSwitchLayout, R.id.id_teacher_switch_layout, "field 'mSwitchSpeak'", ImageButton.class);
        viewSwitchLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goSwitchSpeak();
            }
        });
        viewMore = Utils.findRequiredView(source, R.id.id_teacher_more, "field 'mMoreBtn' and method 'more'");
        target.mMoreBtn = (ImageButton) Utils.castView(viewMore, R.id.id_teacher_more, "field 'mMoreBtn'", ImageButton.class);
        viewMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.more();
            }
        });
        // The id id_teacher_drag_child fills mDrawLayout. Renaming either the id or the field
        // requires changing this line.
        target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_drag_child, "field 'mDrawLayout'", LinearLayout.class);
        target.mPageChangeLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_page_change_layout, "field 'mPageChangeLayout'", LinearLayout.class);
        target.mDocIndex = Utils.findRequiredViewAsType(source, R.id.id_teacher_doc_index, "field 'mDocIndex'", TextView.class);
        viewDrawPaint = Utils.findRequiredView(source, R.id.id_teacher_draw_paint, "field 'mDrawPaint' and method 'showDrawStyle'");
        target.mDrawPaint = (ImageButton) Utils.castView(viewDrawPaint, R.id.id_teacher_draw_paint, "field 'mDrawPaint'", ImageButton.class);
        viewDrawPaint.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDrawStyle();
            }
        });
        viewDocBack = Utils.findRequiredView(source, R.id.id_teacher_doc_back, "field 'mDocBack' and method 'docBack'");
        target.mDocBack = (ImageButton) Utils.castView(viewDocBack, R.id.id_teacher_doc_back, "field 'mDocBack'", ImageButton.class);
        viewDocBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.docBack();
            }
        });
        viewDocForward = Utils.findRequiredView(source, R.id.id_teacher_doc_forward, "field 'mDocForward' and method 'docForward'");
        target.mDocForward = (ImageButton) Utils.castView(viewDocForward, R.id.id_teacher_doc_forward, "field 'mDocForward'", ImageButton.class);
        viewDocForward.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.docForward();
            }
        });
        viewVideoController = Utils.findRequiredView(source, R.id.id_teacher_video_controller, "field 'mVideoController' and method 'showOrDismissVideos'");
        target.mVideoController = (ImageButton) Utils.castView(viewVideoController, R.id.id_teacher_video_controller, "field 'mVideoController'", ImageButton.class);
        viewVideoController.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showOrDismissVideos();
            }
        });
        // The activity field is mDrawTBC with that capitalisation, and its click calls
        // showActionBar().
        viewDrawTbc = Utils.findRequiredView(source, R.id.id_teacher_draw_tbc, "field 'mDrawTBC' and method 'showActionBar'");
        target.mDrawTBC = (ImageButton) Utils.castView(viewDrawTbc, R.id.id_teacher_draw_tbc, "field 'mDrawTBC'", ImageButton.class);
        viewDrawTbc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showActionBar();
            }
        });
        // The reward and recorder views are plain fields without listeners. mRecorderImage just
        // below is the only one of this group that also gets a click handler.
        target.mAnimaReward = Utils.findRequiredViewAsType(source, R.id.id_teacher_reward, "field 'mAnimaReward'", RelativeLayout.class);
        target.mAnimaImage = Utils.findRequiredViewAsType(source, R.id.id_teacher_animation_image, "field 'mAnimaImage'", ImageView.class);
        target.mAnimaFlowerImage = Utils.findRequiredViewAsType(source, R.id.id_teacher_flower_animation_image, "field 'mAnimaFlowerImage'", ImageView.class);
        target.mAnimaText = Utils.findRequiredViewAsType(source, R.id.id_teacher_reward_text, "field 'mAnimaText'", TextView.class);
        target.mFrameRecorderImage = Utils.findRequiredViewAsType(source, R.id.id_teacher_recorder_frame, "field 'mFrameRecorderImage'", FrameLayout.class);
        viewRecorder = Utils.findRequiredView(source, R.id.id_teacher_recorder, "field 'mRecorderImage' and method 'recordVideo'");
        target.mRecorderImage = (ImageButton) Utils.castView(viewRecorder, R.id.id_teacher_recorder, "field 'mRecorderImage'", ImageButton.class);
        viewRecorder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.recordVideo();
            }
        });
        // From here on, the views have only a click handler and no activity field. The activity
        // cannot reach these views through this binding; they live only in this object's fields.
        viewClose = Utils.findRequiredView(source, R.id.id_teacher_close, "method 'close'");
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        viewStart = Utils.findRequiredView(source, R.id.id_teacher_start, "method 'start'");
        viewStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.start();
            }
        });
        viewStop = Utils.findRequiredView(source, R.id.id_teacher_stop, "method 'stop'");
        viewStop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.stop();
            }
        });
        viewDrawUndo = Utils.findRequiredView(source, R.id.id_teacher_draw_undo, "method 'drawUndo'");
        viewDrawUndo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.drawUndo();
            }
        });
        viewDrawClear = Utils.findRequiredView(source, R.id.id_teacher_draw_clear, "method 'drawClear'");
        viewDrawClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.drawClear();
            }
        });
        // A click on the blur-area view calls dismissBlur(). The view is separate from mBlurRoot
        // and mBlurView above.
        viewBlurClickable = Utils.findRequiredView(source, R.id.id_teacher_blur_clickable, "method 'dismissBlur'");
        viewBlurClickable.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismissBlur();
            }
        });
        viewChat = Utils.findRequiredView(source, R.id.id_teacher_chat, "method 'chat'");
        viewChat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chat();
            }
        });
        viewChatSend = Utils.findRequiredView(source, R.id.id_teacher_chat_send, "method 'chatSend'");
        viewChatSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chatSend();
            }
        });
        // This is the last listener. If any lookup above throws, the constructor never returns, so
        // no binding exists to unbind, and the listeners already attached stay in place.
        viewChatOpenImg = Utils.findRequiredView(source, R.id.id_teacher_chat_open_img, "method 'openImg'");
        viewChatOpenImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openImg();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be nulled at once while the rest of the method still reaches
        // the activity.
        TeacherActivity target = this.target;
        // A second call finds target already null and fails at this point, before touching any
        // view. Calling unbind() twice is therefore an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that this binding no longer refers to the activity
        // whatever happens next.
        this.target = null;

        // These lines null all 36 activity fields the constructor assigned, including those bound
        // with findRequiredViewAsType. After this, activity code that reads these fields gets
        // null.
        target.mTopLayout = null;
        target.mBottomLayout = null;
        target.mClassMsg = null;
        target.mFollow = null;
        target.mCamera = null;
        target.mMic = null;
        target.mClickDismissChatLayout = null;
        target.mChatLayout = null;
        target.mChatList = null;
        target.mChatInput = null;
        target.mStartLayout = null;
        target.mStopLayout = null;
        target.mChatImageLayout = null;
        target.mChatImage = null;
        target.mBlurView = null;
        target.mBlurRoot = null;
        target.mBlurDoc = null;
        target.mBlurUpdateImg = null;
        target.mBlurNamed = null;
        target.mBlurSetting = null;
        target.mSwitchSpeak = null;
        target.mMoreBtn = null;
        target.mDrawLayout = null;
        target.mPageChangeLayout = null;
        target.mDocIndex = null;
        target.mDrawPaint = null;
        target.mDocBack = null;
        target.mDocForward = null;
        target.mVideoController = null;
        target.mDrawTBC = null;
        target.mAnimaReward = null;
        target.mAnimaImage = null;
        target.mAnimaFlowerImage = null;
        target.mAnimaText = null;
        target.mFrameRecorderImage = null;
        target.mRecorderImage = null;

        // Each anonymous listener holds the activity, so the listener is removed before the view
        // reference is dropped. Otherwise a view that outlives the activity would keep it
        // reachable and could still call its handlers. The view field is nulled afterwards.
        viewClassMsg.setOnClickListener(null);
        viewClassMsg = null;
        viewFollow.setOnClickListener(null);
        viewFollow = null;
        viewCamera.setOnClickListener(null);
        viewCamera = null;
        viewMic.setOnClickListener(null);
        viewMic = null;
        viewClickDismissChat.setOnClickListener(null);
        viewClickDismissChat = null;
        viewChatImgFullscreen.setOnClickListener(null);
        viewChatImgFullscreen = null;
        viewBlurDoc.setOnClickListener(null);
        viewBlurDoc = null;
        viewBlurUpdateImg.setOnClickListener(null);
        viewBlurUpdateImg = null;
        viewBlurNamed.setOnClickListener(null);
        viewBlurNamed = null;
        viewBlurSetting.setOnClickListener(null);
        viewBlurSetting = null;
        viewSwitchLayout.setOnClickListener(null);
        viewSwitchLayout = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewDrawPaint.setOnClickListener(null);
        viewDrawPaint = null;
        viewDocBack.setOnClickListener(null);
        viewDocBack = null;
        viewDocForward.setOnClickListener(null);
        viewDocForward = null;
        viewVideoController.setOnClickListener(null);
        viewVideoController = null;
        viewDrawTbc.setOnClickListener(null);
        viewDrawTbc = null;
        viewRecorder.setOnClickListener(null);
        viewRecorder = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewStart.setOnClickListener(null);
        viewStart = null;
        viewStop.setOnClickListener(null);
        viewStop = null;
        viewDrawUndo.setOnClickListener(null);
        viewDrawUndo = null;
        viewDrawClear.setOnClickListener(null);
        viewDrawClear = null;
        viewBlurClickable.setOnClickListener(null);
        viewBlurClickable = null;
        viewChat.setOnClickListener(null);
        viewChat = null;
        viewChatSend.setOnClickListener(null);
        viewChatSend = null;
        // This is the last of the 27 listener views. Together with the field resets above, it
        // leaves this binding holding no views and no activity.
        viewChatOpenImg.setOnClickListener(null);
        viewChatOpenImg = null;
    }
}
