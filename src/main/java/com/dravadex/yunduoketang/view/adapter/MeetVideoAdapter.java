package com.dravadex.yunduoketang.view.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;

import java.util.List;

/**
 * The chapters and lessons of a course's videos on the first course-detail template; the same
 * list as the second template's, with the hide-chapter-name choice given as a flag.
 */
public class MeetVideoAdapter extends MeetVideo2Adapter {

    public MeetVideoAdapter(MeetCourseDetailBaseActivity context, List<MultiItemEntity> data, List<VideoCourseBean> videoList, boolean isNeedHideChapterName) {
        super(context, data, videoList, isNeedHideChapterName ? "1" : "0");
    }
}
