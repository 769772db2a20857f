/*
 * Shows one TopicFragment per topic in a pager and keeps the answer card, the submission and the
 * topic dialog in step with it. onCreate reads the extras and loads the topic ids, from the
 * subject database for a paper or from the stored answer rows otherwise, after a server fetch when
 * a server-kept exercise has no local rows yet. mTopicIds and mFragments are filled once, in the
 * same order, so a pager position indexes both. Actions that depend on saved answers first ask the
 * current page for its answer and then wait ANSWER_DELAY. Submitting finishes the exercise and
 * reopens this activity with the same extras in analysis mode.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseAnswerNetDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseNetDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.dialog.TopicDialog;
import com.dravadex.yunduoketang.view.fragment.TopicFragment;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseStatusEnum;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseTypeEnum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Answers an exercise one topic a page. MODE 0 does the topics, 1 shows their analysis;
 * CHAPTERMODE 2 is a mock paper (BATCHID the paper's remote id, its topics from the bank), any
 * other a batch whose topics are the answer rows of KEY_EXERCISEID; BATCHID_ORG 1 marks an
 * exercise the server keeps. The answer card lists the topics and hands in the exercise.
 */
public class TopicActivity extends SubjectBaseActivity implements TopicDialog.TopicDialogListener {
    /**
     * Request code that tells the answer card's result apart in onActivityResult.
     */
    private static final int REQUEST_CARD = 1;
    /**
     * The page answers through the bridge; actions that need the answer saved wait this long.
     */
    private static final long ANSWER_DELAY = 300;
    /**
     * Both injected fields are filled by the app component in createComponent; the session is also
     * handed out through getDaoSession.
     */
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    private int mMode;
    private int mChapterMode;
    /**
     * For a paper, the paper's remote id; submitPaper sends it as exerciseId whatever the mode.
     */
    private int mBatchId;
    /**
     * Key of this exercise's answer rows; sent as recordId for a server-kept exercise and used as
     * the local exercise key in finishExercise.
     */
    private int mExerciseId;
    private int mIsNet;
    private String mTitleName;
    /**
     * Text size for the pages, kept in the tiku preferences so it lasts across runs.
     */
    private int mWebTextSize;
    private ViewPager mViewPager;
    private TextView mIndex;
    private TextView mNext;
    /**
     * Both lists are filled only by showTopics and in the same order, so index i of either is
     * pager page i.
     */
    private final List<Integer> mTopicIds = new ArrayList<>();
    private final List<TopicFragment> mFragments = new ArrayList<>();
    /**
     * Topics marked while doing them (shown on the answer card) and topics collected.
     */
    private final Set<Integer> mSigned = new HashSet<>();
    /**
     * Starts empty on each launch and changes only after the server confirms, so the dialog knows
     * only of collections made in this session.
     */
    private final Set<Integer> mCollected = new HashSet<>();
    /**
     * Built on first use and reused for later topics.
     */
    private TopicDialog mTopicDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        Intent intent = getIntent();
        mMode = intent.getIntExtra("MODE", 0);
        // CHAPTERMODE defaults to 1, which is not the paper code, so a missing extra reads topics
        // from the answer rows.
        mChapterMode = intent.getIntExtra("CHAPTERMODE", 1);
        mBatchId = intent.getIntExtra("BATCHID", 0);
        mExerciseId = intent.getIntExtra("KEY_EXERCISEID", 0);
        mIsNet = intent.getIntExtra("BATCHID_ORG", 0);
        mTitleName = intent.getStringExtra("key_title_name");
        mTikuId = intent.getIntExtra("key_tikuId", -1);
        mSubjectId = intent.getIntExtra("key_subjectId", -1);
        // Falls back to the medium size when nothing has been saved yet.
        mWebTextSize = getTikuPreferences().getInt("text_size", TopicDialog.TEXTSIZE_MIDDLE);

