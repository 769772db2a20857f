/*
 * Hosts a single VipAreaFragment in the window's content area, with its title taken from the
 * "homeTabTitle" intent extra, and exposes the injected NetManager and DaoSession through its
 * getters.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.fragment.VipAreaFragment;
import com.dravadex.yunduoketang.view.fragment.component.MenuBarTab;

import javax.inject.Inject;

public class VipAreaActivity extends BaseActivity implements MenuBarTab {

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    private VipAreaFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String tabTitle = getIntent().getStringExtra("homeTabTitle");
        // On recreation the fragment manager has already put the old fragment back in
        // android.R.id.content, so it is reused; adding a new one would stack a second copy. In
        // every other case a new fragment is created and added.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof VipAreaFragment) {
            mFragment = (VipAreaFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        } else {
            mFragment = VipAreaFragment.newInstance(tabTitle);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commit();
        }
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        YunApplation application = (YunApplation) getApplication();
        application.getAppComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both branches of onCreate assign mFragment before onResume, so the back icon is shown
        // again each time the screen returns to the foreground.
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
