/*
 * Reuses MeetMainTeachersFragment's list, paging and tap handling under a course-detail host,
 * changing only where the teachers come from and which timetable type is opened.
 */
package com.dravadex.yunduoketang.view.fragment;

import com.dravadex.yunduoketang.net.response.bean.MeetDataTeacherBean;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.activity.presenter.MeetMainPresenter;
import com.dravadex.yunduoketang.view.widget.MyCalendarMeetView;

/**
 * The 老师 tab of a one-to-one course not bought yet: its teachers, whose timetables can be seen
 * but not booked.
 */
public class MeetTeachersFragment extends MeetMainTeachersFragment {

    public static MeetTeachersFragment newInstance(MeetCourseDetailBaseActivity activity) {
        MeetTeachersFragment fragment = new MeetTeachersFragment();
        fragment.activity = activity;
        fragment.classTypeId = activity.getClassTypeId();
        fragment.presenter = new MeetMainPresenter(activity.getMNetManager(), activity.getMDaoSession(), activity);
        // type is set before attachment because initView reads it to build the adapter, and each
        // tap passes it to the timetable activity.
        fragment.type = MyCalendarMeetView.TYPE_NOBUY_TEACHER_TIME;
        return fragment;
    }

    /**
     * Only the query changes, to queryNotBuyMeetCourseTeachers; the paging, page counting and
     * empty hint in load stay the same.
     */
    @Override
    protected void loadTeachers(int pageNo, MeetMainPresenter.OnLoaded<MeetDataTeacherBean> onLoaded) {
        presenter.queryNotBuyMeetCourseTeachers(classTypeId, pageNo, onLoaded);
    }
}
