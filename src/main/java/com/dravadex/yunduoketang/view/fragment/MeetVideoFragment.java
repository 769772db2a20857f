/*
 * Shows a course's chapters and lectures in an expandable list inside a ScrollView, with a
 * studied/total line for purchased courses. newInstance stores only the activity; the host pushes
 * data afterwards. setTipMsg sets the tip and the hide-chapter-name switch. setData stores the
 * chapter list and rebuilds the list once the views are bound. initView then repeats setData with
 * the stored list and adds the tip footer. Vertical scroll checks and fling distances are passed
 * on to the inner ScrollView.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.adapter.MeetVideoAdapter;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.ArrayList;
import java.util.List;

public class MeetVideoFragment extends ScrollBaseFragment{
    @BindView(R.id.tv_studylength)
    TextView tv_studylength;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_hint_msg)
    EmptyHintView tv_hint_msg;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    @BindView(R.id.li_content)
    View li_content;
    List<VideoCourseBean> video;

    MeetCourseDetailBaseActivity activity;

    MeetVideoAdapter adapter;
    /**
     * Tip text. When it is non-empty, it keeps the empty hint away and becomes the list footer.
     */
    private String tipMsg;
    /**
     * Passed to the adapter each time setData builds it.
     */
    private boolean isNeedHideChapterName;



    /**
     * Chapter data and the tip arrive later, through setData and setTipMsg.
     */
    public static MeetVideoFragment newInstance(MeetCourseDetailBaseActivity activity) {
        MeetVideoFragment fragment = new MeetVideoFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_meet_course_video);
        ButterKnife.bind(this, mContentView);
        setData(video);
        // The footer is added only here. So setTipMsg must run before the view is built, and a
        // later setData replaces the adapter without the footer.
        initfootView();
    }

    private void initfootView() {
        if (!TextUtils.isEmpty(tipMsg)){

            TextView footView = new TextView(context);
            footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.sp2px(45)));
            footView.setText(tipMsg);
            footView.setGravity(Gravity.CENTER);
            if (adapter != null) {
                adapter.addFooterView(footView);
            }
        }


    }



    @Override
    public void onFirstUserVisible(boolean isSuccess) {

    }

    @Override
    public void onUserVisible() {

    }

    /**
     * Redraws the rows and then recomputes the studied/total line from the same chapter list.
     */
    public void  refreshVideoStatus(){
        if (CheckUtil.isNotEmpty(adapter)){

            adapter.notifyDataSetChanged();
        }
        refreshStudylength();

    }

    /**
     * The line shows only when the course detail has buy flag 1, the chapter list is non-empty and
     * it contains at least one lecture. For example, 2 finished lectures out of 5 read "本课程已学2/5".
     * When the total is 0 the text is still set but stays hidden.
     */
    private void refreshStudylength() {
        if (CheckUtil.isNotEmpty(activity.getmCourseDetail())&& activity.getmCourseDetail().getBuyFlag() == 1) {
            if (!CheckUtil.isEmpty(video)) {
                tv_studylength.setVisibility(View.VISIBLE);
                int sumLenth = getLenth();
                int studyLen = getStudyLen();
                if (sumLenth == 0) {
                    tv_studylength.setVisibility(View.GONE);
                }
                tv_studylength.setText("本课程已学" + studyLen + "/" + sumLenth);
            }else {
                tv_studylength.setVisibility(View.GONE);
            }
        } else {
            tv_studylength.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserInvisible() {

    }
    /**
     * Answers from the ScrollView. Before the views are bound there is nothing to scroll, so it
     * returns false.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (mScrollView!=null){

            return mScrollView.canScrollVertically(direction);
        }else {

            return false;
        }
    }

    /**
     * Scrolls the ScrollView by y pixels with animation. The duration argument is not used.
     */
    @Override
    public void onFlingOver(int y, long duration) {
        if (mScrollView!=null){

            mScrollView.smoothScrollBy(0,y);
        }
    }

    /**
     * Chapters whose lecture list is null are skipped. For example, chapters with null, 2 and 3
     * lectures give 5.
     */
    public int getLenth() {
        int len = 0;
        for (int i = 0; i < video.size(); i++) {
            if (video.get(i).getLectures() == null) continue;
            for (int j = 0; j < video.get(i).getLectures().size(); j++) {
                len++;
            }
        }
        return len;
    }

    /**
     * Counts lectures with study status 3, skipping chapters whose lecture list is null.
     */
    public int getStudyLen() {
        int len = 0;
        for (int i = 0; i < video.size(); i++) {
            if (video.get(i).getLectures() == null) continue;
            for (int j = 0; j < video.get(i).getLectures().size(); j++) {
                YunduoLecture lecture = (YunduoLecture) video.get(i).getLectures().get(j);
                if (lecture.getStudyStatus() == 3) {
                    len++;
                }

            }
        }
        return len;
    }

    /**
     * Relies on the adapter, which exists only after setData has taken its list branch.
     */
    public Object[] getUnFinishVideo() {
        return adapter.getUnFinishVideo();
    }


    public void setData(List<VideoCourseBean> video) {

        // The list is stored before the bound-view check. So a call that arrives before the layout
        // exists is replayed by initView.
        this.video = video;

        if(CheckUtil.isEmpty(recyclerView)){
            return;
        }
        // The empty hint appears only with no chapters and no tip. It hides the whole content
        // block, including the studied line.
        if (CheckUtil.isEmpty(video)&&TextUtils.isEmpty(tipMsg)) {
            tv_hint_msg.setVisibility(View.VISIBLE);
            li_content.setVisibility(View.GONE);
            tv_studylength.setVisibility(View.GONE);
            tv_hint_msg.setHintContent(R.string.video_is_empty_hint);
        } else {
            tv_hint_msg.setVisibility(View.GONE);
            li_content.setVisibility(View.VISIBLE);
            List<MultiItemEntity> list = new ArrayList<>();
            // Each chapter becomes a top-level row with its lectures as children. Each lecture
            // gets the chapter's index as parent position and the chapter's module id. Only the
            // last lecture of a chapter gets the bottom line.
            for (int i = 0; i < video.size(); i++) {
                VideoCourseBean videoCourseBean = video.get(i);
                List lectures = videoCourseBean.getLectures();
                if (CheckUtil.isNotEmpty(lectures)){

                    for (int j = 0; j < lectures.size(); j++) {
                        YunduoLecture lecture = (YunduoLecture) lectures.get(j);

                        lecture.setParentPosition(i);
                        lecture.setShowBottomLine(j == lectures.size()-1?true:false);
                        lecture.setModuleId(videoCourseBean.getModuleId());
                        videoCourseBean.addSubItem(lecture);

                    }
                }
                list.add(videoCourseBean);

            }
            // Safe to run before the adapter is rebuilt, because it reads only the chapter list
            // and the course detail.
            refreshStudylength();
            //加载视频布局


            adapter = new MeetVideoAdapter(activity, list, video,isNeedHideChapterName);

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            adapter.expand(0, false);//展开第一项
        }
    }

    /**
     * needHideChapterName "0" shows chapter names, and any other value hides them; a null value
     * throws from equals. The flag takes effect only when setData next builds the adapter.
     */
    public void setTipMsg(String tipMsg,String needHideChapterName) {
        this.tipMsg = tipMsg;
        if (needHideChapterName.equals("0")){

            isNeedHideChapterName = false;
        }else {
            isNeedHideChapterName = true;

        }
    }
    /**
     * Returns true only when all three conditions hold. First, CommonUtil finds at least one
     * downloadable video for this course. Second, the first stored system config row has video
     * download set to 1. Third, the course detail has a non-null buy flag of 1.
     */
    public boolean isShowDownLoadView() {
        boolean isNotEmpty = CheckUtil.isNotEmpty(CommonUtil.getDownLoadVideoByVCB(activity.getmCourseDetail(),video,
                activity));
        boolean isServiceDownLoadOpen;

        List<SysConfigService> sysConfigServices = activity.getMDaoSession().getSysConfigServiceDao().loadAll();
        if (CheckUtil.isNotEmpty(sysConfigServices)&&sysConfigServices.get(0).getServiceVideoDownLoad()==1){
            isServiceDownLoadOpen = true;
        }else {
            isServiceDownLoadOpen = false;
        }

        boolean isBuy;
        if (CheckUtil.isNotEmpty(activity.getmCourseDetail())&&activity.getmCourseDetail().getBuyFlag()!= null&&activity.getmCourseDetail().getBuyFlag() == 1) {
            isBuy = true;
        } else {
            isBuy = false;
        }
        return isNotEmpty && isServiceDownLoadOpen && isBuy;
    }


}
