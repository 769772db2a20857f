/*
 * Lists the current user's exercises of one type in the current subject by merging two local
 * tables. The first is TikuUserExercise, rows kept by the app. The second is TikuUserExerciseNet,
 * rows marked IsNet 1 that hold what the server returned. On every showing of the tab, loadData
 * first replaces those server rows with a fresh fetch, and showRecords then rebuilds the list from
 * the database; the fetch is skipped when no user id is stored. Rows from both tables are wrapped
 * in Record so the adapter and open treat them alike. Tapping a row starts TopicActivity with an
 * exercise id chosen by which table the row came from.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.database.dao.TikuPaperDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseNetDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.SubjectBaseActivity;
import com.dravadex.yunduoketang.view.activity.SubjectHistoryActivity;
import com.dravadex.yunduoketang.view.activity.TopicActivity;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseStatusEnum;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the practice history: the user's exercises of one type in the subject, those kept in
 * the app and the unfinished ones the server keeps (tiku/queryLastExercise). An unfinished one
 * continues, a finished one opens its analysis.
 */
public class SubjectHistoryFragment extends BaseFragment {
    /**
     * The host supplies the tiku and subject ids, both DAO sessions and the progress dialog.
     * newInstance sets it, and initView sets it again.
     */
    private SubjectHistoryActivity mActivity;
    /**
     * Every query, request parameter and name lookup filters by this exercise type.
     */
    private ExerciseTypeEnum mType;
    private BaseQuickAdapter<Record, BaseViewHolder> mAdapter;
    private TextView mEmpty;

    public static SubjectHistoryFragment newInstance(SubjectHistoryActivity activity, ExerciseTypeEnum type) {
        SubjectHistoryFragment fragment = new SubjectHistoryFragment();
        fragment.mActivity = activity;
        fragment.mType = type;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Always re-read from getActivity, so the host must be a SubjectHistoryActivity or the
        // cast throws.
        mActivity = (SubjectHistoryActivity) getActivity();
        setContentView(R.layout.fragment_subject_history);
        RecyclerView list = mContentView.findViewById(R.id.rv_history);
        mEmpty = mContentView.findViewById(R.id.tv_history_empty);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseQuickAdapter<Record, BaseViewHolder>(R.layout.item_subject_history, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Record item) {
                helper.setText(R.id.tv_history_name, item.log.getExerciseName())
                        .setText(R.id.tv_history_time, item.startTime > 0 ? DateUtil.FORMATOR_HM.format(item.startTime) : "")
                        .setText(R.id.tv_history_state, item.finished ? "查看解析" : "继续做题");
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> open(mAdapter.getItem(position)));
        list.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
        loadData();
    }

    @Override
    public void onUserVisible() {
        // Later showings run the same load as the first one, so the list is rebuilt from the
        // database every time.
        loadData();
    }

    @Override
    public void onUserInvisible() {
    }

