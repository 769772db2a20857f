/*
 * Hosts one CourseFragment in the window's content area and wires its back control so that leaving
 * the screen first posts a CourseVisibleMainActivityBottomBarEvent with 0 and then finishes.
 * onCreate reuses the fragment that the fragment manager restored after recreation, or adds a new
 * one built from the "homeTabTitle" extra. createComponent injects the DaoSession and NetManager
 * fields from the application component and derives the activity component from it. getComponent
 * builds that activity component lazily on first request.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.component.CourseActivityComponent;
import com.dravadex.yunduoketang.view.activity.module.CourseActivityModule;
import com.dravadex.yunduoketang.view.event.CourseVisibleMainActivityBottomBarEvent;
import com.dravadex.yunduoketang.view.fragment.CourseFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CourseActivity extends BaseActivity {
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    CourseActivityComponent mMainActivityComponent;
    private CourseFragment fragment;

    public NetManager getMNetManager() {
        return mNetManager;
    }

    public DaoSession getMDaoSession() {
        return mDaoSession;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager has already re-added the fragment to
        // android.R.id.content, so looking it up here keeps a second copy from being stacked on
        // top.
        if (savedInstanceState != null) {
            fragment = (CourseFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        if (fragment == null) {
            FragmentTransaction mFT = getSupportFragmentManager().beginTransaction();
            fragment = CourseFragment.newInstance(getIntent().getStringExtra("homeTabTitle"));
            mFT.add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after onCreate has made sure fragment is non-null; the click
        // listener is simply replaced each time.
        fragment.getMBack().setVisibility(View.VISIBLE);
        fragment.getMBack().setOnClickListener(v -> {
            EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
            finish();
        });
    }


    /**
     * Returns the cached component and calls createComponent only when none has been built yet, so
     * repeated calls share one instance.
     */
    public CourseActivityComponent getComponent() {
        if (mMainActivityComponent == null) {
            createComponent();
        }
        return mMainActivityComponent;
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
        mMainActivityComponent = (((YunApplation) getApplication()).getAppComponent()).plus(new CourseActivityModule(this));
    }


    /**
     * Finishes directly without calling super; the bottom-bar event for the back key is posted in
     * onKeyDown.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event is posted before the key reaches super, so listeners are told before the
        // activity closes; other keys pass straight through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(0));
        }
        return super.onKeyDown(keyCode, event);

    }
}
