/*
 * Drives the document board of a class room. showDoc, or the room's own document callbacks, set
 * docInfo, and turnTo moves its page, draws it on the board and sends the change through
 * CCDocViewManager. Page and draw rights start from the role in onViewCreated and are then changed
 * by the manager's talker callbacks, which also report to a DocHost activity. Manager listeners
 * are set in onViewCreated and cleared in onDestroyView, before the views are unbound.
 */
package com.bokecc.ccsskt.example.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bokecc.ccdocview.CCDocView;
import com.bokecc.ccdocview.CCDocViewManager;
import com.bokecc.ccdocview.CCDocWebView;
import com.bokecc.ccsskt.example.R;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.doc.DocInfo;
import com.github.rongi.rotate_layout.layout.RotateLayout;

import java.util.List;

/**
 * Lecture scene of a class room: the document board with its page bar and drawing tools, and the
 * video area. The teacher (role 0) may always turn pages and draw; any other member only while
 * the room has made them teacher on the document, or allowed them to draw. Each page turned is
 * sent to the room.
 */
public class LectureFragment extends Fragment implements CCDocViewManager.OnTalkerAuthDocListener,
        CCDocViewManager.OnDocPageChangeListener {
    /**
     * Role value returned by CCAtlasClient.getRole() for the teacher; only that role starts with
     * both rights and ignores changes to them.
     */
    private static final int ROLE_TEACHER = 0;

    RelativeLayout mDocArea;
    RelativeLayout mDocBottomLayout;
    ProgressBar mDocProgress;
    CCDocView mDocView;
    CCDocWebView mDocWebView;
    ImageButton mDocBack;
    ImageButton mDocForward;
    ImageButton mImgGrid;
    ImageButton mFullScreen;
    RelativeLayout mPrepareLayout;
    ProgressBar mPrepareBar;
    TextView mUpdateTip;
    ImageButton mExitFullScreen;
    RelativeLayout mVVideoLayout;
    RelativeLayout mHVideoLayout;
    RelativeLayout mVideoFullScreenLayout;
    RelativeLayout mSurfaceContainer;
    RelativeLayout mOtherLayout;
    ImageView mMicClose;
    RotateLayout mDocRotate;
    RelativeLayout mVideoLayout;
    RelativeLayout mVideoSurfaceContainer;
    LinearLayout mDrawLayout;
    ImageButton mClear;
    LinearLayout mPageChangeLayout;
    ImageButton mBarDocBack;
    ImageButton mBarDocForward;
    ImageButton mDrawPaint;
    TextView mDocIndex;
    ImageButton mUndo;

    private Unbinder unbinder;
    /**
     * Document on the board, null until showDoc or a room callback sets one; checkTurnPage and
     * updateIndex guard against null.
     */
    private DocInfo docInfo;
    /**
     * Both rights follow the role at first; afterwards only onSetTeacherStatus and onAuth change
     * them, and only for a non-teacher.
     */
    private boolean canTurnPage;
    private boolean canDraw;

    /**
     * The screen that holds the lecture, told what the user may do on the document and which page
     * it shows.
     */
    public interface DocHost {
        void onDocIndexChanged(String index);

        void onTurnPageAuth(boolean canTurnPage);

        void onDrawAuth(boolean canDraw);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cc_fragment_lecture, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean teacher = CCAtlasClient.getInstance().getRole() == ROLE_TEACHER;
        canTurnPage = teacher;
        canDraw = teacher;
        // The prepare layer stays until the room is live or the first page change arrives in
        // onDocPageChange.
        mPrepareLayout.setVisibility(CCAtlasClient.getInstance().isRoomLive() ? View.GONE : View.VISIBLE);
        mVideoSurfaceContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoFullScreenLayout.setVisibility(View.VISIBLE);
            }
        });
        // The listeners go to the shared manager, so this fragment gets the room's right and page
        // events until onDestroyView clears them.
        CCDocViewManager manager = CCDocViewManager.getInstance();
        manager.setOnTalkerAuthDocListener(this);
        manager.setDocPageChangeListener(this);
        manager.setDocHistory(mDocView, mDocWebView);
        // docInfo is still null here, so the index starts as an empty string.
        updateIndex();
    }

    /**
     * Puts a document on the board at its first page, for the whole room.
     */
    public void showDoc(DocInfo docInfo) {
        this.docInfo = docInfo;
        turnTo(0);
    }

    void toggleOperatingArea() {
        mDocBottomLayout.setVisibility(mDocBottomLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void docBack() {
        if (checkTurnPage()) {
            // Positions count from 0, so at 0 there is no earlier page.
            if (docInfo.getPosition() <= 0) {
                toast("已经是第一页");
            } else {
                turnTo(docInfo.getPosition() - 1);
            }
        }
    }

    public void docForward() {
        if (checkTurnPage()) {
            // With 5 pages the last position is 4, so a position of 4 or more only shows a toast.
            if (docInfo.getPosition() >= docInfo.getPageTotalNum() - 1) {
                toast("已经是最后一页");
            } else {
                turnTo(docInfo.getPosition() + 1);
            }
        }
    }

    void showDocImgGrid() {
        if (!checkTurnPage()) {
            return;
        }
        // Labels count from 1 while which counts from 0, so tapping the third label turns to
        // position 2.
        String[] pages = new String[docInfo.getPageTotalNum()];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = "第" + (i + 1) + "页";
        }
        new AlertDialog.Builder(getActivity()).setTitle(docInfo.getName())
                .setItems(pages, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        turnTo(which);
                    }
                }).show();
    }

    void docFullScreen() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mFullScreen.setVisibility(View.GONE);
        mExitFullScreen.setVisibility(View.VISIBLE);
        // In landscape the page bar appears only with the right to turn pages, and the vertical
        // video layout gives way to the horizontal one.
        mPageChangeLayout.setVisibility(canTurnPage ? View.VISIBLE : View.GONE);
        mVVideoLayout.setVisibility(View.GONE);
        mHVideoLayout.setVisibility(View.VISIBLE);
    }

    void docExitFullScreen() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mFullScreen.setVisibility(View.VISIBLE);
        mExitFullScreen.setVisibility(View.GONE);
        // Back in portrait the page bar is hidden whatever the rights.
        mPageChangeLayout.setVisibility(View.GONE);
        mVVideoLayout.setVisibility(View.VISIBLE);
        mHVideoLayout.setVisibility(View.GONE);
    }

    void barDocBack() {
        docBack();
    }

    void barDocForward() {
        docForward();
    }

    /**
     * Turns the finger pen on or off; tells whether it is on now.
     */
    public boolean showPaint() {
        // Without the right nothing changes and false is returned, which the host uses to unselect
        // its pen button.
        if (!canDraw) {
            toast("暂无画笔权限");
            return false;
        }
        // Flips the board's own state; the button and the return value are both read back from the
        // board after the flip.
        mDocView.setDrawEnabled(!mDocView.isDrawEnabled());
        mDrawPaint.setSelected(mDocView.isDrawEnabled());
        return mDocView.isDrawEnabled();
    }

    public void doClear() {
        mDocView.clear();
    }

    public void doUndo() {
        mDocView.undo();
    }

    /**
     * Shows the video area, or hides it.
     */
    public void toggleVideos() {
        mVideoLayout.setVisibility(mVideoLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void doExitVideoFullScreen() {
        mVideoFullScreenLayout.setVisibility(View.GONE);
    }

    private boolean checkTurnPage() {
        // The document is checked before the rights, so a missing document is reported even to a
        // member without rights.
        if (docInfo == null) {
            toast("暂无文档");
            return false;
        }
        if (!canTurnPage) {
            toast("暂无翻页权限");
            return false;
        }
        return true;
    }

    private void turnTo(int position) {
        // The step within the page goes back to 0 on each turn.
        docInfo.setPosition(position);
        docInfo.setStep(0);
        // The progress bar stays until onDocPageChange hides it.
        mDocProgress.setVisibility(View.VISIBLE);
        String url = showCurrentPage();
        // The room gets the URL actually shown, or the empty fallback, with the document's size
        // and mode; the last argument is always 0 here.
        CCDocViewManager.getInstance().docPageChange(docInfo.getDocId(), docInfo.getName(), position, url,
                docInfo.isUseSDK(), docInfo.getWidth(), docInfo.getHeight(), docInfo.getDocMode(), 0);
        updateIndex();
    }

    private String showCurrentPage() {
        List<String> urls = docInfo.getAllImgUrls();
        int position = docInfo.getPosition();
        // Falls back to an empty URL when there are no URLs or the position is outside them: 3
        // URLs at position 3 give "".
        String url = urls != null && position >= 0 && position < urls.size() ? urls.get(position) : "";
        mDocView.showPage(url);
        return url;
    }

    private void updateIndex() {
        // Shows the position counted from 1 over the total, so position 2 of 5 pages gives 3/5;
        // empty with no document or no pages.
        String index = docInfo == null || docInfo.getPageTotalNum() == 0 ? ""
                : (docInfo.getPosition() + 1) + "/" + docInfo.getPageTotalNum();
        mDocIndex.setText(index);
        // The host is told only when the activity implements DocHost, as TeacherActivity does.
        if (getActivity() instanceof DocHost) {
            ((DocHost) getActivity()).onDocIndexChanged(index);
        }
    }

    private boolean isSelf(String userId) {
        // A null id is never this user.
        return userId != null && userId.equals(CCAtlasClient.getInstance().getUserId());
    }

    private void toast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTeacherToTalkerAuth(int pageNumber) {
        // Moves only the stored position and the index text; the board is not redrawn here, and
        // the call is ignored when there is no document.
        if (docInfo != null) {
            docInfo.setPosition(pageNumber);
            updateIndex();
        }
    }

    @Override
    public void onSetTeacherToDoc(DocInfo docInfo, int pageIndex) {
        // The room's document object is taken as it comes, and the index text reads the page from
        // its own position.
        this.docInfo = docInfo;
        updateIndex();
    }

    @Override
    public void onSetTeacherToPage(DocInfo docInfo, int pageIndex) {
        this.docInfo = docInfo;
        updateIndex();
    }

    @Override
    public void onAuth(String userId, boolean isAuth) {
        // Changes for other users, and for a teacher who keeps all rights, are ignored.
        if (!isSelf(userId) || CCAtlasClient.getInstance().getRole() == ROLE_TEACHER) {
            return;
        }
        canDraw = isAuth;
        // Losing the right also turns the pen off and unselects its button; getting it back leaves
        // the pen off until showPaint.
        if (!isAuth) {
            mDocView.setDrawEnabled(false);
            mDrawPaint.setSelected(false);
        }
        // The draw tools show only while the right is held.
        mDrawLayout.setVisibility(isAuth ? View.VISIBLE : View.GONE);
        if (getActivity() instanceof DocHost) {
            ((DocHost) getActivity()).onDrawAuth(isAuth);
        }
    }

    @Override
    public void onSetTeacherStatus(String userId, boolean isSet) {
        if (!isSelf(userId) || CCAtlasClient.getInstance().getRole() == ROLE_TEACHER) {
            return;
        }
        // Only stored and passed on to the host; the page bar picks it up the next time full
        // screen opens.
        canTurnPage = isSet;
        if (getActivity() instanceof DocHost) {
            ((DocHost) getActivity()).onTurnPageAuth(isSet);
        }
    }

    @Override
    public void onDocPageChange(String docId) {
        // Any page change, of any document, ends both the prepare layer and the loading bar.
        mPrepareLayout.setVisibility(View.GONE);
        mDocProgress.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Cleared before unbinding so the manager stops calling into views that are gone.
        CCDocViewManager.getInstance().setOnTalkerAuthDocListener(null);
        CCDocViewManager.getInstance().setDocPageChangeListener(null);
        unbinder.unbind();
        super.onDestroyView();
    }
}
