/*
 * Hosts a NewsListFragment as the whole screen. Its title comes from the "homeTabTitle" extra, or
 * from the news string when that extra is empty. The activity exposes its injected NetManager and
 * DaoSession through the MenuBarTab getters.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.fragment.NewsListFragment;
import com.dravadex.yunduoketang.view.fragment.component.MenuBarTab;

import javax.inject.Inject;

public class NewsActivity extends BaseActivity implements MenuBarTab {
    @Inject
    public NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;
    private NewsListFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("homeTabTitle");

        // After recreation the system has already restored the fragment into android.R.id.content.
        // Looking it up there avoids adding a second copy.
        if (savedInstanceState != null) {
            mFragment = (NewsListFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        // This also covers a restored state where no fragment was found, so mFragment is always
        // set before onResume uses it.
        if (mFragment == null) {
            mFragment = NewsListFragment.newInstance(CheckUtil.isEmpty(title) ? getString(R.string.news) : title);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commit();
        }
    }

    @Override
    protected void createComponent() {
        YunApplation application = (YunApplation) getApplication();
        application.getAppComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the fragment's back icon each time the screen comes to the front.
        mFragment.showBackIcon();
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
