/*
 * Asks the server for one page of a course's comments and hands the parsed page to the activity.
 * The request body starts from BasicBean for the activity and gets the class type, an optional
 * teacher, the user id and the offset. It is posted to COURSE_COMMENTS with caching off. The body
 * is parsed into CourseCommetnsBean, and only a non-empty bean reaches the activity's
 * getCommentData.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.CourseCommentsActivity;
import com.dravadex.yunduoketang.view.bean.CourseCommetnsBean;

/**
 * Fetches a page of a course's comments, from the offset firstIndex, for CourseCommentsActivity.
 */
public class CourseCommentsActivityPresenter {
    /**
     * Set once in the constructor; the activity is also both context arguments of the subscriber.
     */
    private final NetManager mNetManager;
    private final CourseCommentsActivity activity;

    public CourseCommentsActivityPresenter(NetManager netManager, CourseCommentsActivity activity) {
        this.mNetManager = netManager;
        this.activity = activity;
    }

    /**
     * A teacherId of -1 asks for the comments on all the course's teachers.
     */
    public void getHttpData(int classTypeId, int teacherId, int firstIndex) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("classTypeId", classTypeId);
        // Only -1 leaves the key out; any other value, 0 included, is sent as given.
        if (teacherId != -1) {
            jsonObject.addProperty("teacherId", teacherId);
        }
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        jsonObject.addProperty("firstIndex", firstIndex);
        // NO_CACHE sends every call, including a repeat with the same offset, to the network.
        mNetManager.getApiData(UrlList.COURSE_COMMENTS, jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity, activity, false, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // The anonymous TypeToken subclass keeps the generic type for Gson at run
                        // time.
                        CourseCommetnsBean bean = JsonUtil.json2Bean(response.body(), new TypeToken<CourseCommetnsBean>() {
                        });
                        // A bean that fails isNotEmpty is dropped, so the activity is not called
                        // and keeps what it already shows.
                        if (CheckUtil.isNotEmpty(bean)) {
                            activity.getCommentData(bean);
                        }
                    }
                });
    }
}
