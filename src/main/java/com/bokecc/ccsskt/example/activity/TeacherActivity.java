/*
 * Runs the teacher's class room screen. onCreate sets up the chat list and the lecture fragment,
 * then starts a camera and microphone check. A granted check sets previewReady, which start()
 * needs before it goes live. The handler methods either change the room through CCAtlasClient or
 * hand document, page and drawing work to LectureFragment, which reports the page index back
 * through DocHost. Chat lines reach the screen as ChatEvents on the default EventBus between
 * onCreate and onDestroy, and the link-mic mode lives in the static CCApplication.isSpeakStatus,
 * which this screen reads and writes.
 */
package com.bokecc.ccsskt.example.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bokecc.ccsskt.example.CCApplication;
import com.bokecc.ccsskt.example.R;
import com.bokecc.ccsskt.example.adapter.ChatAdapter;
import com.bokecc.ccsskt.example.fragment.LectureFragment;
import com.bokecc.ccsskt.example.interact.InteractSessionManager;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.doc.DocInfo;
import com.bokecc.sskt.base.doc.RoomDocs;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import eightbitlab.com.blurview.BlurView;
import permissions.dispatcher.PermissionRequest;

/**
 * Class room of the teacher: starts and stops the class once camera and microphone may be used,
 * puts room documents or pictures on the board, leads the lecture, chats, calls the roll, records
 * and switches how students get the microphone.
 */
public class TeacherActivity extends AppCompatActivity implements LectureFragment.DocHost {
    /**
     * Request codes that let onActivityResult tell a picture for the chat (1) from a picture for
     * the board (2).
     */
    private static final int REQUEST_PICK_CHAT_IMAGE = 1;
    private static final int REQUEST_PICK_DOC_IMAGE = 2;
    /**
     * Length of a roll call, used both for the local end time and for the request sent to the
     * room.
     */
    private static final int ROLL_CALL_SECONDS = 60;

    RelativeLayout mTopLayout;
    LinearLayout mBottomLayout;
    View mClassMsg;
    ImageButton mFollow;
    ImageButton mCamera;
    ImageButton mMic;
    FrameLayout mClickDismissChatLayout;
    RelativeLayout mChatLayout;
    RecyclerView mChatList;
    EditText mChatInput;
    RelativeLayout mStartLayout;
    LinearLayout mStopLayout;
    RelativeLayout mChatImageLayout;
    ImageView mChatImage;
    BlurView mBlurView;
    RelativeLayout mBlurRoot;
    ImageButton mBlurDoc;
    ImageButton mBlurUpdateImg;
    ImageButton mBlurNamed;
    ImageButton mBlurSetting;
    ImageButton mSwitchSpeak;
    ImageButton mMoreBtn;
    LinearLayout mDrawLayout;
    LinearLayout mPageChangeLayout;
    TextView mDocIndex;
    ImageButton mDrawPaint;
    ImageButton mDocBack;
    ImageButton mDocForward;
    ImageButton mVideoController;
    ImageButton mDrawTBC;
    RelativeLayout mAnimaReward;
    ImageView mAnimaImage;
    ImageView mAnimaFlowerImage;
    TextView mAnimaText;
    FrameLayout mFrameRecorderImage;
    ImageButton mRecorderImage;

