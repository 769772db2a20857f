/*
 * Screen of a student in a live class. It hosts a LectureFragment for the document and videos, a
 * chat list fed by EventBus events, and controls for hand up, link-mic, drawing, page turning and
 * flowers. Chat is sent through InteractSessionManager, and room actions go to the shared
 * CCAtlasClient. The fragment reports the page index and the drawing and page-turn rights back
 * through the DocHost callbacks, which show or hide the matching controls. While the room is not
 * live, a looping warm-up video plays. onDestroy releases the player, the event subscription, the
 * doc manager and the view bindings.
 */
package com.bokecc.ccsskt.example.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bokecc.ccdocview.CCDocViewManager;
import com.bokecc.ccsskt.example.R;
import com.bokecc.ccsskt.example.adapter.ChatAdapter;
import com.bokecc.ccsskt.example.fragment.LectureFragment;
import com.bokecc.ccsskt.example.interact.InteractSessionManager;
import com.bokecc.ccsskt.example.util.SPUtil;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.renderer.CCSurfaceRenderer;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

/**
 * Class room of a student: the lecture, chat with images, hand up, link-mic (with camera and
 * microphone), flowers for the teacher, and the warm-up video while the class has not begun.
 */
public class StudentActivity extends AppCompatActivity implements LectureFragment.DocHost {
    /**
     * Preference key under which the warm-up video url is read.
     */
    private static final String KEY_APP_PLAY_URL = "app_playurl";
    private static final int REQUEST_PICK_IMAGE = 1;

    RelativeLayout mOtherScenes;
    LinearLayout mNoClassLayout;
    RelativeLayout mTeacherGoneLayout;
    View mClassMsg;
    RelativeLayout mTopLayout;
    ImageButton mVideoController;
    RelativeLayout mRoomTimerLayout;
    TextView mTimerValue;
    RelativeLayout mBottomLayout;
    Button mLianmaiStyle;
    FrameLayout mClickDismissChatLayout;
    RelativeLayout mChatLayout;
    RecyclerView mChatList;
    EditText mChatInput;
    Button mChatBtn;
    RelativeLayout mChatImageLayout;
    ImageView mChatImage;
    LinearLayout mDrawLayout;
    ImageButton mDrawPaint;
    ImageButton mDrawClear;
    ImageButton mDrawTBC;
    Button mHandup;
    FrameLayout mShareScreenContainer;
    CCSurfaceRenderer mShareScreen;
    ImageView mShareScreenExit;
    FrameLayout mRemoteVideoContainer;
    SurfaceView mRemoteVideo;
    FrameLayout mRemoteVideoPause;
    ImageView mRemoteVideoExit;
    LinearLayout mPageChangeLayout;
    TextView mDocIndex;
    ImageButton mDocBack;
    ImageButton mDocForward;
    SurfaceView mWarmUpVideo;
    ProgressBar bufferProgressBar;
    RelativeLayout mWarmUpVideoLayout;
    RelativeLayout mAnimaReward;
    ImageView mAnimaImage;
    ImageView mAnimaFlowerImage;
    TextView mAnimaText;

