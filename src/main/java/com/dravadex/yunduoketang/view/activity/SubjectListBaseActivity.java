/*
 * Shows the question-bank list fragment as the whole page, passing the launching intent's type and
 * "homeTabTitle" extras into it. Dagger fills the session and net manager in createComponent, and
 * getDaoSession and getNetManager return them. On every resume the fragment is told to show its
 * back icon, since here it is a page of its own rather than a tab.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.fragment.SubjectListFragment;
import com.dravadex.yunduoketang.view.fragment.component.MenuBarTab;

import javax.inject.Inject;

/**
 * The question banks on a page of their own: hosts SubjectListFragment, which takes the session
 * and net manager from this host. key_type 1000 in the extras shows "my" banks, anything else all.
 */
public class SubjectListBaseActivity extends BaseActivity implements MenuBarTab {
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    private SubjectListFragment mFragment;

    public static void toTikuListPage(Context context) {
        // With a null bundle the intent has no extras, so the fragment gets the KEY_SUBJECTS type
        // and a null home tab title.
        toTikuListPage(context, null);
    }

    public static void toTikuListPage(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SubjectListBaseActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // After recreation the fragment manager has already restored the fragment in
        // android.R.id.content, so it is looked up instead of being added a second time on top of
        // it.
        mFragment = savedInstanceState == null ? null
                : (SubjectListFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (mFragment == null) {
            // A missing type extra falls back to SubjectListFragment.KEY_SUBJECTS, and a missing
            // "homeTabTitle" extra gives null.
            mFragment = SubjectListFragment.newInstance(intent.getIntExtra(SubjectListFragment.KEY_TYPE, SubjectListFragment.KEY_SUBJECTS),
                    intent.getStringExtra("homeTabTitle"));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate sets mFragment on both of its paths, so it is not null by the time this runs.
        mFragment.showBackIcon();
    }

    @Override
    protected void createComponent() {
        // mDaoSession and mNetManager stay null until this injection has run.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    @Override
    public NetManager getNetManager() {
        return mNetManager;
    }
}
