/*
 * Hosts OpenCourseListFragment directly in the window's content container. The fragment's title
 * comes from the homeTabTitle extra, or from the openCourse string when that extra is empty. After
 * the activity is recreated, the existing fragment is found again by container id instead of
 * adding a second one. The injected NetManager and DaoSession are exposed through the MenuBarTab
 * getters, and on every resume the fragment is asked to show its back icon.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.fragment.OpenCourseListFragment;
import com.dravadex.yunduoketang.view.fragment.component.MenuBarTab;

import javax.inject.Inject;

public class OpenCourseListActivity extends BaseActivity implements MenuBarTab {

    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;
    private OpenCourseListFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra("homeTabTitle");
        if (CheckUtil.isEmpty(title)) {
            title = getString(R.string.openCourse);
        }
        if (savedInstanceState != null) {
            mFragment = (OpenCourseListFragment) getSupportFragmentManager()
                    .findFragmentById(android.R.id.content);
        }
        if (mFragment == null) {
            mFragment = OpenCourseListFragment.newInstance(title);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mFragment is always set by onCreate, either restored or newly added, so it is non-null
        // here.
        mFragment.showBackIcon();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        YunApplation appApplication = (YunApplation) getApplication();
        appApplication.getAppComponent().inject(this);
    }

    @Override
    public NetManager getNetManager() {
        return mNetManager;
    }

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