    /**
     * Main-thread handler for the flower banner timeout. It is cleared in onDestroy so no callback
     * runs after the screen is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;
    private LectureFragment lectureFragment;
    private ChatAdapter chatAdapter;
    private MediaPlayer warmUpPlayer;
    private String nickName;
    /**
     * inMai tracks whether this student has asked to link mic, and handUp whether the hand is up.
     * Both start false and flip only on the student's own clicks.
     */
    private boolean inMai;
    private boolean handUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_activity_student);
        unbinder = ButterKnife.bind(this);
        // Registered before any chat event can arrive, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        CCAtlasClient client = CCAtlasClient.getInstance();
        // The nickname is read from preferences under roomId&userId&1-name; for example, room r1
        // and user u1 give the key r1&u1&1-name.
        nickName = SPUtil.getIntsance().getString(client.getRoomId() + "&" + client.getUserId() + "&1-name");

        // Tapping an image in chat loads it into the full-screen image overlay.
        chatAdapter = new ChatAdapter(new ChatAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(String imagePath) {
                Glide.with(StudentActivity.this).load(imagePath).into(mChatImage);
                mChatImageLayout.setVisibility(View.VISIBLE);
            }
        });
        mChatList.setLayoutManager(new LinearLayoutManager(this));
        mChatList.setAdapter(chatAdapter);

        // On a fresh start the fragment is added. After recreation the fragment manager has
        // already restored it, so it is looked up instead of being added twice.
        if (savedInstanceState == null) {
            lectureFragment = new LectureFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.id_student_lecture_container, lectureFragment).commit();
        } else {
            lectureFragment = (LectureFragment) getSupportFragmentManager().findFragmentById(R.id.id_student_lecture_container);
        }

        // When the room is not live, the no-class notice shows and the warm-up video starts.
        boolean live = client.isRoomLive();
        mNoClassLayout.setVisibility(live ? View.GONE : View.VISIBLE);
        if (!live) {
            playWarmUpVideo(SPUtil.getIntsance().getString(KEY_APP_PLAY_URL));
        }
    }

    /**
     * Loops the warm-up video that the join saved, if there is one.
     */
    private void playWarmUpVideo(final String url) {
        // Without a saved url there is no video, and the video layout stays hidden.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mWarmUpVideoLayout.setVisibility(View.VISIBLE);
        bufferProgressBar.setVisibility(View.VISIBLE);
        // The player is created only once the surface exists, because setDisplay needs a live
        // holder. Each newly created surface makes a fresh player.
        mWarmUpVideo.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    warmUpPlayer = new MediaPlayer();
                    warmUpPlayer.setDisplay(holder);
                    // Looping keeps the video playing until the surface is destroyed.
                    warmUpPlayer.setLooping(true);
                    warmUpPlayer.setDataSource(url);
                    warmUpPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            bufferProgressBar.setVisibility(View.GONE);
                            mp.start();
                        }
                    });
                    // Preparing asynchronously keeps the main thread free. The progress bar hides
                    // and playback starts in onPrepared.
                    warmUpPlayer.prepareAsync();
                } catch (Exception e) {
                    // A failure while setting the source or display hides the progress bar and
                    // shows a toast.
                    bufferProgressBar.setVisibility(View.GONE);
                    Toast.makeText(StudentActivity.this, "暖场视频播放失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Releasing when the surface goes away stops the player from drawing to a dead
                // surface.
                releaseWarmUpVideo();
            }
        });
    }

    /**
     * The null check lets both surfaceDestroyed and onDestroy call this; the second call does
     * nothing.
     */
    private void releaseWarmUpVideo() {
        if (warmUpPlayer != null) {
            warmUpPlayer.release();
            warmUpPlayer = null;
        }
    }

    /**
     * EventBus delivers this on the main thread. Each chat event is appended and the list scrolls
     * to the newest item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(InteractSessionManager.ChatEvent event) {
        chatAdapter.add(event);
        mChatList.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    /**
     * The member list shows only the student's own nickname.
     */
    void classUserList() {
        new AlertDialog.Builder(this).setTitle("课堂成员")
                .setItems(new String[]{nickName + "（我）"}, null)
                .show();
    }

    /**
     * The button's selected state flips with each click, following the toggle.
     */
    void showOrDismissVideos() {
        lectureFragment.toggleVideos();
        mVideoController.setSelected(!mVideoController.isSelected());
    }

    void requestMai() {
        // Goes through the permission dispatcher, which runs doRequestMai once camera and
        // microphone are granted.
        StudentActivityPermissionsDispatcher.doRequestMaiWithPermissionCheck(this);
    }

    /**
     * Joins the queue for the microphone, or leaves it.
     */
    void doRequestMai() {
        // If already queued, this cancels; otherwise it requests. The button text names the next
        // action. The flag flips right after the call, without waiting for any server answer.
        if (inMai) {
            CCAtlasClient.getInstance().cancelLianMai();
            mLianmaiStyle.setText("申请连麦");
        } else {
            CCAtlasClient.getInstance().requestLianMai();
            mLianmaiStyle.setText("取消连麦");
        }
        inMai = !inMai;
    }

    /**
     * Rationale dialog: proceed asks the system for the permissions again, and cancel drops the
     * request.
     */
    void showRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this).setMessage("连麦需要使用相机和麦克风")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    void onNeverAskAgain() {
        Toast.makeText(this, "请在系统设置中允许使用相机和麦克风", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, so a grant runs doRequestMai and a denial reaches
        // the matching handler.
        StudentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Hides the chat input together with the full-screen tap catcher and the keyboard.
     */
    void clickDismissChatLayout() {
        mChatLayout.setVisibility(View.GONE);
        mClickDismissChatLayout.setVisibility(View.GONE);
        hideKeyboard();
    }

    void chat() {
        mChatLayout.setVisibility(View.VISIBLE);
        mClickDismissChatLayout.setVisibility(View.VISIBLE);
        mChatInput.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mChatInput, 0);
    }

    void chatSend() {
        // Trimmed text. Blank input only shows a hint and sends nothing, and the field is cleared
        // only after a send.
        String text = mChatInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        InteractSessionManager.getInstance().sendChat(nickName, text);
        mChatInput.setText("");
    }

    void openImg() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Lets the user pick any image. The result returns to onActivityResult under
        // REQUEST_PICK_IMAGE.
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data is sent, and the content uri is passed on as text.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                InteractSessionManager.getInstance().sendPic(nickName, uri.toString());
            }
        }
    }

    void dismissChatImage() {
        mChatImageLayout.setVisibility(View.GONE);
    }

    void showDrawStyle() {
        // The paint button is selected exactly when showPaint returns true.
        mDrawPaint.setSelected(lectureFragment.showPaint());
    }

    void drawClear() {
        lectureFragment.doClear();
    }

    void undo() {
        lectureFragment.doUndo();
    }

    void showActionBar() {
        // The top and bottom bars always change together, both taking the opposite of the top
        // bar's current state.
        int visibility = mTopLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        mTopLayout.setVisibility(visibility);
        mBottomLayout.setVisibility(visibility);
    }

    void autoHandup() {
        // Each click flips the hand and sends the new state. The label shows what the next click
        // will do.
        handUp = !handUp;
        CCAtlasClient.getInstance().handup(handUp);
        mHandup.setText(handUp ? "放下" : "举手");
    }

    void exitShareScreen() {
        mShareScreenContainer.setVisibility(View.GONE);
    }

    void exitRemoteVideo() {
        mRemoteVideoContainer.setVisibility(View.GONE);
    }

    void docBack() {
        lectureFragment.docBack();
    }

    void docForward() {
        lectureFragment.docForward();
    }

    /**
     * Sends the teacher a flower and shows it for two seconds.
     */
    void sendFlower() {
        // The send and the banner run together; the banner does not wait for the result of the
        // send.
        CCAtlasClient.getInstance().sendFlower();
        mAnimaImage.setVisibility(View.GONE);
        mAnimaFlowerImage.setVisibility(View.VISIBLE);
        mAnimaText.setText("你给老师送了一朵花");
        mAnimaReward.setVisibility(View.VISIBLE);
        // Clearing earlier callbacks restarts the 2000 ms timer, so rapid clicks keep the banner
        // up until two seconds after the last one.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAnimaReward.setVisibility(View.GONE);
            }
        }, 2000);
    }

    void close() {
        new AlertDialog.Builder(this).setMessage("确定退出课堂吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves the room with no callback, then finishes the screen.
                        CCAtlasClient.getInstance().leave(null);
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation, like the close button, instead of leaving at once.
        close();
    }

    @Override
    public void onDocIndexChanged(String index) {
        mDocIndex.setText(index);
    }

    @Override
    public void onTurnPageAuth(boolean canTurnPage) {
        // The page buttons show only while page turning is allowed.
        mPageChangeLayout.setVisibility(canTurnPage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDrawAuth(boolean canDraw) {
        mDrawLayout.setVisibility(canDraw ? View.VISIBLE : View.GONE);
        // Losing the right to draw also unselects the paint button.
        if (!canDraw) {
            mDrawPaint.setSelected(false);
        }
    }

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mChatInput.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        // Cancels the flower timer, frees the warm-up player, stops chat events and releases the
        // doc manager before the views are unbound.
        handler.removeCallbacksAndMessages(null);
        releaseWarmUpVideo();
        EventBus.getDefault().unregister(this);
        CCDocViewManager.getInstance().release();
        unbinder.unbind();
        super.onDestroy();
    }
}
