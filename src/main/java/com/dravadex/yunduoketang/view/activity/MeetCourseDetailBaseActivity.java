/*
 * Declares the course-detail hooks that other code can call on a detail activity without knowing
 * its concrete type. Every method here does nothing or returns null, false or zero, so a subclass
 * must override whatever it relies on. The only real state is the public playUUID and the
 * isRefreshData flag written through setRefreshData.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.view.activity.presenter.MeetDetail2Presenter;
import com.dravadex.yunduoketang.view.activity.presenter.MeetDetailPresenter;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;

import java.util.ArrayList;

import ru.noties.scrollable.ScrollableLayout;

public class MeetCourseDetailBaseActivity extends BaseActivity {
    /**
     * Public and starts at zero; nothing in this class reads or changes it.
     */
    public long playUUID = 0;

    public void setRefreshData(boolean refreshData) {
        isRefreshData = refreshData;
    }

    /**
     * Package-visible, starts false, and is written here only through setRefreshData.
     */
    boolean isRefreshData = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Returns null unless overridden; getPresenter, getPresenter2, getMDaoSession, getMNetManager,
     * getScrollableLayout and getmCourseDetail behave the same way, so callers must allow for
     * null.
     */
    public Fragment getCurrentFragment() {
        return null;
    }

    public void refreshData() {

    }

    public void prepareTest() {

    }

    public void changeOnlyShowOneItem() {

    }

    public boolean isOnlyShowOneItem() {
        return false;
    }

    public void isShowYunduoSortView() {

    }

    public MeetDetailPresenter getPresenter() {
        return null;
    }

    public MeetDetail2Presenter getPresenter2() {
        return null;
    }

    public void onVideoClick(VideoCourseBean item, YunduoLecture yunduoLecture, boolean fromClick) {

    }

    public void onLiveClick(LiveFace liveFace) {

    }

    public DaoSession getMDaoSession() {
        return null;
    }

    public NetManager getMNetManager() {
        return null;
    }


    public void reSetDetailShowView() {

    }

    /**
     * Both ids default to zero when a subclass does not supply them.
     */
    public int getCoursePkgId() {
        return 0;
    }

    public long getClassTypeId() {
        return 0;
    }

    public void toPlayMp3(String mp3PlayUrl) {

    }

    public void flagStudyLength(long startTime, long endTime, YunduoLecture lecture, long coursePkgId) {

    }

    public ScrollableLayout getScrollableLayout() {
        return null;
    }

    public void setCourseDetail(CourseBean courseDetail) {

    }

    public CourseBean getmCourseDetail() {
        return null;
    }

    public void play(VideoCourseBean nowPlayingVideo, YunduoLecture nowPlayingLesson) {

    }

    public void toLivePage() {

    }

    public void setMeetBottomViewPhone(ContactUsBean contactUsBean) {

    }


    /**
     * Two overloads: one takes tab entries, a list of tab ids and the course, and the other takes
     * a ready pager adapter; neither does anything here.
     */
    public void initData(ArrayList<CustomTabEntity> mTabEntities, ArrayList<Integer> mTabIds, CourseBean courseDetail) {

    }

    public void initData(BasePagerAdapter adapter) {

    }

}
