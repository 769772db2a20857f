/*
 * Abstract fragment base that builds its content view once and keeps it for reuse, then turns
 * Android lifecycle and setUserVisibleHint calls into the hooks onFirstUserVisible, onUserVisible
 * and onUserInvisible. Subclasses must implement initView, which has to call setContentView, and
 * setListener. onCreateView runs both of these only the first time. initPrepare is reached from
 * onActivityCreated and from the first visible hint. The isPrepared flag decides whether
 * initPrepare fires onFirstUserVisible or only marks the fragment as prepared. The private
 * first-time flags make sure the initial resume and the initial hints do not also trigger
 * onUserVisible or onUserInvisible.
 */
package com.gensee.rtdemo.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach to the runtime subclass's simple name, so each subclass logs under its own
     * name.
     */
    public String TAG;
    /**
     * Host activity saved in onAttach; setContentView inflates with it, so it is null until the
     * fragment is attached.
     */
    public Activity context;
    /**
     * Filled by setContentView from inside initView and kept across view re-creation; onCreateView
     * returns it as the fragment's view.
     */
    protected View mContentView;
    //是否准备完毕
    public boolean isPrepared;
    protected int moreSpanCount = 4;
    protected int oneSpanCount = 1;

    protected void noticeError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both fields are assigned before super.onAttach so they are ready for everything that runs
     * afterwards.
     */
    @Override
    public void onAttach(Activity context) {

        this.context = context;
        TAG = getClass().getSimpleName();

        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclass hook that runs after super.onCreate and before any view is built.
        onCreateComponent();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so isPrepared is already true here and this call fires
        // onFirstUserVisible(true) on a fresh fragment.
        initPrepare();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view may still be attached to the container of the previous view pass. It is
        // removed from that parent first because a view with a parent cannot be added again;
        // Android would throw IllegalStateException.
        if (mContentView == null) {
            initView(savedInstanceState);
            setListener();
            isPrepared = true;
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    /**
     * Default no-op; override to set up non-view state in onCreate.
     */
    protected void onCreateComponent() {
    }

    /**
     * Must call setContentView; if it does not, mContentView stays null and the fragment has no
     * view.
     */
    protected abstract void initView(Bundle savedInstanceState);

    protected void hideKeyboard() {
        // Uses the window's decor view token, so it works without knowing which view holds focus;
        // this needs an attached activity.
        InputMethodManager inputMethod = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethod.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void hideKeyboard(View view) {
        InputMethodManager inputMethod = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethod.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected abstract void setListener();

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume is skipped because the initial display is already handled through
        // initPrepare. Later resumes report onUserVisible only when the visible hint is true, e.g.
        // when returning from another activity.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: a pause only counts as hiding if the fragment was the visible one.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first true hint goes through initPrepare instead of onUserVisible, and the first
        // false hint goes to onFirstUserInvisible. Every later hint maps straight to onUserVisible
        // or onUserInvisible.
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }


    /**
     * Two callers race to this method: onActivityCreated and the first visible hint. If the hint
     * arrives before the view exists, isPrepared is false, so the call only sets it. If isPrepared
     * is already true, onFirstUserVisible runs and is passed true on its first call only. For
     * example, onCreateView, then onActivityCreated, then a true hint gives
     * onFirstUserVisible(true) and then onFirstUserVisible(false).
     */
    public synchronized void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible(isFirstUserVisible);
            isFirstUserVisible = false;
        } else {
            isPrepared = true;
        }
    }

    /**
     * Lets onResume skip exactly one call.
     */
    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    /**
     * Becomes false after the first onFirstUserVisible, so later calls receive first == false.
     */
    private boolean isFirstUserVisible = true;

    public abstract void onFirstUserVisible(boolean first);

    public abstract void onUserVisible();

    public abstract void onUserInvisible();

    /**
     * Default no-op for the very first false visibility hint.
     */
    public void onFirstUserInvisible() {

    }


    protected void setContentView(int layoutResID) {

        // Inflates with a null root, so the layout's root layout params are not applied until a
        // container adds the view.
        mContentView = LayoutInflater.from(context).inflate(layoutResID, null);


    }
}
