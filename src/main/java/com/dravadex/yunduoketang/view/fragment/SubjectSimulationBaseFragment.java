/*
 * Hosts the shared actions behind the simulation-paper list screens, whose concrete layout comes
 * from the subclass chosen by getInstance. The owning activity calls setData with the papers and
 * an exercise map, and the subclass renders them in fillData. From there a click leads to one of
 * three actions. createBatchTopic records a new paper exercise in the local database and opens it.
 * toContinuePage resumes an existing exercise. toCkjxPage opens a finished exercise for review,
 * but only for a logged-in user. Each action reads the subject database, session, ids and user
 * settings from subjectPaperTypeBaseActivity, so that field must be set before any of them runs.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeBaseActivity;
import com.dravadex.yunduoketang.view.activity.TopicActivity;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseStatusEnum;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseTypeEnum;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import java.util.List;
import java.util.Map;

public abstract class SubjectSimulationBaseFragment extends BaseFragment {
    public SubjectPaperTypeBaseActivity subjectPaperTypeBaseActivity;
    /**
     * Exercise records handed in through setData, for the subclass to read in fillData.
     */
    Map<Integer, TikuUserExerciseNet> userExercisMap;
    /**
     * Papers handed in through setData, for the subclass to render in fillData.
     */
    List<TikuPaper> exams;

    public SubjectPaperTypeBaseActivity getSubjectPaperTypeBaseActivity(){
        return subjectPaperTypeBaseActivity;
    }

    @Override
    public void onFirstUserVisible(boolean fromLifecycle) {
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * MODE_TWO yields SubjectSimulationTwoFragment, and every other mode falls to the default
     * branch and yields SubjectSimulationOneFragment.
     */
    public static SubjectSimulationBaseFragment getInstance(ThemeModeEnum mode) {
        SubjectSimulationBaseFragment fragment = null;

        switch (mode) {
            case MODE_TWO:
                fragment = new SubjectSimulationTwoFragment();
                break;
            default:
                fragment = new SubjectSimulationOneFragment();
                break;
        }

        return fragment;
    }

    public abstract void fillData();

    /**
     * Both fields are stored before fillData runs, so the subclass always renders the values
     * passed in this call.
     */
    public void setData(List<TikuPaper> exams, Map<Integer, TikuUserExerciseNet> userExercisMap) {
        this.exams = exams;
        this.userExercisMap = userExercisMap;

        fillData();

    }

    /**
     * The id to resume depends on where the record lives: isNet 0 uses the local id, isNet 1 uses
     * the remote id, and any other value sends 0. The same isNet value is forwarded as batchIdOrg.
     */
    public void toContinuePage(TikuUserExerciseNet log, TikuPaper tikuPaper) {
        int exerciseId = (log.getIsNet() == 0) ? log.getId().intValue() : ((log.getIsNet() == 1) ? log.getRemoteId().intValue() : 0);
        toNextPage(exerciseId, tikuPaper.getRemote_id(), tikuPaper.getPaper_name(), log.getIsNet());
    }

    public void createBatchTopic(TikuPaper mTikuPaper) {

        // The paper's remote id also serves as its local id, so one value is used both for the
        // topic count and for the batch id passed on.
        int getPaperTopicNum = (int) mTikuPaper.getRemote_id();//本地试卷ID是远程ID
        int paperRemoteId = getPaperTopicNum;//远程试卷ID
        int paperId = mTikuPaper.getRemote_id();
        int paperTopicNum = SqlUtil.getPaperTopicNum(getPaperTopicNum, getSubjectPaperTypeBaseActivity().getYunduoSubjectDb());

        // An empty paper only shows a toast, and no exercise row is written.
        if (paperTopicNum <= 0) {
            ToastUtil.showStringToast(getSubjectPaperTypeBaseActivity(), "您选择的试卷内暂无试题");
            return;
        } else {
            TikuUserExercise exercise = new TikuUserExercise();
            exercise.setExerciseId(paperId);
            exercise.setUserId((int) Setting.getInstance(getSubjectPaperTypeBaseActivity()).getUserId());
            exercise.setExerciseType(ExerciseTypeEnum.EXERCISE_TYPE_PAPER.getName());
            exercise.setStartTime(DateUtil.getNow().getTime());
            exercise.setStatus(ExerciseStatusEnum.EXERCISE_STATUS_ING.getName());
            exercise.setTotalTopic(paperTopicNum);
            exercise.setCategoryId(getSubjectPaperTypeBaseActivity().getTikuId());
            exercise.setSubjectId(getSubjectPaperTypeBaseActivity().getSubjectId());
            exercise.setCompanyId((int) Setting.getInstance(getSubjectPaperTypeBaseActivity()).getCompanyId());
            // New paper exercises are stored with topic mode 2, matching the CHAPTERMODE 2 that
            // toNextPage sends.
            exercise.setTopicMode(2);
            // insertOrReplace returns the row id, which is narrowed to int and becomes
            // KEY_EXERCISEID. batchIdOrg 0 marks the exercise as local.
            long insertOrReplace = getSubjectPaperTypeBaseActivity().getDaoSession().getTikuUserExerciseDao().insertOrReplace(exercise);

            toNextPage((int) insertOrReplace, paperRemoteId, mTikuPaper.getPaper_name(), 0);

        }

    }

    public void toNextPage(int exerciseId, int batchId, String paperName, int batchIdOrg) {
        // The topic count is queried again here because toContinuePage reaches this method without
        // the check in createBatchTopic.
        int paperTopicNum = SqlUtil.getPaperTopicNum(batchId, getSubjectPaperTypeBaseActivity().getYunduoSubjectDb());
        if (paperTopicNum <= 0) {
            ToastUtil.showStringToast(getSubjectPaperTypeBaseActivity(), "您选择的试卷内暂无试题");
            return;

        } else {
            Intent topic = new Intent(getSubjectPaperTypeBaseActivity(), TopicActivity.class);
            // MODE 0 opens the answering flow, while toCkjxPage sends MODE 1 for review.
            topic.putExtra("MODE", 0);
            topic.putExtra("CHAPTERMODE", 2);
            topic.putExtra("BATCHID", batchId);//远程ID
            topic.putExtra("KEY_EXERCISEID", exerciseId);
            topic.putExtra("BATCHID_ORG", batchIdOrg);
            topic.putExtra("key_title_name", paperName);
            topic.putExtra("key_subjectId", getSubjectPaperTypeBaseActivity().getSubjectId());
            topic.putExtra("key_tikuId", getSubjectPaperTypeBaseActivity().getTikuId());
            getSubjectPaperTypeBaseActivity().startActivity(topic);
        }
    }

    public void toCkjxPage(TikuUserExerciseNet log) {
        SubjectPaperTypeBaseActivity paperActivity = getSubjectPaperTypeBaseActivity();
        long userId = Setting.getInstance(paperActivity).getUserId();
        // A user id of 0 or less counts as logged out, so the user sees the toast and is sent to
        // login instead of the review.
        if (userId <= 0) {
            ToastUtil.showToast(paperActivity, R.string.login_after_examine);
            ModeController.startLogin(context);
            return;
        }
        // Unlike toContinuePage, any isNet other than 0 takes the remote id here.
        int exerciseId = (log.getIsNet() == 0) ? log.getId().intValue() : log.getRemoteId().intValue();

        ExerciseTypeEnum typeEnumByName = ExerciseTypeEnum.getTypeEnumByName(log.getExerciseType());

        Intent topic = new Intent(getSubjectPaperTypeBaseActivity(), TopicActivity.class);
        topic.putExtra("MODE", 1);
        // CHAPTERMODE comes from the code of the exercise type looked up by name, not from the
        // fixed value 2. The subject and category ids come from the record itself, not from the
        // activity.
        topic.putExtra("CHAPTERMODE", typeEnumByName.getCode());
        topic.putExtra("BATCHID",log.getExerciseId());
        topic.putExtra("KEY_EXERCISEID",  exerciseId );
        topic.putExtra("BATCHID_ORG",  log.getIsNet());
        topic.putExtra("key_title_name", log.getExerciseName());
        topic.putExtra("key_subjectId", log.getSubjectId());
        topic.putExtra("key_tikuId", log.getCategoryId());
        getSubjectPaperTypeBaseActivity().startActivity(topic);

    }
}
