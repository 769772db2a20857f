/*
 * Hosts up to three course-directory pages (live, video and face-to-face) behind a tab strip over
 * a pager, and forwards queries and scroll callbacks to those child fragments. setData must run
 * first. It builds the child fragments, their tab titles with item counts and a parallel tag list
 * in one fixed order, then sets a BasePagerAdapter on the pager. The listeners from setListener
 * keep the tab strip and the pager in step both ways, and every tab tap also posts a
 * TabChangeEvent on the default EventBus. setTitleTabs later rewrites only the titles, using the
 * counters fed through the setTitleTab…Count methods and the stored video lecture count.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.talkfun.cloudlive.util.DimensionUtils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.ScreenUtils;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.bean.CourseLiveFaceHintBean;
import com.dravadex.yunduoketang.view.bean.TabEntity;
import com.dravadex.yunduoketang.view.event.TabChangeEvent;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeetDirectoryFragment extends ScrollBaseFragment {
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.commontablayout)
    CommonTabLayout commontablayout;

    /** 各个直播页面的数量*/
    private int TitleTabLiveCount;
    /**
     * Face-to-face count shown by setTitleTabs. It only grows, because setTitleTabFaceCount adds
     * to it.
     */
    private int TitleTabFaceCount;

    /**
     * Supplies the fragment manager for the pager adapter in setData and is handed to the video
     * page. It is set by newInstance and again in onAttach when the host is a
     * MeetCourseDetailBaseActivity.
     */
    MeetCourseDetailBaseActivity activity;
    BasePagerAdapter mBasePagerAdapter;

    /**
     * Child pages. Each stays null when its flag on the course is not 1, so the methods that call
     * straight into one need the matching tab to exist.
     */
    MeetVideoFragment mVideoFragment;
    MeetLiveFragment mLiveFragment;
    MeetLiveFragment mFaceFragment;

    /**
     * Course from the last setData. setTitleTabs reads its flags and directory names, so
     * setTitleTabs must not run before setData.
     */
    CourseBean mCourseDetail;

    /**
     * Tab titles and icons, kept in the same order as the fragments and tags built in setData:
     * live, video, face.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * The activity is stored here as well as in onAttach, so it is available as soon as the
     * instance exists.
     */
    public static MeetDirectoryFragment newInstance(MeetCourseDetailBaseActivity activity) {
        MeetDirectoryFragment fragment = new MeetDirectoryFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_meet_directory);
        ButterKnife.bind(this, mContentView);

        //设置Tab宽度  一直等分
        int width = ScreenUtils.getScreenWidth(getContext()) / 3;
        int tabWidth = DimensionUtils.px2dip(getContext(), width);
        commontablayout.setTabWidth(tabWidth);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MeetCourseDetailBaseActivity) {
            this.activity = (MeetCourseDetailBaseActivity) activity;
        }

    }

    @Override
    protected void setListener() {
        // Tapping a tab moves the pager to the same index and broadcasts a TabChangeEvent.
        // Reselecting a tab does nothing.
        commontablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                EventBus.getDefault().post(new TabChangeEvent());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Keeps the tab strip on the right tab when the pager changes page by something other than
        // a tap.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                commontablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * 根据tag返回相对应Fragment的当前课程信息
     *
     * @param tag R.string.live 或 R.string.on_face
     * @return tag不匹配时返回null，否则为对应Fragment的当前课程信息（可能为null）
     */
    public CourseLiveFaceHintBean getCurrentLiveFaceByTabTag(int tag) {
        // Valid tags are the R.string ids that setData stores per page. Any other tag leaves bean
        // null.
        CourseLiveFaceHintBean bean = null;
        switch (tag) {
            case R.string.live:
                bean = mLiveFragment.getCurrentLiveFace();
                break;
            case R.string.on_face:
                bean = mFaceFragment.getCurrentLiveFace();
                break;
        }
        return bean;
    }

    /**
     * 是否显示缓存下载View  "删除"
     * @return true 显示 false 不显示
     */
    public boolean isShowDownLoadView(){
        // Without a video page there is no download view, so the answer is false.
        if(CheckUtil.isNotEmpty(mVideoFragment)){
            return mVideoFragment.isShowDownLoadView();
        }else{
            return false;
        }
    }

    /**
     * Rebuilds every page from scratch. A page is added for each of live, video and face whose
     * flag on courseBean equals 1, in that order. Its tag is appended to tags at the same index,
     * so getCurrentTabTag can map a pager position back to the page kind.
     */
    public void setData(CourseBean courseBean, List<LiveFace> liveList, List<LiveFace> faceList, List<VideoCourseBean> videoList,
                        String classModuleName, String videoChapterTitle, String goldcoinTips) {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        mTabEntities = new ArrayList<CustomTabEntity>();
        List<Object> tags = new ArrayList<Object>();
        mCourseDetail = courseBean;
        //是否有直播课程
        if (courseBean.getLiveFlag().equals(1)) {
            mLiveFragment = MeetLiveFragment.newInstance(1000,courseBean);
            fragmentList.add(mLiveFragment);

            StringBuffer tabName = new StringBuffer(getDirectoryName(courseBean,CourseBean.getLIVE()));
            // The count suffix appears only for a non-empty list. For example, the default name
            // with 4 lessons gives 直播(4).
            if (CheckUtil.isNotEmpty(liveList) && liveList.size() > 0) {
                tabName.append("(");
                tabName.append(liveList.size());
                tabName.append(")");
            }
            tags.add(R.string.live);
            mTabEntities.add(new TabEntity(tabName.toString(), R.mipmap.zhibo_select, R.mipmap.zhibo_gray));
        }

        //判断录播是否有
        if (courseBean.getVideoFlag().equals(1)) {
            mVideoFragment=MeetVideoFragment.newInstance(activity);
            mVideoFragment.setTipMsg(videoChapterTitle,goldcoinTips);
            fragmentList.add(mVideoFragment);
            mVideoFragment.setData(videoList);

            StringBuffer tabName = new StringBuffer(getDirectoryName(courseBean,CourseBean.getVIDEO()));
            if (CheckUtil.isNotEmpty(videoList) && videoList.size() > 0) {
                // The video count is the number of lectures across all chapters, not the number of
                // chapters. Chapters with 4 and 3 lectures give (7), and chapters with null
                // lectures add nothing. The total is also kept in vidoSize for setTitleTabs.
                int lectureCount = 0;
                for (VideoCourseBean currentV : videoList) {
                    if (currentV.getLectures() != null) lectureCount += currentV.getLectures().size();
                }
                tabName.append("(");
                vidoSize = lectureCount;
                tabName.append(lectureCount);
                tabName.append(")");
            }
            tags.add(R.string.video);
            mTabEntities.add(new TabEntity(tabName.toString(), R.mipmap.lubo_select, R.mipmap.lubo_gray));
        }

        //判断面授是否有
        if (courseBean.getFaceFlag().equals(1)) {
            mFaceFragment = MeetLiveFragment.newInstance(1001,courseBean);
            fragmentList.add(mFaceFragment);

            StringBuffer tabName = new StringBuffer("面授课");
            if (CheckUtil.isNotEmpty(faceList) && faceList.size() > 0) {
                tabName.append("(");
                tabName.append(faceList.size());
                tabName.append(")");
            }
            tags.add(R.string.on_face);
            mTabEntities.add(new TabEntity(tabName.toString(), R.mipmap.mianshou_select, R.mipmap.mianshou_gray));
        }

        // With no flag set there are no pages. The method returns before touching the tab layout
        // or the pager, so any earlier adapter stays in place.
        if (CheckUtil.isEmpty(mTabEntities)) {
            return;
        }
        commontablayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
        commontablayout.setTextUnselectColor(CommonUtil.getColor(R.color.commontablayout_unselectcolor));
        commontablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        commontablayout.setIndicatorColor(CommonUtil.getColor(R.color.tab_underline_color));

        commontablayout.setTabData(mTabEntities);
        // The strip is hidden for zero or one tab, since a single page needs no switching.
        commontablayout.setVisibility(mTabEntities.size() <= 1 ? View.GONE : View.VISIBLE);


        // The tags travel with the fragments into the adapter, and getCurrentTabTag reads them
        // back by position.
        mBasePagerAdapter = new BasePagerAdapter(activity.getSupportFragmentManager(), fragmentList,tags);
        mViewPager.setAdapter(mBasePagerAdapter);
        // A limit of 3 keeps every page alive when switching, since there are at most three.
        mViewPager.setOffscreenPageLimit(3);
    }

    /**
     * dataType 1 selects the live name and 2 the video name. Each falls back to its default label
     * when the course's own name is null or empty, and any other value gives an empty string.
     */
    private String getDirectoryName(CourseBean courseBean,int dataType) {
        if (dataType == 1) {
            if (TextUtils.isEmpty(courseBean.liveDirectoryName)) {
                return "直播";
            } else {
                return courseBean.liveDirectoryName;
            }
        } else if (dataType == 2) {
            if (TextUtils.isEmpty(courseBean.videoDirectoryName)) {
                return "录播";
            } else {
                return courseBean.videoDirectoryName;
            }
        }
        return "";
    }

    public int getTitleTabLiveCount() {
        return TitleTabLiveCount;
    }

    public void setTitleTabLiveCount(int titleTabLiveCount) {
        // Adds to the stored count instead of replacing it: a call with 3 and then one with 2
        // leave 5.
        TitleTabLiveCount += titleTabLiveCount;
    }

    public int getTitleTabFaceCount() {
        return TitleTabFaceCount;
    }

    public void setTitleTabFaceCount(int titleTabFaceCount) {
        // Accumulates the same way as setTitleTabLiveCount.
        TitleTabFaceCount += titleTabFaceCount;
    }

    /**
     * Rebuilds the titles with the same rules as setData, but from the accumulated counters and
     * vidoSize instead of list sizes. Pages, tags and the adapter are left as they are, so the
     * flags on mCourseDetail must give the same tabs in the same order.
     */
    public void setTitleTabs() {
        if (mTabEntities.size()>0){
            mTabEntities.clear();
        }

        if (mCourseDetail.getLiveFlag().equals(1)) {
            StringBuffer tabName = new StringBuffer(getDirectoryName(mCourseDetail,CourseBean.getLIVE()));
            if (getTitleTabLiveCount() > 0) {
                tabName.append("(");
                tabName.append(getTitleTabLiveCount());
                tabName.append(")");
            }
            mTabEntities.add(new TabEntity(tabName.toString(),R.mipmap.zhibo_select,R.mipmap.zhibo_gray));
        }

        //判断录播是否有
        if (mCourseDetail.getVideoFlag().equals(1)) {
            StringBuffer tabName = new StringBuffer(getDirectoryName(mCourseDetail,CourseBean.getVIDEO()));
            if (vidoSize > 0) {
                tabName.append("(");
                tabName.append(vidoSize);
                tabName.append(")");
            }
            mTabEntities.add(new TabEntity(tabName.toString(),R.mipmap.lubo_select,R.mipmap.lubo_gray));
        }

        //判断面授是否有
        if (mCourseDetail.getFaceFlag().equals(1)) {
            StringBuffer tabName = new StringBuffer("面授课");
            if (getTitleTabFaceCount() > 0) {
                tabName.append("(");
                tabName.append(getTitleTabFaceCount());
                tabName.append(")");
            }
            mTabEntities.add(new TabEntity(tabName.toString(),R.mipmap.mianshou_select,R.mipmap.mianshou_gray));
        }
        if (CheckUtil.isEmpty(mTabEntities)) {
            return;
        }
        // setTabData followed by notifyDataSetChanged redraws the strip with the new titles.
        commontablayout.setTabData(mTabEntities);
        commontablayout.notifyDataSetChanged();
    }

    public void refreshVideoStatus(){
        // Does nothing when there is no video page.
        if(CheckUtil.isNotEmpty(mVideoFragment)){
            mVideoFragment.refreshVideoStatus();
        }
    }

    /** 获取未完成的视频*/
    public Object[] getUnFinishVideo() {
        // Delegates straight to the video page, so it needs the course to have a video tab.
        return mVideoFragment.getUnFinishVideo();
    }

    /** 获取当前课程的学习时长*/
    public int getStudyLen(){
        // Like getUnFinishVideo, this needs the video page to exist.
        return mVideoFragment.getStudyLen();
    }


    /**
     * 获取当前页的Tag值
     * @return   tag
     */
    public int getCurrentTabTag(){
        // Looks up the tag that setData stored for the pager's current position. The cast to
        // Integer holds because only R.string ids are stored there.
        return (Integer) mBasePagerAdapter.getOtherTagByPosition(mViewPager.getmCurrentPosition());
    }

    @Override
    public void onFirstUserVisible(boolean hasView) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public boolean canScrollVertically(int i) {
        // Asks the current page whether it can scroll. Before setData has set an adapter the
        // answer is false.
        if (CheckUtil.isNotEmpty(mBasePagerAdapter)&&CheckUtil.isNotEmpty(mBasePagerAdapter.getItem(mViewPager.getmCurrentPosition()))){
            // The cast requires every page to extend ScrollBaseFragment.
            return ((ScrollBaseFragment)mBasePagerAdapter.getItem(mViewPager.getmCurrentPosition())).canScrollVertically(i);
        }else{
            return false;
        }
    }

    @Override
    public void onFlingOver(int y, long duration) {
        ((ScrollBaseFragment)mBasePagerAdapter.getItem(mViewPager.getmCurrentPosition())).onFlingOver(y, duration);
    }
    /**
     * Total lecture count from the last setData that had a non-empty video list. setTitleTabs
     * reads it.
     */
    int vidoSize;
}
