/*
 * Builds a custom practice from the picks on this screen and opens it. Each click handler updates
 * its part of the state and calls refresh, which redraws every button from that state. Starting
 * checks that the subject database exists, draws random top-level topics matching the picks, and
 * saves a new local exercise with one blank answer row per topic. It then opens TopicActivity for
 * that exercise and closes itself.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseAnswerNetDao;
import com.dravadex.yunduoketang.database.dao.TikuUserWrongDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseStatusEnum;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseTypeEnum;
import com.dravadex.yunduoketang.view.typeEnum.TopicType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Builds a practice of the subject (key_subjectId, key_tikuId) from choices: topic types (the first
 * button is all types), which topics (all, not yet done, done wrong) and how many, as practice
 * (with the answer button) or as a test; then answers it in TopicActivity.
 */
public class TopicOptionConfigActivity extends SubjectBaseActivity {
    /**
     * Indexes match the category buttons and mCategory: 0 all, 1 not done, 2 wrong.
     */
    private static final String[] CATEGORIES = {"全部题目", "未做题目", "错题"};
    /**
     * Indexes match the number buttons; mNumber holds the value, not the index.
     */
    private static final int[] NUMBERS = {10, 20, 30};
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    Button mBack;
    TextView mTitle;
    TextView tv_top_title;
    TextView tv_bottom_title;
    ImageView img_lx;
    List<SuperButton> numberViews;
    List<SuperButton> categoryViews;
    /**
     * Button 0 is all types and button i is TopicType i-1, the same mapping pickTopics uses.
     */
    List<SuperButton> typeViews;