    /**
     * A signed-in user's unfinished exercises are first taken from the server, replacing those
     * kept from before; then the list shows.
     */
    private void loadData() {
        long userId = Setting.getInstance(mActivity).getUserId();
        // When the user id equals Setting.SET_DEFAULT_VALUE, no server rows are fetched, and the
        // list is built from what the database already holds.
        if (userId == Setting.SET_DEFAULT_VALUE) {
            showRecords();
            return;
        }
        JsonObject params = BasicBean.newInstance(mActivity);
        params.addProperty("token", Setting.getInstance(mActivity).getToken());
        params.addProperty("userId", userId);
        params.addProperty("categoryId", mActivity.getTikuId());
        params.addProperty("subjectId", mActivity.getSubjectId());
        params.addProperty("exerciseType", mType.getName());
        // The dialog is opened with mType, and onHandleComplete hides it with the same type.
        mActivity.showProgressDialog(mType);
        new NetManager(mActivity).postApiDataNoCache(UrlList.TIKU_QUERYLASTEXERCISE, params)
                .subscribe(new BaseSubscriber<Response<String>>(mActivity) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<List<TikuUserExerciseNet>> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiResult<List<TikuUserExerciseNet>>>() {
                                });
                        // A failed parse, a non-zero flag or null data leaves the stored server
                        // rows as they were. A non-null empty list still deletes them all.
                        if (result != null && result.getFlag() == 0 && result.getData() != null) {
                            // userId is narrowed to int for storage, and showRecords narrows it
                            // the same way for its query.
                            saveServerRecords((int) userId, result.getData());
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        mActivity.hideProgressDialog(mType);
                        // showRecords needs the adapter and empty view that initView creates.
                        // Without them, the fetched rows are only stored.
                        if (mAdapter != null) {
                            showRecords();
                        }
                    }
                });
    }

    /**
     * Deletes the stored server rows for this user, subject and type, then inserts the fetched
     * ones in one transaction.
     */
    private void saveServerRecords(int userId, List<TikuUserExerciseNet> records) {
        TikuUserExerciseNetDao dao = mActivity.getDaoSession().getTikuUserExerciseNetDao();
        // The delete runs without detaching cached entities, so detachAll clears the DAO's
        // identity scope. Without it, later queries could return deleted rows from the cache.
        dao.queryBuilder().where(TikuUserExerciseNetDao.Properties.UserId.eq(userId),
                TikuUserExerciseNetDao.Properties.SubjectId.eq(mActivity.getSubjectId()),
                TikuUserExerciseNetDao.Properties.ExerciseType.eq(mType.getName()),
                TikuUserExerciseNetDao.Properties.IsNet.eq(1)).buildDelete().executeDeleteWithoutDetachingEntities();
        dao.detachAll();
        for (TikuUserExerciseNet record : records) {
            // The id is cleared so the database assigns a new one. Each row gets the user,
            // subject, type and IsNet values that showRecords filters on, plus the category id.
            record.setId(null);
            record.setIsNet(1);
            record.setUserId(userId);
            record.setExerciseType(mType.getName());
            record.setSubjectId(mActivity.getSubjectId());
            record.setCategoryId(mActivity.getTikuId());
        }
        dao.insertInTx(records);
    }

    private void showRecords() {
        // Narrowed to int the same way saveServerRecords stores it, so both queries match the
        // stored values.
        int userId = (int) Setting.getInstance(mActivity).getUserId();
        List<Record> records = new ArrayList<>();
        for (TikuUserExercise exercise : mActivity.getDaoSession().getTikuUserExerciseDao().queryBuilder()
                .where(TikuUserExerciseDao.Properties.UserId.eq(userId),
                        TikuUserExerciseDao.Properties.SubjectId.eq(mActivity.getSubjectId()),
                        TikuUserExerciseDao.Properties.ExerciseType.eq(mType.getName()))
                .orderDesc(TikuUserExerciseDao.Properties.StartTime).list()) {
            // Each local row is wrapped in a TikuUserExerciseNet that keeps its own database id,
            // so the adapter and open handle a single type.
            TikuUserExerciseNet log = new TikuUserExerciseNet(exercise.getId(), null, 0, exercise.getExerciseId(),
                    getExerciseName(exercise.getExerciseId()), exercise.getExerciseType(), exercise.getCategoryId(),
                    exercise.getSubjectId(), exercise.getUserId());
            // A row counts as finished only when its status equals the name of
            // EXERCISE_STATUS_END. Any other status, null included, shows 继续做题.
            records.add(new Record(log, ExerciseStatusEnum.EXERCISE_STATUS_END.getName().equals(exercise.getStatus()), exercise.getStartTime()));
        }
        for (TikuUserExerciseNet log : mActivity.getDaoSession().getTikuUserExerciseNetDao().queryBuilder()
                .where(TikuUserExerciseNetDao.Properties.UserId.eq(userId),
                        TikuUserExerciseNetDao.Properties.SubjectId.eq(mActivity.getSubjectId()),
                        TikuUserExerciseNetDao.Properties.ExerciseType.eq(mType.getName()),
                        TikuUserExerciseNetDao.Properties.IsNet.eq(1)).list()) {
            // A server row without a name gets one from getExerciseName. The name is set on this
            // object only and is not written back to the table.
            if (CheckUtil.isEmpty(log.getExerciseName())) {
                log.setExerciseName(getExerciseName(log.getExerciseId()));
            }
            // Server rows always count as unfinished and get start time 0, so they show 继续做题 with
            // an empty time.
            records.add(new Record(log, false, 0));
        }
        // Local rows come first, newest start time first, followed by server rows in query order.
        mAdapter.setNewData(records);
        mEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A mock exam is named after its paper, when the bank is there; any other after its type.
     */
    private String getExerciseName(int exerciseId) {
        // The paper table is read only when the subject's database file exists. Otherwise, and
        // when no paper matches exerciseId, the type's description is used.
        if (mType == ExerciseTypeEnum.EXERCISE_TYPE_PAPER
                && SubjectBaseActivity.getSubjectDbFile(mActivity, mActivity.getTikuId()).exists()) {
            List<TikuPaper> papers = mActivity.getYunduoSubjectDaoSession().getTikuPaperDao().queryBuilder()
                    .where(TikuPaperDao.Properties.Remote_id.eq(exerciseId)).limit(1).list();
            if (!papers.isEmpty()) {
                return papers.get(0).getPaper_name();
            }
        }
        return mType.getDesc();
    }

    private void open(Record record) {
        TikuUserExerciseNet log = record.log;
        Intent topic = new Intent(mActivity, TopicActivity.class);
        // MODE is 1 for finished rows and 0 otherwise, and CHAPTERMODE carries the type's code.
        topic.putExtra("MODE", record.finished ? 1 : 0);
        topic.putExtra("CHAPTERMODE", mType.getCode());
        topic.putExtra("BATCHID", log.getExerciseId());
        // Rows whose isNet is 0 send their own database id, and rows marked otherwise send
        // remoteId.
        topic.putExtra("KEY_EXERCISEID", log.getIsNet() == 0 ? log.getId().intValue() : log.getRemoteId());
        // isNet is passed as BATCHID_ORG alongside the id chosen above.
        topic.putExtra("BATCHID_ORG", log.getIsNet());
        topic.putExtra("key_title_name", log.getExerciseName());
        topic.putExtra("key_subjectId", mActivity.getSubjectId());
        topic.putExtra("key_tikuId", mActivity.getTikuId());
        startActivity(topic);
    }

    /**
     * Pairs a row with its finished flag and start time, which showRecords works out differently
     * for local rows and server rows.
     */
    private static class Record {
        final TikuUserExerciseNet log;
        final boolean finished;
        final long startTime;

        Record(TikuUserExerciseNet log, boolean finished, long startTime) {
            this.log = log;
            this.finished = finished;
            this.startTime = startTime;
        }
    }
}
