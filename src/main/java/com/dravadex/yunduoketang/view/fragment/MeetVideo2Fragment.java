/*
 * Shows a course's chapters and their lectures as an expandable list, built from a result handed
 * over once at creation. newInstance keeps the activity, the chapter list and the whole result in
 * fields. initView inflates the layout and calls setData, which fills each chapter with its
 * lectures, builds the adapter and adds a footer for the result's tip message. The counting
 * methods, getUnFinishVideo and refreshVideoStatus later read that same chapter list or adapter.
 * isShowDownLoadView combines stored config, purchase state and downloadable videos to decide
 * whether a download entry is offered.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.dravadex.yunduoketang.net.response.VideoListResult;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.adapter.MeetVideo2Adapter;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MeetVideo2Fragment extends BaseFragment{

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_hint_msg)
    TextView tv_hint_msg;

    List<VideoCourseBean> video;
    VideoListResult<VideoCourseBean> videoCourseBean;

    MeetCourseDetailBaseActivity activity;

    MeetVideo2Adapter adapter;

    /**
     * The values live only in fields, not in the arguments bundle. videoCourseBean must not be
     * null, since getData is called on it here.
     */
    public static MeetVideo2Fragment newInstance(MeetCourseDetailBaseActivity activity,VideoListResult<VideoCourseBean> videoCourseBean) {
        MeetVideo2Fragment fragment = new MeetVideo2Fragment();
        fragment.activity = activity;
        fragment.video = videoCourseBean.getData();
        fragment.videoCourseBean = videoCourseBean;
        return fragment;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_meet_course_video2);
        ButterKnife.bind(this, mContentView);
        setData(video);
    }

    @Override
    public void onFirstUserVisible(boolean isSuccess) {

    }

    @Override
    public void onUserVisible() {

    }

    /**
     * Redraws every row from the adapter's current items. Before setData has created the adapter
     * there is nothing to refresh.
     */
    public void  refreshVideoStatus(){
        if (CheckUtil.isNotEmpty(adapter)){

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUserInvisible() {

    }
    /**
     * Counts every lecture across all chapters; for example, chapters holding 2 and 3 lectures
     * give 5.
     */
    public int getLenth() {
        int len = 0;
        for (int i = 0; i < video.size(); i++) {
            for (int j = 0; j < video.get(i).getLectures().size(); j++) {
                len++;
            }
        }
        return len;
    }

    /**
     * Counts lectures whose study status equals 3. With the 2-and-3 example and two such lectures
     * this gives 2, shown against the total of 5 from getLenth.
     */
    public int getStudyLen() {
        int len = 0;
        for (int i = 0; i < video.size(); i++) {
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
        // recyclerView is null until ButterKnife binds, so earlier calls do nothing. So is a copy
        // that the system restored, which newInstance did not fill and the activity does not show.
        if(CheckUtil.isEmpty(recyclerView) || videoCourseBean == null){
            return;
        }
        // The hint replaces the list only when there are no chapters and no tip message. With a
        // tip message the list branch runs, so the footer can carry the tip.
        if (CheckUtil.isEmpty(video)&&TextUtils.isEmpty(videoCourseBean.getTipMsg())) {
            tv_hint_msg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tv_hint_msg.setText(R.string.video_is_empty_hint);
        } else {
            tv_hint_msg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            List<MultiItemEntity> list = new ArrayList<>();

            // Each chapter becomes one top-level row and its lectures become its children. For
            // example, a second chapter with three lectures gives each of them parent position 1,
            // and only the third one gets the bottom line.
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

            // Here videoCourseBean is the field again, because the loop variable is out of scope.
            // So the hide-chapter-name setting comes from the whole result.
            adapter = new MeetVideo2Adapter(activity, list, video,videoCourseBean.getNeedHideChapterName());

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // Keeps the list out of nested scrolling with its parents.
            recyclerView.setNestedScrollingEnabled(false);
            adapter.expand(0, false);//展开第一项

        }
        // Runs after both branches, but the footer is attached only when an adapter exists.
        initfootView();
}

    private void initfootView() {
        if (!TextUtils.isEmpty(videoCourseBean.getTipMsg())){

            TextView footView = new TextView(context);
            // The footer spans the full row width, and its height is 45 sp converted to pixels.
            footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.sp2px(45)));
            footView.setText(videoCourseBean.getTipMsg());
            footView.setGravity(Gravity.CENTER);
            if (adapter != null) {

                adapter.addFooterView(footView);
            }
        }
    }

    /**
     * Returns true only when all three conditions hold. First, CommonUtil finds at least one
     * downloadable video for this course. Second, the first stored system config row has video
     * download set to 1. Third, the course detail has a non-null buy flag of 1. An empty config
     * table gives false.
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