    /**
     * Holds type-button indexes; 0 means all types, and after onCreate the set is never empty.
     */
    private final Set<Integer> mTypes = new HashSet<>();
    private int mCategory = 0;
    private int mNumber = NUMBERS[0];
    private boolean mPractice = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_option_config);
        ButterKnife.bind(this);
        mTikuId = getIntent().getIntExtra("key_tikuId", -1);
        mSubjectId = getIntent().getIntExtra("key_subjectId", -1);
        mTitle.setText("自定义练习");
        typeViews.get(0).setText("全部题型");
        // Button i is labelled with TopicType i-1, so the list is expected to hold one more button
        // than there are types.
        for (int i = 1; i < typeViews.size(); i++) {
            typeViews.get(i).setText(TopicType.values()[i - 1].value());
        }
        for (int i = 0; i < categoryViews.size(); i++) {
            categoryViews.get(i).setText(CATEGORIES[i]);
        }
        for (int i = 0; i < numberViews.size(); i++) {
            numberViews.get(i).setText(NUMBERS[i] + "题");
        }
        // Starts with all types selected.
        mTypes.add(0);
        refresh();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    void back() {
        finish();
    }

    /**
     * All types stands alone; a type toggles, and none left means all again.
     */
    void onTypeViewClick(SuperButton view) {
        // Example: from {0}, clicking 2 gives {2}, clicking 3 gives {2,3}, and clicking 2 and 3
        // again empties the set, so it returns to {0}.
        int index = typeViews.indexOf(view);
        if (index == 0) {
            mTypes.clear();
            mTypes.add(0);
        } else {
            mTypes.remove(0);
            // remove returns false when the type was not picked, so the same call both adds and
            // removes.
            if (!mTypes.remove(index)) mTypes.add(index);
            if (mTypes.isEmpty()) mTypes.add(0);
        }
        refresh();
    }

    void onCategoryViewClick(SuperButton view) {
        mCategory = categoryViews.indexOf(view);
        refresh();
    }

    void onNumberViewClick(View view) {
        mNumber = NUMBERS[numberViews.indexOf(view)];
        refresh();
    }

    /**
     * img_lx picks practice, img_ks a test.
     */
    void OnCTViewClick(View view) {
        mPractice = view.getId() == R.id.img_lx;
        refresh();
    }

    void OnBottomViewClick(View view) {
        // Without the subject's downloaded database there are no topics to draw.
        if (!getSubjectDbFile(this, mTikuId).exists()) {
            ToastUtil.showStringToast(this, "暂无题库数据");
            return;
        }
        List<Integer> topicIds = pickTopics();
        if (topicIds.isEmpty()) {
            ToastUtil.showStringToast(this, "没有符合条件的试题");
            return;
        }
        // Practice is stored as a chapter exercise and a test as the 15 type; TopicActivity
        // receives the type's code as CHAPTERMODE.
        ExerciseTypeEnum type = mPractice ? ExerciseTypeEnum.EXERCISE_TYPE_CHAPTER : ExerciseTypeEnum.EXERCISE_TYPE_15;
        int userId = (int) Setting.getInstance(this).getUserId();
        TikuUserExercise exercise = new TikuUserExercise(null, 0, userId, type.getName(), DateUtil.getNow().getTime(),
                ExerciseStatusEnum.EXERCISE_STATUS_ING.getName(), topicIds.size(), mTikuId, mSubjectId,
                (int) Setting.getInstance(this).getCompanyId(), 1);
        // The row id exists only after the insert, so it is written back as the exercise id with a
        // second update.
        int exerciseId = (int) mDaoSession.getTikuUserExerciseDao().insert(exercise);
        exercise.setExerciseId(exerciseId);
        mDaoSession.getTikuUserExerciseDao().update(exercise);
        List<TikuUserExerciseAnswerNet> answers = new ArrayList<>();
        for (int topicId : topicIds) {
            // Blank answers with flag 0; an empty answer keeps these rows out of the not-done
            // filter's done set.
            answers.add(new TikuUserExerciseAnswerNet(null, exerciseId, topicId, userId, "", 0));
        }
        mDaoSession.getTikuUserExerciseAnswerNetDao().insertInTx(answers);

        // BATCHID_ORG 0 makes it a local exercise, so TopicActivity reads its topics from the rows
        // just inserted; finishing here keeps back from returning to the picks.
        Intent intent = new Intent(this, TopicActivity.class);
        intent.putExtra("MODE", 0);
        intent.putExtra("CHAPTERMODE", type.getCode());
        intent.putExtra("BATCHID", exerciseId);
        intent.putExtra("KEY_EXERCISEID", exerciseId);
        intent.putExtra("BATCHID_ORG", 0);
        intent.putExtra("key_title_name", mPractice ? "自定义练习" : "自定义测试");
        intent.putExtra("key_subjectId", mSubjectId);
        intent.putExtra("key_tikuId", mTikuId);
        startActivity(intent);
        finish();
    }

    /**
     * Random top-level topics of the subject's papers of the chosen types, kept to the chosen kind,
     * at most the number chosen.
     */
    private List<Integer> pickTopics() {
        List<String> args = new ArrayList<>();
        // PARENT_ID <= 0 keeps top-level topics only; papers are limited to this subject.
        StringBuilder sql = new StringBuilder("SELECT REMOTE_ID FROM TIKU_TOPIC WHERE PARENT_ID <= 0"
                + " AND PAPER_ID IN (SELECT REMOTE_ID FROM TIKU_PAPER WHERE SUBJECT_ID = ?)");
        args.add(String.valueOf(mSubjectId));
        if (!mTypes.contains(0)) {
            sql.append(" AND UPPER(TOPIC_TYPE) IN (");
            for (int index : mTypes) {
                // The first placeholder comes while args holds only the subject id. Example: types
                // {1,3} give IN (?,?) with the names of TopicType 0 and 2.
                sql.append(args.size() == 1 ? "?" : ",?");
                args.add(TopicType.values()[index - 1].name());
            }
            sql.append(")");
        }
        // Random order makes each start draw a different sample.
        sql.append(" ORDER BY RANDOM()");
        Set<Integer> done = new HashSet<>();
        Set<Integer> wrong = new HashSet<>();
        int userId = (int) Setting.getInstance(this).getUserId();
        if (mCategory == 1) {
            // Done means any non-empty answer by this user in any exercise, not only this
            // subject's.
            for (TikuUserExerciseAnswerNet answer : mDaoSession.getTikuUserExerciseAnswerNetDao().queryBuilder()
                    .where(TikuUserExerciseAnswerNetDao.Properties.UserId.eq(userId),
                            TikuUserExerciseAnswerNetDao.Properties.UserAnswer.notEq("")).list()) {
                done.add(answer.getTopicId());
            }
        } else if (mCategory == 2) {
            // Only wrong-book rows with DelFlag 0 count.
            for (TikuUserWrong item : mDaoSession.getTikuUserWrongDao().queryBuilder()
                    .where(TikuUserWrongDao.Properties.UserId.eq(userId),
                            TikuUserWrongDao.Properties.DelFlag.eq(0)).list()) {
                wrong.add(item.getTopicId());
            }
        }
        List<Integer> topicIds = new ArrayList<>();
        try (Cursor cursor = getYunduoSubjectDb().rawQuery(sql.toString(), args.toArray(new String[0]))) {
            // Filtering happens after the random order and stops at mNumber, so fewer topics come
            // back when not enough match.
            while (cursor.moveToNext() && topicIds.size() < mNumber) {
                int topicId = cursor.getInt(0);
                if ((mCategory == 1 && done.contains(topicId)) || (mCategory == 2 && !wrong.contains(topicId))) continue;
                topicIds.add(topicId);
            }
        }
        return topicIds;
    }

    private void refresh() {
        // Redraws every button from the state, so the handlers never colour buttons themselves.
        for (int i = 0; i < typeViews.size(); i++) select(typeViews.get(i), mTypes.contains(i));
        for (int i = 0; i < categoryViews.size(); i++) select(categoryViews.get(i), i == mCategory);
        for (int i = 0; i < numberViews.size(); i++) select(numberViews.get(i), NUMBERS[i] == mNumber);
        tv_top_title.setText(mPractice ? "练习模式：可随时查看答案" : "测试模式：交卷后查看答案");
        tv_bottom_title.setText(mPractice ? "开始练习" : "开始测试");
        img_lx.setBackgroundColor(CommonUtil.getColor(mPractice ? R.color.blue : R.color.gray_five));
        findViewById(R.id.img_ks).setBackgroundColor(CommonUtil.getColor(mPractice ? R.color.gray_five : R.color.blue));
    }

    private void select(SuperButton button, boolean selected) {
        // Blue with white text when selected, grey with darker grey text otherwise.
        button.setShapeSolidColor(CommonUtil.getColor(selected ? R.color.blue : R.color.gray_five)).setUseShape();
        button.setTextColor(CommonUtil.getColor(selected ? R.color.white : R.color.gray_two));
    }
}
