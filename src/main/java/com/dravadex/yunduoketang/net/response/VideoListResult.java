package com.dravadex.yunduoketang.net.response;

import com.dravadex.yunduoketang.net.response.bean.BaseYunduoApi;
import com.dravadex.yunduoketang.net.response.bean.YunduoBjy;

import java.util.List;

/**
 * Answer of course/queryCourseVideoListNew: the chapters of a course's videos and the play settings
 * that go with them.
 */
public class VideoListResult<T> extends BaseYunduoApi {
    private List<T> data;
    private YunduoBjy bjy;
    private String imgHost;
    /** "1" hides the chapter names in the directory. */
    private String needHideChapterName;
    private String tipMsg;

    public List<T> getData() {
        return data;
    }

    public YunduoBjy getBjy() {
        return bjy;
    }

    public String getImgHost() {
        return imgHost;
    }

    public String getNeedHideChapterName() {
        return needHideChapterName;
    }

    public String getTipMsg() {
        return tipMsg;
    }
}
