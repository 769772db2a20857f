/*
 * Base for the two quick-practice fragments: it picks the subclass by theme mode, keeps the host
 * activity and its DaoSession, and opens TopicActivity with a quick-exercise batch. toStart first
 * looks for an unfinished EXERCISE_TYPE_15 exercise for this user and subject and resumes it;
 * otherwise it creates a new batch of topic_num questions. toStart relies on the activity and
 * session that initView stores, and initData refreshes topic_num from the stored configuration.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeBaseActivity;
import com.dravadex.yunduoketang.view.activity.TopicActivity;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseTypeEnum;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import java.util.ArrayList;
import java.util.List;

public abstract class SubjectQuickBaseFragment extends BaseFragment {

    @BindView(R.id.my_favorite_empty)
    ImageView emptyView;
    /**
     * Number of questions in a new quick batch. It stays 15 unless initData finds TikuTopicConfig
     * rows, in which case the first row's value replaces it.
     */
    int topic_num=15;
    private SubjectPaperTypeBaseActivity mSubjectPaperTypeOneActivity;
    private DaoSession mDaoSession;
    /**
     * MODE_TWO gives SubjectQuickTwoFragment; every other mode gives SubjectQuickOneFragment.
     */
    public static SubjectQuickBaseFragment getInstance(ThemeModeEnum model){
        SubjectQuickBaseFragment fragment;
        switch (model){
            case MODE_TWO:
                fragment=new SubjectQuickTwoFragment();
                break;
            default:
                fragment=new SubjectQuickOneFragment();
        }
        return fragment;
    }

    @Override
    protected void setListener() {

    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host is not a SubjectPaperTypeBaseActivity.
        mSubjectPaperTypeOneActivity = (SubjectPaperTypeBaseActivity) getActivity();
        mDaoSession = mSubjectPaperTypeOneActivity.getDaoSession();
    }

    public void initData(){
        // With no session or no config rows, topic_num keeps its current value.
        List<TikuTopicConfig> list=null;
        if(mDaoSession!=null){
            list = mDaoSession.getTikuTopicConfigDao().loadAll();
        }
        if(CheckUtil.isNotEmpty(list)){
            topic_num=list.get(0).getGetTopicNum();
        }

    }

    void toStart(){
        List<String> exerciseType=new ArrayList<>();
        exerciseType.add(ExerciseTypeEnum.EXERCISE_TYPE_15.getName());
        TikuUserExerciseNet userExercise= SqlUtil.getUnFinshUserExerciseWithSubject(mSubjectPaperTypeOneActivity.getYunduoSubjectDaoSession(),mSubjectPaperTypeOneActivity.getDaoSession(),(int)Setting.getInstance(mSubjectPaperTypeOneActivity).getUserId(),exerciseType ,mSubjectPaperTypeOneActivity.getSubjectId());
        if(CheckUtil.isNotEmpty(userExercise)){
            // A local record (isNet 0) passes its row id, a remote one (isNet 1) passes its remote
            // id, and any other isNet value passes 0.
            int _id=0;
            if(userExercise.getIsNet()==0){
                _id=userExercise.getId().intValue();
            }else if(userExercise.getIsNet()==1){
                _id=userExercise.getRemoteId();
            }
            toNextPage(userExercise.getExerciseId(),_id,userExercise.getIsNet());
        }else {
            // Creates a new batch: objs[0] and objs[1] are passed on as batchId and exerciseId,
            // with 0 as the third argument. An empty result returns without opening a page.
            int[] objs= SqlUtil.createQuickBatch(mSubjectPaperTypeOneActivity,topic_num,mSubjectPaperTypeOneActivity.getSubjectId());
            if (CheckUtil.isEmpty(objs)) return;
            toNextPage(objs[0],objs[1],0);
        }
    }

    void toNextPage(int batchId,int exerciseId,int _id){
        Intent intent = new Intent(getContext(), TopicActivity.class);
        intent.putExtra("MODE", 0);
        intent.putExtra("CHAPTERMODE", 1);
        intent.putExtra("BATCHID",batchId);
        intent.putExtra("KEY_EXERCISEID",exerciseId);
        intent.putExtra("BATCHID_ORG",_id);
        // The title defaults to the EXERCISE_TYPE_15 description and is replaced by the first
        // config row's quick test name when that name is not empty.
        String quickName=ExerciseTypeEnum.EXERCISE_TYPE_15.getDesc();
        List<TikuTopicConfig> tikuTopicConfigs=mDaoSession.getTikuTopicConfigDao().loadAll();
        if(CheckUtil.isNotEmpty(tikuTopicConfigs)){
            TikuTopicConfig tikuTopicConfig=tikuTopicConfigs.get(0);
            if(CheckUtil.isNotEmpty(tikuTopicConfig.getQuickTestName())) {
                quickName=tikuTopicConfig.getQuickTestName();
            }
        }
        intent.putExtra("key_title_name",quickName);
        intent.putExtra("key_subjectId",mSubjectPaperTypeOneActivity.getSubjectId());
        intent.putExtra("key_tikuId",mSubjectPaperTypeOneActivity.getTikuId());
        getContext().startActivity(intent);
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onFirstUserVisible(boolean isDetach) {

    }
}
