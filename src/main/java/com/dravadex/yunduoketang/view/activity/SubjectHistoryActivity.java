/*
 * Shows the practice history as three tabs (chapter, quick test and paper), each a
 * SubjectHistoryFragment in a ViewPager under a sliding tab bar. initViewPager runs from both
 * onCreate and onResume. It relabels the tabs from the first stored TikuTopicConfig, sizes each
 * tab to fit its text, sets a new adapter over the same fragment list and restores the last
 * selected tab. The progress methods, keyed by exercise type, share one progress dialog across the
 * three loads.
 */
package com.dravadex.yunduoketang.view.activity;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.ScreenUtils;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.fragment.SubjectHistoryFragment;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseTypeEnum;
import com.dravadex.yunduoketang.view.widget.ViewPager;
import com.dravadex.yunduoketang.view.widget.YunduoSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 做题记录
 */
public class SubjectHistoryActivity extends SubjectBaseActivity {
    /**
     * Shared by all instances of this class. initViewPager writes config names into it in place,
     * and its order must match the order of the fragments built there.
     */
    public static String[] mTabs = {
            ExerciseTypeEnum.EXERCISE_TYPE_CHAPTER.getDesc(),
            ExerciseTypeEnum.EXERCISE_TYPE_15.getDesc(),
            ExerciseTypeEnum.EXERCISE_TYPE_PAPER.getDesc(),
    };

    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar_right)
    Button mMenu;
    @BindView(R.id.subject_history_vp)
    ViewPager mPaperViewPager;
    @BindView(R.id.slidingtablayout)
    YunduoSlidingTabLayout slidingtablayout;

    /**
     * Filled only while empty, so each rebuild reuses the same three fragments.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Inject
    DaoSession mDaoSession;

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    @OnClick(R.id.toolbar_left)
    void back() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_history);
        ButterKnife.bind(this);
        initToolBar();
        initViewPager();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    public void initView() {
    }

    public void initToolBar() {
        Drawable drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        Drawable drawableMenu = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.other), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawableMenu.setBounds(0, 0, drawableMenu.getMinimumWidth(), drawableMenu.getMinimumHeight());

        mBack.setCompoundDrawables(drawable, null, null, null);
        mMenu.setCompoundDrawables(null, null, drawableMenu, null);

        mMenu.setVisibility(View.GONE);

        // Three density-independent pixels, for example 9 px at density 3.0.
        mTitle.setCompoundDrawablePadding((int) (getResources().getDisplayMetrics().density * 3));
        mTitle.setText("做题记录");

        // -1 is stored when the extra was not passed.
        mSubjectId = getIntent().getIntExtra("subjectId", -1);
        mTikuId = getIntent().getIntExtra("tikuId", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so tab names from a
        // changed config appear when the screen comes back.
        initViewPager();
    }

    /**
     * The tab last picked by the user. It survives rebuilds, so setCurrentTab at the end of
     * initViewPager can restore it.
     */
    int currentPosition = 0;

    private void initViewPager() {
        // Only the first stored config row is read, and an empty name keeps the current label.
        List<TikuTopicConfig> list = mDaoSession.getTikuTopicConfigDao().loadAll();
        if (CheckUtil.isNotEmpty(list)) {
            TikuTopicConfig config = list.get(0);
            if (CheckUtil.isNotEmpty(config.getChapterTestName())) {
                mTabs[0] = config.getChapterTestName();
            }
            if (CheckUtil.isNotEmpty(config.getQuickTestName())) {
                mTabs[1] = config.getQuickTestName();
            }
            if (CheckUtil.isNotEmpty(config.getSimulatedTestName())) {
                mTabs[2] = config.getSimulatedTestName();
            }
        }

        int tabTextSize = (int) mCtx.getResources().getDimension(R.dimen.title_text_size);
        // Each tab gets its text width plus 30 px, raised to at least a third of the screen. On a
        // 1080 px screen the minimum is 360, so a 200 px label becomes 360 while a 400 px label
        // gets 430.
        int mTabWidth = (int) (ScreenUtils.getScreenWidth(mCtx) / (float) 3);
        slidingtablayout.setTabPadding(0);
        int width0 = (int) (CommonUtil.getTextWidth(mCtx, mTabs[0], tabTextSize)) + 30;
        int width1 = (int) (CommonUtil.getTextWidth(mCtx, mTabs[1], tabTextSize)) + 30;
        int width2 = (int) (CommonUtil.getTextWidth(mCtx, mTabs[2], tabTextSize)) + 30;

        width0 = width0 <= mTabWidth ? mTabWidth : width0;
        width1 = width1 <= mTabWidth ? mTabWidth : width1;
        width2 = width2 <= mTabWidth ? mTabWidth : width2;
        slidingtablayout.setmTabWidthItem0(width0);
        slidingtablayout.setmTabWidthItem1(width1);
        slidingtablayout.setmTabWidthItem2(width2);

        slidingtablayout.setIndicatorColor(CommonUtil.getColor(R.color.blue));
        slidingtablayout.setTextSelectColor(CommonUtil.getColor(R.color.black));
        slidingtablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.subject_unselect_tab_color));
        slidingtablayout.setDividerColor(CommonUtil.getColor(R.color.tab_underline_color));

        if (CheckUtil.isEmpty(mFragments)) {
            mFragments = new ArrayList<>();
            mFragments.add(SubjectHistoryFragment.newInstance(this, ExerciseTypeEnum.EXERCISE_TYPE_CHAPTER));
            mFragments.add(SubjectHistoryFragment.newInstance(this, ExerciseTypeEnum.EXERCISE_TYPE_15));
            mFragments.add(SubjectHistoryFragment.newInstance(this, ExerciseTypeEnum.EXERCISE_TYPE_PAPER));
        }

        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate fragments.
        mPaperViewPager.setOffscreenPageLimit(3);
        mPaperViewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), mFragments));
        slidingtablayout.setViewPager(mPaperViewPager, mTabs);

        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentPosition = position;
            }

            @Override
            public void onTabReselect(int position) {
                currentPosition = position;
            }
        });
        slidingtablayout.setCurrentTab(currentPosition);
        slidingtablayout.notifyDataSetChanged();
    }

    /**
     * One flag per exercise type, true while that type's load is in progress.
     */
    boolean load_chapter = false;
    boolean load_15 = false;
    boolean load_pager = false;

    /**
     * Marks the type as loading and shows the shared dialog if it is not already visible. A null
     * type throws from the switch.
     */
    public void showProgressDialog(ExerciseTypeEnum exerciseTypeEnum) {
        switch (exerciseTypeEnum) {
            case EXERCISE_TYPE_CHAPTER:
                load_chapter = true;
                break;
            case EXERCISE_TYPE_15:
                load_15 = true;
                break;
            case EXERCISE_TYPE_PAPER:
                load_pager = true;
                break;
        }
        Dialog dialog = getIProgressDialog();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideProgressDialog(ExerciseTypeEnum exerciseTypeEnum) {
        switch (exerciseTypeEnum) {
            case EXERCISE_TYPE_CHAPTER:
                load_chapter = false;
                break;
            case EXERCISE_TYPE_15:
                load_15 = false;
                break;
            case EXERCISE_TYPE_PAPER:
                load_pager = false;
                break;
        }
        // The dialog closes only once all three flags are clear. For example, if chapter and paper
        // loads both started, hiding chapter leaves the dialog open until paper is hidden too.
        if (!load_chapter && !load_15 && !load_pager) {
            Dialog dialog = getIProgressDialog();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
