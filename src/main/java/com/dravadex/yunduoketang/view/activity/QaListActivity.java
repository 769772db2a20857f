/*
 * Opens the Q&A list in one of two modes chosen by the launching intent, with a QaListFragment
 * filling the whole content area. A TYPE of 3, which is also the value when the extra is absent,
 * gives the home-page list keyed by the tab title. Any other TYPE gives a course list keyed by the
 * course id, two item ids and the course name. The injected network and database handles are
 * handed to callers through the tab interface.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.fragment.QaListFragment;
import com.dravadex.yunduoketang.view.fragment.component.MenuBarTab;

import javax.inject.Inject;

public class QaListActivity extends BaseActivity implements MenuBarTab {

    private int type;
    private QaListFragment mFragment;
    private long courseId;
    private int itemOneId;
    private int itemSecondId;
    private String courseName;
    private int courseFlag;//1是课程学习时的问答，0是首页中的问答列表

    @Inject NetManager mNetManager;
    @Inject DaoSession mDaoSession;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("TYPE", 3);
        String homeTabTitle = intent.getStringExtra("homeTabTitle");
        if (type == 3) {
            courseFlag = 0;
            mFragment = QaListFragment.newInstance(homeTabTitle);
        }
        else {
            courseFlag = 1;
            // A missing id defaults to -1 and is passed to the fragment unchanged.
            courseId = intent.getLongExtra("courseId", -1);
            itemOneId = intent.getIntExtra("itemOneId", -1);
            itemSecondId = intent.getIntExtra("itemSecondId", -1);
            courseName = intent.getStringExtra("courseName");
            mFragment = QaListFragment.newInstance(courseId, itemOneId, itemSecondId, courseName);
        }
        // After the activity is recreated, the fragment manager already holds the earlier
        // fragment; reusing it avoids stacking a second copy, and the instance just built is
        // dropped.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof QaListFragment) {
            mFragment = (QaListFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        } else {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commit();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Relies on mFragment having been set in onCreate, and every branch of getIntentData sets
        // it.
        mFragment.showBackIcon();
    }

    @Override protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override public NetManager getNetManager() {
        return mNetManager;
    }

    @Override public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
