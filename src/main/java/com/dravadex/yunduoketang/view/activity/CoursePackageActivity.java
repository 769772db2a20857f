/*
 * Shows a course package screen by placing a CoursePackageFragment as the whole content view.
 * startActivity puts a category code and a title into the intent, and onCreate reads them back
 * under the same keys. onCreate then takes a service class name from the first stored
 * SysConfigService row, or uses the title when the table is empty, and passes both values to the
 * fragment. mDaoSession must already be injected when onCreate reads it after super.onCreate.
 * Pressing back posts an event so the main screen can show its bottom bar again.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.event.CourseVisibleMainActivityBottomBarEvent;
import com.dravadex.yunduoketang.view.fragment.CoursePackageFragment;
import com.dravadex.yunduoketang.view.fragment.component.MenuBarTab;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CoursePackageActivity extends BaseActivity implements MenuBarTab {

    /**
     * Writes both extras under the same keys that onCreate reads with BundleUtil.
     */
    public static void startActivity(Context context, String categoryCode, String title) {
        Intent intent = new Intent(context,CoursePackageActivity.class);
        intent.putExtra(TITLE,title);
        intent.putExtra(KEY_CATEGORYCODE,categoryCode);
        context.startActivity(intent);
    }
    private CoursePackageFragment mFragment;

    @Inject
    NetManager mNetManager;

    /**
     * Request code for starting a page that returns a result to this one.
     */
    public static final int REQUEST_CODE = 1000;
    /**
     * Result code that CoursePackageCategoryActivity passes to setResult with the chosen category
     * code.
     */
    public static final int RESULT_CODE = 1001;

    public static final String KEY_CATEGORYCODE = "categoryCode";
    public static final String TITLE = "title";

    @Inject
    DaoSession mDaoSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        String categoryCode = BundleUtil.getStringFormBundle(bundle,KEY_CATEGORYCODE);
        String title = BundleUtil.getStringFormBundle(bundle,TITLE);

        // Loads every stored row, but only the first one is used below.
        List<SysConfigService> sysConfigServiceList = mDaoSession.getSysConfigServiceDao().loadAll();
        // If the table has no rows, the title itself becomes the service class name given to the
        // fragment.
        String serviceClassName = title;
        if (CheckUtil.isNotEmpty(sysConfigServiceList)){
            SysConfigService sysConfigService = sysConfigServiceList.get(0);
            serviceClassName = sysConfigService.getServiceClassPackageName();
        }

        // After recreation the fragment manager has already restored the fragment into
        // android.R.id.content, so it is looked up again rather than added a second time.
        if (savedInstanceState != null) {
            mFragment = (CoursePackageFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        // Covers the first launch, and also a restore that found no fragment in the container.
        if (mFragment == null) {
            mFragment = CoursePackageFragment.newInstance(categoryCode,serviceClassName);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,mFragment).commit();
        }
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // mFragment is always set in onCreate before this runs.
        mFragment.showBackIcon();
    }

    /**
     * Returns the injected instance; it stays null until injection has run.
     */
    @Override
    public NetManager getNetManager() {
        return mNetManager;
    }

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){//返回键处理
            EventBus.getDefault().post(new CourseVisibleMainActivityBottomBarEvent(View.VISIBLE));//如果点击返回事件，就让主页面准备显示按钮
        }
        // The key is not consumed, so default back handling still closes the activity after the
        // event is posted.
        return super.onKeyDown(keyCode, event);
    }
}
