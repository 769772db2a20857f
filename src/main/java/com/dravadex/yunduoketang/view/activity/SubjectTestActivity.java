/*
 * Activity that reads a TestDetail from its launching intent, copies the category and subject ids
 * into mTikuId and mSubjectId, and then calls checkTikuVersion on the injected
 * SubjectTestPresenter. Injection happens in createComponent through a child component built with
 * a SubjectTestModule for this activity. The layout is set and bound before initView reads the
 * intent.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.bean.TestDetail;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.view.activity.module.SubjectTestModule;
import com.dravadex.yunduoketang.view.activity.presenter.SubjectTestPresenter;

import javax.inject.Inject;

public class SubjectTestActivity extends SubjectBaseActivity {
    /**
     * Intent extra key under which the caller must put a serializable TestDetail; initView uses
     * the result directly, so the extra is required.
     */
    public static String KEY_DETAIL = "getTestDetail";
    @Inject
    public SubjectTestPresenter mPresenter;

    @Inject
    DaoSession mDaoSession;

    @Inject
    NetManager mNetManager;



    /**
     * Returns the field filled by the members injector.
     */
    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.title)
    TextView mTitle;

    TestDetail testDetail;


    @OnClick(R.id.toolbar_left)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_test);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void createComponent() {
        // plus(new SubjectTestModule(this)) builds a child component for this screen, which then
        // fills mPresenter, mDaoSession and mNetManager.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().plus(new SubjectTestModule(this)).inject(this);
    }

    private void initView() {
        Drawable d = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        mBack.setCompoundDrawables(d, null, null, null);

        testDetail = (TestDetail) BundleUtil.getSerializableFormBundle(getIntent().getExtras(), KEY_DETAIL);
        // Both ids are assigned before checkTikuVersion is called on the next lines.
        mTikuId=testDetail.getCategoryId();
        mSubjectId= testDetail.getSubjectId();
        mPresenter.checkTikuVersion();
    }
    /**
     * Ends the activity the same way back does.
     */
    public void progressOver(){
        finish();
    }
}
