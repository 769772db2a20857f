package com.dravadex.yunduoketang.view.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseNetDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.TikuBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.fragment.SubjectQuickBaseFragment;
import com.dravadex.yunduoketang.view.fragment.SubjectSimulationBaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseTypeEnum;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The practice page of one subject of a question bank: quick practice and mock papers in tabs,
 * the subject's name as the title (the subclass lets the user switch subject from it), and an
 * options button. The bank's database is fetched when missing or of another version; without
 * the bank's topics the page shows an empty hint instead.
 */
public class SubjectPaperTypeBaseActivity extends SubjectBaseActivity {
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    TextView mTitle;
    Button mMenu;
    EmptyHintView emptyView;
    ViewPager mPaperViewPager;
    SlidingTabLayout slidingtablayout;

    protected Drawable mDown;
    protected Drawable mUp;
    protected String mSubjectName;
    /**
     * The subject shown, once the bank's subject list has loaded.
     */
    protected Subject disciplineBean;
    private SubjectSimulationBaseFragment mSimulationFragment;

    /**
     * Opens the page of the subject in the bundle (subjectId, subjectName, tikuId) in the bank's
     * template: the second template's page or the first one's.
     */
    public static void toTikuTypePage(DaoSession daoSession, Context context, Bundle bundle) {
        ThemeModeEnum mode = ThemeModeEnum.MODE_ONE;
        List<TemplateStyle> styles = daoSession.getTemplateStyleDao().loadAll();
        if (CheckUtil.isNotEmpty(styles)) {
            mode = ThemeModeEnum.getTypeEnumByCodeWithDeafultType(styles.get(0).getTikuDetailTemplate(), ThemeModeEnum.MODE_ONE);
        }
        Intent intent = new Intent(context, mode == ThemeModeEnum.MODE_TWO
                ? SubjectPaperTypeTwoActivity.class : SubjectPaperTypeOneActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mSubjectId = extras.getInt("subjectId", -1);
            mTikuId = extras.getInt("tikuId", -1);
            mSubjectName = extras.getString("subjectName", "");
        }
    }

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * The quick practice and mock paper tabs, in the bank's template, named as the bank's
     * settings name them.
     */
    public void initViewPager() {
        ThemeModeEnum mode = ThemeModeEnum.MODE_ONE;
        List<TemplateStyle> styles = mDaoSession.getTemplateStyleDao().loadAll();
        if (CheckUtil.isNotEmpty(styles)) {
            mode = ThemeModeEnum.getTypeEnumByCodeWithDeafultType(styles.get(0).getTikuDetailTemplate(), ThemeModeEnum.MODE_ONE);
        }
        String[] titles = {ExerciseTypeEnum.EXERCISE_TYPE_15.getDesc(), ExerciseTypeEnum.EXERCISE_TYPE_PAPER.getDesc()};
        List<TikuTopicConfig> configs = mDaoSession.getTikuTopicConfigDao().loadAll();
        if (CheckUtil.isNotEmpty(configs)) {
            if (CheckUtil.isNotEmpty(configs.get(0).getQuickTestName())) titles[0] = configs.get(0).getQuickTestName();
            if (CheckUtil.isNotEmpty(configs.get(0).getSimulatedTestName())) titles[1] = configs.get(0).getSimulatedTestName();
        }
        mSimulationFragment = SubjectSimulationBaseFragment.getInstance(mode);
        mSimulationFragment.subjectPaperTypeBaseActivity = this;
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SubjectQuickBaseFragment.getInstance(mode));
        fragments.add(mSimulationFragment);
        mPaperViewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments));
        slidingtablayout.setViewPager(mPaperViewPager, titles);
    }

    /**
     * Shows the subject as the title and loads the bank's subjects and the subject's papers.
     */
    public void initView() {
        mTitle.setText(mSubjectName);
        mTitle.setCompoundDrawables(null, null, mDown, null);
        queryTikuSubjects();
        checkTikuVersion();
    }

    /**
     * The bank's database brought up to date first; without it the data that is here shows.
     */
    private void checkTikuVersion() {
        updateSubjectDb(mDaoSession, mNetManager, new SubjectDbListener() {
            @Override
            public void onReady() {
                showSubjectData();
            }

            @Override
            public void onFailed(String msg) {
                if (msg != null) ToastUtil.showStringToast(SubjectPaperTypeBaseActivity.this, msg);
                showSubjectData();
            }
        });
    }

    private void showSubjectData() {
        // After the pager has made its pages, which show the data.
        mPaperViewPager.post(this::loadSubjectData);
    }

    /**
     * Switches the page to another subject of the same bank.
     */
    public void changeSubject(Subject subject) {
        mSubjectId = subject.getSubjectId();
        mSubjectName = subject.getSubjectName();
        disciplineBean = subject;
        mTitle.setText(mSubjectName);
        initSimulateLast();
        loadSubjectData();
    }

    private void queryTikuSubjects() {
        JsonObject params = BasicBean.newInstanceIncludeMore(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("userId", Setting.getInstance(this).getUserId());
        mNetManager.getApiData("tiku/queryTikuList", params).subscribe(new YunduoProgressSubscriber<Response<String>>(this, false) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiListResult<TikuBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<TikuBean>>() {
                });
                if (result == null || result.getFlag() != 0 || result.getData() == null) return;
                for (TikuBean tiku : result.getData()) {
                    if (tiku.getTikuId() != mTikuId || tiku.getSubject() == null) continue;
                    for (Subject subject : tiku.getSubject()) {
                        if (subject.getSubjectId() == mSubjectId) disciplineBean = subject;
                    }
                    setSubjectData(tiku.getSubject());
                    initSimulateLast();
                }
            }
        });
    }

    /**
     * Reads the subject's papers from the bank's database and the user's mock exams of them from
     * the app's, and shows them; without any topic in the bank the empty view shows instead.
     */
    private void loadSubjectData() {
        if (!getSubjectDbFile(this, mTikuId).exists()) {
            hideDBView();
            return;
        }
        List<TikuPaper> papers = new ArrayList<>();
        try (Cursor cursor = getYunduoSubjectDb().rawQuery(
                "SELECT _id, REMOTE_ID, PAPER_NAME, SUBJECT_ID FROM TIKU_PAPER WHERE SUBJECT_ID = ?", new String[]{String.valueOf(mSubjectId)})) {
            while (cursor.moveToNext()) {
                papers.add(new TikuPaper(cursor.getLong(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3)));
            }
        } catch (RuntimeException e) {
            hideDBView();
            return;
        }
        Map<Integer, TikuUserExerciseNet> exercises = new HashMap<>();
        for (TikuUserExerciseNet exercise : mDaoSession.getTikuUserExerciseNetDao().queryBuilder()
                .where(TikuUserExerciseNetDao.Properties.UserId.eq(Setting.getInstance(this).getUserId()),
                        TikuUserExerciseNetDao.Properties.SubjectId.eq(mSubjectId),
                        TikuUserExerciseNetDao.Properties.ExerciseType.eq(ExerciseTypeEnum.EXERCISE_TYPE_PAPER.getName()))
                .list()) {
            exercises.put(exercise.getExerciseId(), exercise);
        }
        shwoDBView();
        if (mSimulationFragment != null) {
            mSimulationFragment.setData(papers, exercises);
        }
    }

    public void shwoDBView() {
        showRightButtonWithState(true);
        emptyView.setVisibility(View.GONE);
    }

    public void hideDBView() {
        showRightButtonWithState(false);
        showEmptyHintView();
    }

    /**
     * The options button shows and works only while the bank's data is there.
     */
    public void showRightButtonWithState(boolean enabled) {
        mMenu.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        mMenu.setEnabled(enabled);
    }

    public void showEmptyHintView() {
        emptyView.setHintContent("暂无题库数据");
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the subject shown is known; the subclass hands it to its options.
     */
    public void initSimulateLast() {

    }

    /**
     * The subjects of the bank, for the subclass's subject switcher.
     */
    public void setSubjectData(List<Subject> subjects) {

    }
}