    private Unbinder unbinder;
    private LectureFragment lectureFragment;
    private ChatAdapter chatAdapter;
    /**
     * Set only by startPreview; while it is false, start() runs the permission check again instead
     * of going live.
     */
    private boolean previewReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_activity_teacher);
        unbinder = ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; chat lines arrive here only if the bus handed
        // to InteractSessionManager.setEventBus is this default bus.
        EventBus.getDefault().register(this);
        // Tapping an image line shows it full size in the chat image layer, which dismissChatImage
        // hides again.
        chatAdapter = new ChatAdapter(new ChatAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(String imagePath) {
                Glide.with(TeacherActivity.this).load(imagePath).into(mChatImage);
                mChatImageLayout.setVisibility(View.VISIBLE);
            }
        });
        mChatList.setLayoutManager(new LinearLayoutManager(this));
        mChatList.setAdapter(chatAdapter);
        // On recreation the fragment manager restores the fragment itself, so adding a new one
        // would stack a second lecture in the container; the existing one is looked up by
        // container id instead.
        if (savedInstanceState == null) {
            lectureFragment = new LectureFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.id_teacher_lecture_container, lectureFragment).commit();
        } else {
            lectureFragment = (LectureFragment) getSupportFragmentManager().findFragmentById(R.id.id_teacher_lecture_container);
        }
        // Selected means raise-hand mode (1); the value is static on CCApplication, so it outlasts
        // a recreated screen.
        mSwitchSpeak.setSelected(CCApplication.isSpeakStatus == 1);
        mDrawLayout.setVisibility(View.VISIBLE);
        mPageChangeLayout.setVisibility(View.VISIBLE);
        // Runs last, once the views and the fragment exist, because startPreview changes the start
        // and stop layouts.
        checkPreview();
    }

    /**
     * Asks for camera and microphone before the preview; the assistant's screen asks its own way.
     */
    protected void checkPreview() {
        TeacherActivityPermissionsDispatcher.startPreviewWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the answer so the pending permission check can finish.
        TeacherActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Camera and microphone may be used: the class can be started.
     */
    void startPreview() {
        previewReady = true;
        // The layouts follow the room's actual state, so a room that is already live offers stop
        // rather than start.
        boolean live = CCAtlasClient.getInstance().isRoomLive();
        mStartLayout.setVisibility(live ? View.GONE : View.VISIBLE);
        mStopLayout.setVisibility(live ? View.VISIBLE : View.GONE);
    }

    void showRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this).setMessage("上课需要使用相机和麦克风")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // proceed asks the system again; cancel gives up this request without a
                        // preview.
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

    /**
     * Reached when the system will no longer ask; the user can only grant the rights in system
     * settings.
     */
    void onNeverAskAgain() {
        Toast.makeText(this, "请在系统设置中允许使用相机和麦克风", Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(InteractSessionManager.ChatEvent event) {
        chatAdapter.add(event);
        mChatList.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    void classUserList() {
        // Lists only the user's own id, marked as self.
        new AlertDialog.Builder(this).setTitle("课堂成员")
                .setItems(new String[]{CCAtlasClient.getInstance().getUserId() + "（我）"}, null)
                .show();
    }

    /**
     * Students' boards follow the teacher's, or not.
     */
    void follow() {
        mFollow.setSelected(!mFollow.isSelected());
        Toast.makeText(this, mFollow.isSelected() ? "学生跟随老师翻页" : "学生自由翻页", Toast.LENGTH_SHORT).show();
    }

    void camera() {
        // Selected means the camera is off, so the room gets the negated state: the first tap
        // selects the button and turns video off.
        mCamera.setSelected(!mCamera.isSelected());
        CCAtlasClient.getInstance().enableVideo(!mCamera.isSelected());
    }

    void toggleMic() {
        // Same inverted rule as the camera: selected means muted.
        mMic.setSelected(!mMic.isSelected());
        CCAtlasClient.getInstance().enableAudio(!mMic.isSelected());
    }

    /**
     * Hides the panel together with the tap layer opened with it, and the keyboard, which is
     * closed through the input's window token.
     */
    void clickDismissChatLayout() {
        mChatLayout.setVisibility(View.GONE);
        mClickDismissChatLayout.setVisibility(View.GONE);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mChatInput.getWindowToken(), 0);
    }

    void chat() {
        mChatLayout.setVisibility(View.VISIBLE);
        mClickDismissChatLayout.setVisibility(View.VISIBLE);
        // Focus comes first, because showSoftInput opens the keyboard for the focused view.
        mChatInput.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mChatInput, 0);
    }

    void chatSend() {
        // Trimmed, so an input of spaces only counts as empty and is not sent.
        String text = mChatInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // sendChat both sends to the room and posts a local ChatEvent, which is how the teacher's
        // own line reaches this list through onChatEvent.
        InteractSessionManager.getInstance().sendChat("老师", text);
        // Cleared only after a send; a rejected input is left as typed.
        mChatInput.setText("");
    }

    void openImg() {
        // The picked image comes back in onActivityResult under code 1 and goes to the chat.
        pickImage(REQUEST_PICK_CHAT_IMAGE);
    }

    void dismissChatImage() {
        mChatImageLayout.setVisibility(View.GONE);
    }

    /**
     * Lists the room's ready documents; the one picked is loaded and put on the board.
     */
    void goDoc() {
        // Each item of the blur menu closes the menu before its own action.
        dismissBlur();
        CCDocViewManager.getInstance().getRoomDocs(null, new CCDocViewManager.AtlasCallBack<RoomDocs>() {
            @Override
            public void onSuccess(RoomDocs roomDocs) {
                // Only finished documents are offered; an empty list ends with a toast and no
                // dialog.
                final List<DocInfo> docs = roomDocs.getDoneDocs();
                if (docs.isEmpty()) {
                    Toast.makeText(TeacherActivity.this, "暂无文档", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Names are built in list order, so the dialog's which index picks the same entry
                // from docs.
                String[] names = new String[docs.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = docs.get(i).getName();
                }
                new AlertDialog.Builder(TeacherActivity.this).setTitle("选择文档")
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The chosen entry is fetched again by id to get the full document
                                // before it goes on the board.
                                loadDoc(docs.get(which).getDocId());
                            }
                        }).show();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(TeacherActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadDoc(String docId) {
        CCDocViewManager.getInstance().getRoomDoc(null, docId, new CCDocViewManager.AtlasCallBack<DocInfo>() {
            @Override
            public void onSuccess(DocInfo docInfo) {
                // showDoc sets page 0 and sends the page change to the room.
                lectureFragment.showDoc(docInfo);
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(TeacherActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Puts a picture on the board as a one-page document.
     */
    void updateImg() {
        dismissBlur();
        // The result comes back under code 2 and becomes a one-page DocInfo in onActivityResult.
        pickImage(REQUEST_PICK_DOC_IMAGE);
    }

    private void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick may return no data, so the Uri is read only when data exists; a non-OK
        // result or a missing Uri ends here.
        Uri uri = data == null ? null : data.getData();
        if (resultCode != RESULT_OK || uri == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_CHAT_IMAGE) {
            // The Uri in string form is what sendPic gets, and it is the path the chat list later
            // loads with Glide.
            InteractSessionManager.getInstance().sendPic("老师", uri.toString());
        } else if (requestCode == REQUEST_PICK_DOC_IMAGE) {
            DocInfo picture = new DocInfo();
            // The id carries the current time in milliseconds, so each picked picture gets its own
            // id.
            picture.setDocId("picture-" + System.currentTimeMillis());
            picture.setName("图片");
            picture.setRoomId(CCAtlasClient.getInstance().getRoomId());
            // One page with one URL: position 0 is both first and last, so docBack and docForward
            // only show their limit toasts.
            picture.setPageTotalNum(1);
            List<String> pages = new ArrayList<>();
            pages.add(uri.toString());
            picture.setAllImgUrls(pages);
            lectureFragment.showDoc(picture);
        }
    }

    /**
     * Calls the roll: students have a minute to answer.
     */
    void goRoll() {
        dismissBlur();
        // Counts from an earlier roll call are reset before the new one starts.
        CCApplication.mNamedCount = 0;
        CCApplication.mNamedTotalCount = 0;
        // End time in milliseconds, now plus 60 * 1000 = 60000; the long literal keeps the product
        // out of int arithmetic.
        CCApplication.mNamedTimeEnd = System.currentTimeMillis() + ROLL_CALL_SECONDS * 1000L;
        CCAtlasClient.getInstance().startNamed(ROLL_CALL_SECONDS);
        Toast.makeText(this, "已发起点名，" + ROLL_CALL_SECONDS + "秒内有效", Toast.LENGTH_SHORT).show();
    }

    void goSetting() {
        dismissBlur();
        new AlertDialog.Builder(this).setTitle("设置")
                .setMessage("房间号：" + CCAtlasClient.getInstance().getRoomId() + "\n版本：" + CCApplication.getVersion())
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Switches between free link-mic (0) and link-mic by raising hands (1).
     */
    void goSwitchSpeak() {
        // Turns 1 into 0 and 0 into 1; any other stored value becomes 1.
        CCApplication.isSpeakStatus = CCApplication.isSpeakStatus == 1 ? 0 : 1;
        mSwitchSpeak.setSelected(CCApplication.isSpeakStatus == 1);
        // The draw and page bars are made visible again, as in onCreate.
        mDrawLayout.setVisibility(View.VISIBLE);
        mPageChangeLayout.setVisibility(View.VISIBLE);
        Toast.makeText(this, CCApplication.isSpeakStatus == 1 ? "举手连麦" : "自由连麦", Toast.LENGTH_SHORT).show();
    }

    void more() {
        // Opens the blur menu layer; dismissBlur closes it.
        mBlurRoot.setVisibility(View.VISIBLE);
    }

    void dismissBlur() {
        mBlurRoot.setVisibility(View.GONE);
    }

    void showDrawStyle() {
        // The button mirrors the pen state the fragment returns, which is false when drawing is
        // not allowed.
        mDrawPaint.setSelected(lectureFragment.showPaint());
    }

    void docBack() {
        lectureFragment.docBack();
    }

    void docForward() {
        lectureFragment.docForward();
    }

    void showOrDismissVideos() {
        lectureFragment.toggleVideos();
        // The button flips on its own, so it matches the video area only while every toggle goes
        // through here.
        mVideoController.setSelected(!mVideoController.isSelected());
    }

    void showActionBar() {
        // The top bar decides the state and the bottom bar copies it, so both show or hide
        // together.
        int visibility = mTopLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        mTopLayout.setVisibility(visibility);
        mBottomLayout.setVisibility(visibility);
    }

    void drawUndo() {
        lectureFragment.doUndo();
    }

    void drawClear() {
        lectureFragment.doClear();
    }

    void recordVideo() {
        // Selected means recording; the indicator frame is visible exactly while recording.
        boolean recording = !mRecorderImage.isSelected();
        mRecorderImage.setSelected(recording);
        mFrameRecorderImage.setVisibility(recording ? View.VISIBLE : View.GONE);
        CCAtlasClient.getInstance().record(recording);
    }

    void start() {
        // Without granted rights the check runs again instead; once startPreview runs, a second
        // tap goes live.
        if (!previewReady) {
            checkPreview();
            return;
        }
        CCAtlasClient.getInstance().startLive();
        mStartLayout.setVisibility(View.GONE);
        mStopLayout.setVisibility(View.VISIBLE);
    }

    void stop() {
        new AlertDialog.Builder(this).setMessage("确定下课吗？")
                .setPositiveButton("下课", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button ends the class; the layouts then swap back so
                        // the class can be started again.
                        CCAtlasClient.getInstance().stopLive();
                        mStopLayout.setVisibility(View.GONE);
                        mStartLayout.setVisibility(View.VISIBLE);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    void close() {
        new AlertDialog.Builder(this).setMessage("确定退出课堂吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves the room first, then closes the screen.
                        CCAtlasClient.getInstance().leave(null);
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as close instead of finishing at once.
        close();
    }

    @Override
    public void onDocIndexChanged(String index) {
        // Gets "position/total", or an empty string, from LectureFragment.updateIndex.
        mDocIndex.setText(index);
    }

    /**
     * Left empty: LectureFragment returns before calling this hook and onDrawAuth when the user's
     * role is teacher (0).
     */
    @Override
    public void onTurnPageAuth(boolean canTurnPage) {
    }

    @Override
    public void onDrawAuth(boolean canDraw) {
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no chat event reaches views that are about to be unbound; the
        // document manager is released and the bindings dropped before the super call.
        EventBus.getDefault().unregister(this);
        CCDocViewManager.getInstance().release();
        unbinder.unbind();
        super.onDestroy();
    }
}
