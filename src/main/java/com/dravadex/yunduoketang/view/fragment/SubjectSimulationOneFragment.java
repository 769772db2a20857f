/*
 * Lists the subject's mock papers and shows, for each one, whether its exam is in progress,
 * finished or not yet taken. Each row looks up the user's latest local exam for the paper in the
 * database, and also checks the server record map that the base fragment holds. From those two
 * results it picks the row's text and what the start button does: continue the local exam,
 * continue the server one, or create a new one. The list fills when the view is built and again on
 * every resume, so the rows follow exams taken on other screens.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseDao;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeBaseActivity;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseStatusEnum;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The mock papers of the subject as a list. A paper with an exam in progress (here or kept on the
 * server) continues it, any other starts a new one; a finished exam can be reviewed.
 */
public class SubjectSimulationOneFragment extends SubjectSimulationBaseFragment {
    private RecyclerView mPaperList;
    private TextView mEmpty;
    private BaseQuickAdapter<TikuPaper, BaseViewHolder> mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_subject_simulation);
        mPaperList = mContentView.findViewById(R.id.rv_paper);
        mEmpty = mContentView.findViewById(R.id.tv_paper_empty);
        // The layout manager comes from an overridable method, so a subclass can show the same
        // rows in another shape, such as a grid.
        mPaperList.setLayoutManager(getLayoutManager());
        mAdapter = new BaseQuickAdapter<TikuPaper, BaseViewHolder>(R.layout.item_subject_simulation, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, TikuPaper paper) {
                bindPaper(helper, paper);
            }
        };
        mPaperList.setAdapter(mAdapter);
        // Rows appear at once if the base fragment already has the papers. Otherwise they appear
        // once fillData runs with exams set.
        fillData();
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from an exam: its state has changed.
        fillData();
    }

    @Override
    public void fillData() {
        // Skips the call when it comes before initView has made the adapter, or before the papers
        // are known.
        if (mAdapter == null || exams == null) {
            return;
        }
        // Gives the adapter its own copy, so later changes to exams don't reach the rows already
        // shown.
        mAdapter.setNewData(new ArrayList<>(exams));
        mEmpty.setVisibility(exams.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void bindPaper(BaseViewHolder helper, TikuPaper paper) {
        // This runs every time a row is bound, so each bound row makes one database query.
        TikuUserExercise local = getLocalExercise(paper.getRemote_id());
        TikuUserExerciseNet net = userExercisMap == null ? null : userExercisMap.get(paper.getRemote_id());
        boolean localInProgress = local != null && ExerciseStatusEnum.EXERCISE_STATUS_ING.getName().equals(local.getStatus());
        boolean finished = local != null && ExerciseStatusEnum.EXERCISE_STATUS_END.getName().equals(local.getStatus());
        helper.setText(R.id.tv_paper_name, paper.getPaper_name());
        // A server record counts as in progress even when the local exam is finished. For example,
        // with local status END and a server record, the row reads in progress with 继续考试, and the
        // analysis button is also shown.
        helper.setText(R.id.tv_paper_state, localInProgress || net != null ? ExerciseStatusEnum.EXERCISE_STATUS_ING.getDesc()
                : finished ? ExerciseStatusEnum.EXERCISE_STATUS_END.getDesc() : "未考试");
        helper.setText(R.id.tv_paper_start, localInProgress || net != null ? "继续考试" : "开始考试");
        // The analysis button is shown only when the latest local exam is finished.
        helper.setGone(R.id.tv_paper_analysis, finished);
        // The local exam in progress wins over the server record; with neither, a new exam is
        // created. The lambda keeps the values found at bind time.
        helper.setOnClickListener(R.id.tv_paper_start, v -> {
            if (localInProgress) {
                toContinuePage(asRecord(local, paper), paper);
            } else if (net != null) {
                toContinuePage(net, paper);
            } else {
                createBatchTopic(paper);
            }
        });
        // The button is visible only when finished is true, so local is not null when this runs.
        helper.setOnClickListener(R.id.tv_paper_analysis, v -> toCkjxPage(asRecord(local, paper)));
    }

    /**
     * The user's latest exam of the paper kept in this app, or null.
     */
    private TikuUserExercise getLocalExercise(int paperId) {
        SubjectPaperTypeBaseActivity activity = getSubjectPaperTypeBaseActivity();
        // Filters on user, subject, paper type and paper id, then sorts by id, highest first, and
        // keeps one row, so the newest exam is the one used.
        List<TikuUserExercise> list = activity.getDaoSession().getTikuUserExerciseDao().queryBuilder()
                .where(TikuUserExerciseDao.Properties.UserId.eq((int) Setting.getInstance(activity).getUserId()),
                        TikuUserExerciseDao.Properties.SubjectId.eq(activity.getSubjectId()),
                        TikuUserExerciseDao.Properties.ExerciseType.eq(ExerciseTypeEnum.EXERCISE_TYPE_PAPER.getName()),
                        TikuUserExerciseDao.Properties.ExerciseId.eq(paperId))
                .orderDesc(TikuUserExerciseDao.Properties.Id).limit(1).list();
        // A paper the user has never started gives null here.
        return CheckUtil.isEmpty(list) ? null : list.get(0);
    }

    /**
     * A local exam as the record the continue and review pages take (isNet 0: the local id).
     */
    private TikuUserExerciseNet asRecord(TikuUserExercise exercise, TikuPaper paper) {
        return new TikuUserExerciseNet(exercise.getId(), null, 0, exercise.getExerciseId(), paper.getPaper_name(),
                exercise.getExerciseType(), exercise.getCategoryId(), exercise.getSubjectId(), exercise.getUserId());
    }
}
