/*
 * Works the fragment lifecycle into setup hooks and visibility callbacks. onCreate calls
 * onCreateComponent, and the first onCreateView calls initView and then setListener. Later
 * onCreateView calls reuse the same content view. Once onActivityCreated marks the fragment
 * prepared, user-visible hints, hide and show, pause and resume all go through dispatchVisible.
 * That method turns them into first visible, visible, first invisible and invisible calls. For
 * example, a ViewPager tab gets onFirstUserVisible when first shown, onFirstUserInvisible when
 * swiped away, and after that onUserVisible and onUserInvisible.
 */
package com.dravadex.yunduoketang.view.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dravadex.yunduoketang.net.subsciber.IProgressDialog;
import com.dravadex.yunduoketang.util.CanClickHelper;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;

/**
 * Base of the app's fragments: the subclass sets its layout in initView, injects in
 * onCreateComponent, and hears when it first becomes visible to the user, again visible, or
 * hidden, whether it lives in a ViewPager or is shown and hidden by a transaction.
 */
public abstract class BaseFragment extends Fragment implements IProgressDialog {
    /**
     * Set to the host activity in onAttach, so it is null before the fragment is attached.
     */
    public Activity context;
    protected final String TAG = getClass().getSimpleName();
    private LayoutInflater mInflater;
    private ViewGroup mContainer;
    protected View mContentView;
    private ProgressDialog mProgressDialog;
    private final CanClickHelper mCanClickHelper = new CanClickHelper();
    /**
     * Visibility changes before onActivityCreated are dropped; onActivityCreated then checks the
     * current hint itself.
     */
    private boolean isPrepared;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    /**
     * Lets onResume report visible only after a real pause, so the first resume after
     * onActivityCreated doesn't report twice.
     */
    private boolean isPaused;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateComponent();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        // The content view outlives onDestroyView. A later onCreateView detaches it from its old
        // parent, because a view can have only one parent.
        if (mContentView == null) {
            initView(savedInstanceState);
            setListener();
        } else if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible(true);
        }
    }

    /**
     * Coming back from another screen makes the shown fragment visible to the user again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPaused && getUserVisibleHint() && !isHidden()) dispatchVisible(true);
        isPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        if (getUserVisibleHint() && !isHidden()) dispatchVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared) dispatchVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isPrepared) dispatchVisible(!hidden);
    }

    private void dispatchVisible(boolean visible) {
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstUserVisible(true);
            } else {
                onUserVisible();
            }
        } else if (!isFirstVisible) {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * Inflates the fragment's layout into mContentView.
     */
    protected void setContentView(int layoutResId) {
        // Works only from initView, since mInflater and mContainer are set in onCreateView just
        // before initView is called.
        mContentView = mInflater.inflate(layoutResId, mContainer, false);
    }

    /**
     * Runs in onCreate, before any view exists; subclasses inject here.
     */
    protected void onCreateComponent() {

    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    /**
     * The first time the fragment shows to the user; the flag tells that it is visible.
     */
    public abstract void onFirstUserVisible(boolean isVisibleToUser);

    public abstract void onUserVisible();

    public void onFirstUserInvisible() {

    }

    public abstract void onUserInvisible();

    @Override
    public Dialog getIProgressDialog() {
        // Made on first use, so each fragment has at most one progress dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        return mProgressDialog;
    }

    public void notice(String content) {
        ToastUtil.showStringToast(getActivity(), content);
    }

    public void noticeError(String message) {
        notice(message);
    }

    /**
     * False for a second click within 500 ms of the last one allowed.
     */
    public boolean canClick() {
        return mCanClickHelper.canClick();
    }

    public void hideKeyboard() {
        View focus = getActivity() != null ? getActivity().getCurrentFocus() : null;
        // With no focused view in the activity, the content view's window token is used.
        if (focus == null) focus = mContentView;
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && focus != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before destruction, so the dialog does not outlive its window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