        ((TextView) findViewById(R.id.title)).setText(mTitleName);
        mViewPager = findViewById(R.id.topic_viewpager);
        mIndex = findViewById(R.id.tv_topic_index);
        mNext = findViewById(R.id.tv_topic_next);
        findViewById(R.id.toolbar_left).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.toolbar_right).setOnClickListener(v -> showTopicDialog());
        // Does nothing on the first page.
        findViewById(R.id.tv_topic_prev).setOnClickListener(v -> {
            if (mViewPager.getCurrentItem() > 0) mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
        });
        // Waits for the current answer so the card counts it.
        findViewById(R.id.tv_topic_card).setOnClickListener(v -> afterAnswer(this::openAnswerCard));
        mNext.setOnClickListener(v -> {
            // On the last page the same button opens the answer card, as its label set in
            // updateIndex says.
            if (mViewPager.getCurrentItem() < mTopicIds.size() - 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            } else {
                afterAnswer(this::openAnswerCard);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Starts at 0, the page the pager shows first.
            private int mLast;

            @Override
            public void onPageSelected(int position) {
                // The topic left behind hands in its answer.
                mFragments.get(mLast).getAnswer();
                mLast = position;
                updateIndex();
            }
        });
        // Runs after the pager and the listener exist, because showTopics sets the adapter and the
        // index label.
        loadTopics();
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

    public int getWebTextSize() {
        return mWebTextSize;
    }

    /**
     * Private preference file shared with changeTextSize, under the key text_size.
     */
    private SharedPreferences getTikuPreferences() {
        return getSharedPreferences("tiku", MODE_PRIVATE);
    }

    /**
     * A topic of the wrong-answer book answered again: right ones have left the book.
     */
    public void handleWongWithUserAnser(boolean correct) {
        ToastUtil.showStringToast(this, correct ? "回答正确，已移出错题本" : "回答错误");
    }

    private void loadTopics() {
        // A server-kept exercise goes to the server only the first time; once its rows are copied
        // locally, later opens read them directly.
        if (mIsNet == 1 && getAnswers().isEmpty()) {
            queryLastAnswer();
        } else {
            showTopics(getTopicIds());
        }
    }

    private List<Integer> getTopicIds() {
        List<Integer> ids = new ArrayList<>();
        if (mChapterMode == ExerciseTypeEnum.EXERCISE_TYPE_PAPER.getCode()) {
            // The paper's topics; a material topic shows through its sub-topics.
            try (Cursor cursor = getYunduoSubjectDb().rawQuery("SELECT REMOTE_ID FROM TIKU_TOPIC WHERE PAPER_ID = ?"
                            + " AND REMOTE_ID NOT IN (SELECT PARENT_ID FROM TIKU_TOPIC WHERE PAPER_ID = ?) ORDER BY _id",
                    new String[]{String.valueOf(mBatchId), String.valueOf(mBatchId)})) {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getInt(0));
                }
            }
        } else {
            // Topics follow the answer rows in ascending Id, that is, in the order the rows were
            // inserted.
            for (TikuUserExerciseAnswerNet answer : getAnswers()) {
                ids.add(answer.getTopicId());
            }
        }
        return ids;
    }

    private List<TikuUserExerciseAnswerNet> getAnswers() {
        // Queried again on every call, so counts and states always come from the latest saved
        // answers; the user id is narrowed to int as it is stored.
        return mDaoSession.getTikuUserExerciseAnswerNetDao().queryBuilder()
                .where(TikuUserExerciseAnswerNetDao.Properties.ExerciseId.eq(mExerciseId),
                        TikuUserExerciseAnswerNetDao.Properties.UserId.eq((int) Setting.getInstance(this).getUserId()))
                .orderAsc(TikuUserExerciseAnswerNetDao.Properties.Id).list();
    }

    /**
     * An exercise the server keeps: its answers so far (for a batch, also its topics) come from
     * the server.
     */
    private void queryLastAnswer() {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("userId", Setting.getInstance(this).getUserId());
        params.addProperty("exerciseId", mExerciseId);
        mNetManager.postApiDataNoCache(UrlList.TIKU_QUERYLASTANSWER, params).subscribe(new YunduoProgressSubscriber<Response<String>>(this, this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiResult<List<TikuUserExerciseAnswerNet>> result = JsonUtil.json2Bean(response.body(),
                        new TypeToken<YunduoApiResult<List<TikuUserExerciseAnswerNet>>>() {
                        });
                // Flag 0 with data marks success. The server ids are dropped so insertion assigns
                // new local keys, and each row is rebound to this exercise and user so getAnswers
                // finds it.
                if (result != null && result.getFlag() == 0 && result.getData() != null) {
                    for (TikuUserExerciseAnswerNet answer : result.getData()) {
                        answer.setId(null);
                        answer.setExerciseId(mExerciseId);
                        answer.setUserId((int) Setting.getInstance(TopicActivity.this).getUserId());
                    }
                    mDaoSession.getTikuUserExerciseAnswerNetDao().insertInTx(result.getData());
                }
                // Runs even when the server reports a failure; with no rows saved, the empty list
                // ends the activity in showTopics.
                showTopics(getTopicIds());
            }

            @Override
            protected void onHandleError(Throwable e) {
                // A failed request also ends up in showTopics' empty case, which shows a toast and
                // closes.
                showTopics(new ArrayList<>());
            }
        });
    }

    private void showTopics(List<Integer> ids) {
        // No topics means nothing to show, so the activity closes instead of showing an empty
        // pager.
        if (ids.isEmpty()) {
            ToastUtil.showStringToast(this, "暂无试题");
            finish();
            return;
        }
        // Runs once per launch, since onCreate calls loadTopics only once, so nothing is added
        // twice.
        mTopicIds.addAll(ids);
        for (int topicId : ids) {
            mFragments.add(TopicFragment.newInstance(this, topicId, mMode, mChapterMode, mIsNet, mExerciseId));
        }
        mViewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), mFragments));
        updateIndex();
    }

    private void updateIndex() {
        int position = mViewPager.getCurrentItem();
        // Example: page 0 of 10 reads 1/10; on page 9 the next button reads the answer-card label.
        mIndex.setText((position + 1) + "/" + mTopicIds.size());
        mNext.setText(position < mTopicIds.size() - 1 ? "下一题" : "答题卡");
    }

    /**
     * Asks the page shown for its answer and runs the action once it is saved.
     */
    private void afterAnswer(Runnable action) {
        // Only answering mode has unsaved answers; analysis mode, or a pager without pages, runs
        // the action at once.
        if (mMode == 0 && !mFragments.isEmpty()) {
            mFragments.get(mViewPager.getCurrentItem()).getAnswer();
            // Posted on the pager, so the action runs on the main thread after the delay.
            mViewPager.postDelayed(action, ANSWER_DELAY);
        } else {
            action.run();
        }
    }

    @Override
    public void onBackPressed() {
        // Back also waits for the current answer to be saved before leaving.
        afterAnswer(TopicActivity.super::onBackPressed);
    }

    /**
     * The state of each topic for the card: done or not while answering, right or wrong after.
     */
    int[] getAnswerStates() {
        int[] states = new int[mTopicIds.size()];
        List<TikuUserExerciseAnswerNet> answers = getAnswers();
        // Each topic keeps the last matching row, since the inner loop overwrites on every match.
        for (int i = 0; i < states.length; i++) {
            TikuUserExerciseAnswerNet answer = null;
            for (TikuUserExerciseAnswerNet item : answers) {
                if (item.getTopicId() == mTopicIds.get(i)) answer = item;
            }
            // An empty user answer counts as not answered, like the blank rows created with the
            // exercise.
            boolean answered = answer != null && CheckUtil.isNotEmpty(answer.getUserAnswer());
            if (mMode == 0) {
                states[i] = answered ? AnswerCardActivity.STATE_ANSWERED : AnswerCardActivity.STATE_UNANSWERED;
            } else {
                // In analysis an unanswered topic shows as wrong, like a wrong answer.
                states[i] = answered && answer.getCorrectFlag() == 1 ? AnswerCardActivity.STATE_RIGHT : AnswerCardActivity.STATE_WRONG;
            }
        }
        return states;
    }

    private void openAnswerCard() {
        Intent intent = new Intent(this, AnswerCardActivity.class);
        intent.putExtra(AnswerCardActivity.KEY_TITLE, mTitleName);
        intent.putExtra(AnswerCardActivity.KEY_STATES, getAnswerStates());
        intent.putExtra(AnswerCardActivity.KEY_SIGNED, signedPositions());
        // Only answering mode lets the card hand the exercise in.
        intent.putExtra(AnswerCardActivity.KEY_CAN_SUBMIT, mMode == 0);
        startActivityForResult(intent, REQUEST_CARD);
    }

    /**
     * Turns signed topic ids into pager positions. Example: topics 5, 9, 12 with 12 signed give
     * the array {2}.
     */
    private int[] signedPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < mTopicIds.size(); i++) {
            if (mSigned.contains(mTopicIds.get(i))) positions.add(i);
        }
        int[] result = new int[positions.size()];
        for (int i = 0; i < result.length; i++) result[i] = positions.get(i);
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, cancelled cards or empty data change nothing.
        if (requestCode != REQUEST_CARD || resultCode != RESULT_OK || data == null) {
            return;
        }
        if (data.getBooleanExtra(AnswerCardActivity.KEY_SUBMIT, false)) {
            submitPaper();
        } else {
            // Without a position extra the card returns to page 0.
            mViewPager.setCurrentItem(data.getIntExtra(AnswerCardActivity.KEY_POSITION, 0));
        }
    }

    /**
     * Hands the exercise in: a signed-in user's answers and score go to tiku/submitPaper, then
     * the exercise is finished here and its analysis shows.
     */
    private void submitPaper() {
        int[] states = getAnswerStates();
        List<TikuUserExerciseAnswerNet> answers = getAnswers();
        int right = 0;
        JsonArray answerArray = new JsonArray();
        for (TikuUserExerciseAnswerNet answer : answers) {
            // Skips rows of topics not shown, so only the pages in view count.
            if (!mTopicIds.contains(answer.getTopicId())) continue;
            right += answer.getCorrectFlag() == 1 ? 1 : 0;
            JsonObject item = new JsonObject();
            item.addProperty("topicId", answer.getTopicId());
            item.addProperty("userAnswer", answer.getUserAnswer());
            item.addProperty("correctFlag", answer.getCorrectFlag());
            answerArray.add(item);
        }
        // The total is the number of topics, not of rows, so unanswered topics lower the score.
        final int score = AnswerCardActivity.getScore(right, states.length);
        // A user who is not signed in finishes locally without posting anything.
        if (Setting.getInstance(this).getUserId() == Setting.SET_DEFAULT_VALUE) {
            finishExercise(score);
            return;
        }
        ExerciseTypeEnum type = getExerciseType();
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("userId", Setting.getInstance(this).getUserId());
        params.addProperty("categoryId", mTikuId);
        params.addProperty("subjectId", mSubjectId);
        params.addProperty("exerciseType", type == null ? "" : type.getName());
        params.addProperty("exerciseId", mBatchId);
        // recordId is sent only for a server-kept exercise.
        if (mIsNet == 1) params.addProperty("recordId", mExerciseId);
        params.addProperty("totalTopic", states.length);
        params.addProperty("rightNum", right);
        params.addProperty("score", score);
        params.add("answers", answerArray);
        mNetManager.postApiDataNoCache(UrlList.TIKU_SUBMITPAPER, params).subscribe(new YunduoProgressSubscriber<Response<String>>(this, this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiResult<Object> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<Object>>() {
                });
                // On failure the exercise stays open with the server's message shown, so it can be
                // handed in again.
                if (result != null && result.getFlag() == 0) {
                    finishExercise(score);
                } else {
                    ToastUtil.showStringToast(TopicActivity.this, result == null ? "交卷失败" : result.getMsg());
                }
            }
        });
    }

    /**
     * Linear search by code; returns null for an unknown CHAPTERMODE, which is sent as an empty
     * type name.
     */
    private ExerciseTypeEnum getExerciseType() {
        for (ExerciseTypeEnum type : ExerciseTypeEnum.values()) {
            if (type.getCode() == mChapterMode) return type;
        }
        return null;
    }

    private void finishExercise(int score) {
        // A local exercise is marked ended in place; a server-kept one has its cached rows with
        // that remote id deleted.
        if (mIsNet == 0) {
            TikuUserExercise exercise = mDaoSession.getTikuUserExerciseDao().load((long) mExerciseId);
            if (exercise != null) {
                exercise.setStatus(ExerciseStatusEnum.EXERCISE_STATUS_END.getName());
                mDaoSession.getTikuUserExerciseDao().update(exercise);
            }
        } else {
            mDaoSession.getTikuUserExerciseNetDao().queryBuilder()
                    .where(TikuUserExerciseNetDao.Properties.RemoteId.eq(mExerciseId),
                            TikuUserExerciseNetDao.Properties.IsNet.eq(1))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            // The bulk delete leaves cached entities in the session, so the cache is cleared to
            // avoid reading them back.
            mDaoSession.clear();
        }
        ToastUtil.showStringToast(this, "交卷成功，得分：" + score);
        // The copy keeps every extra and only switches MODE, so the same exercise reopens in
        // analysis; this instance closes.
        Intent analysis = new Intent(getIntent());
        analysis.putExtra("MODE", 1);
        startActivity(analysis);
        finish();
    }

    private void showTopicDialog() {
        // Does nothing before topics are loaded, since there is no current topic to query.
        if (mTopicIds.isEmpty()) return;
        if (mTopicDialog == null) {
            mTopicDialog = new TopicDialog(this, mMode, this);
        }
        int topicId = mTopicIds.get(mViewPager.getCurrentItem());
        // In answering mode the toggle shows the mark for the card; in analysis mode it shows the
        // collection.
        mTopicDialog.showWidthStatus(mMode == 0 ? mSigned.contains(topicId) : mCollected.contains(topicId));
    }

    @Override
    public void changeTextSize(int textSize) {
        // Saves the size and passes it to every existing page at once.
        mWebTextSize = textSize;
        getTikuPreferences().edit().putInt("text_size", textSize).apply();
        for (TopicFragment fragment : mFragments) {
            fragment.changeTextSize(textSize);
        }
    }

    /**
     * Mode 0 marks the topic for the answer card; the other modes collect it on the server.
     */
    @Override
    public void changeCollectState(int mode, boolean collectOrUnCollect) {
        // mode comes from the dialog. Mode 0 only changes the local marks read by signedPositions
        // and never contacts the server.
        final int topicId = mTopicIds.get(mViewPager.getCurrentItem());
        if (mode == 0) {
            if (collectOrUnCollect) mSigned.add(topicId);
            else mSigned.remove(topicId);
            return;
        }
        if (Setting.getInstance(this).getUserId() == Setting.SET_DEFAULT_VALUE) {
            ToastUtil.showStringToast(this, "请先登录");
            return;
        }
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("userId", Setting.getInstance(this).getUserId());
        params.addProperty("categoryId", mTikuId);
        params.addProperty("subjectId", mSubjectId);
        params.addProperty("topicId", topicId);
        // delFlag 0 collects and 1 removes, the opposite of the boolean.
        params.addProperty("delFlag", collectOrUnCollect ? 0 : 1);
        mNetManager.postApiDataNoCache(UrlList.TIKU_SYNCUSERCOLLECT, params).subscribe(new YunduoProgressSubscriber<Response<String>>(this, this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiResult<Object> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<Object>>() {
                });
                // The local set follows the server only after it reports flag 0.
                if (result != null && result.getFlag() == 0) {
                    if (collectOrUnCollect) mCollected.add(topicId);
                    else mCollected.remove(topicId);
                    ToastUtil.showStringToast(TopicActivity.this, collectOrUnCollect ? "已收藏" : "已取消收藏");
                }
            }
        });
    }
}
