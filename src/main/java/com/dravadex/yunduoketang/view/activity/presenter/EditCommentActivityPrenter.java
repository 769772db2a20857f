/*
 * Presenter for the comment editing screen. It sends requests through NetManager and hands the
 * parsed results directly to the PushCommentsActivity it holds. It loads the teachers to choose
 * from, the rating dimensions and the user's existing comments, then submits the finished comment.
 * Failures show the server's msg as a toast, and success closes the screen after posting two
 * events.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.PushCommentsActivity;
import com.dravadex.yunduoketang.view.bean.CommentRatingBarBean;
import com.dravadex.yunduoketang.view.bean.CommentSelectTeacherBean;
import com.dravadex.yunduoketang.view.bean.CourseCommetnsBean;
import com.dravadex.yunduoketang.view.event.CommentSuccessEvent;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class EditCommentActivityPrenter {

    private NetManager mNetManager;
    private PushCommentsActivity activity;

    /**
     * The context must be a PushCommentsActivity; the cast fails for any other context.
     */
    public EditCommentActivityPrenter(NetManager netManager, Context context) {
        this.mNetManager = netManager;
        this.activity=(PushCommentsActivity)context;
    }

    public void getHttpTeacherData(int classtype){
        // A classtype of -1 means there is no class, so no teacher request is sent.
        if(classtype==-1) return;
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("classTypeId",classtype);
        jsonObject.addProperty("userId",Setting.getInstance(activity)
                                               .getUserId());
        mNetManager.getApiData("teacher/getMeetClassTeacher", jsonObject,
                CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                CommentSelectTeacherBean selectTeacherBean = JsonUtil.json2Bean(response.body(), new TypeToken<CommentSelectTeacherBean>() {
                });
                // A response that cannot be parsed is dropped silently. A non-zero flag shows the
                // server's msg. Teachers reach the activity only when the data is non-empty.
                if (!CheckUtil.isNotEmpty(selectTeacherBean)||selectTeacherBean.getFlag()!= 0) {
                    if (CheckUtil.isNotEmpty(selectTeacherBean))
                        ToastUtils.showShort(selectTeacherBean.getMsg());
                }else{
                    if(CheckUtil.isNotEmpty(selectTeacherBean.getData())){
                        activity.setTeacherData(selectTeacherBean.getData());
                    }
                }
            }
        });

    }

    /**
     * Sends a new comment or an edit. commentId is included only when it is non-zero, and
     * teacherId only when it is non-empty. The other fields are always sent.
     */
    public void pushCommentData(int commentId, int classtype, String teacherId,
                                String comment, int hideUser, float avgscore, String commentDetailStr){
        JsonObject jsonObject = BasicBean.newInstance(activity);
        if(commentId!=0)
            jsonObject.addProperty("commentId",commentId);
        if(!TextUtils.isEmpty(teacherId))
            jsonObject.addProperty("teacherId",teacherId);
        jsonObject.addProperty("classTypeId",classtype);
        jsonObject.addProperty("comment",comment);
        jsonObject.addProperty("userId",Setting.getInstance(activity)
                                               .getUserId());
        jsonObject.addProperty("hideUser",hideUser);
        jsonObject.addProperty("avgscore",avgscore);
        jsonObject.addProperty("commentDetailStr",commentDetailStr);

        mNetManager.getApiData("course/addOrUpadteCourseComment", jsonObject,
                CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                JsonObject jsonObject = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                if (!CheckUtil.isNotEmpty(jsonObject) || jsonObject.get("flag")
                        .getAsInt() != 0) {
                    // When the body cannot be parsed, a fixed "publish failed" text is shown in
                    // place of a server msg.
                    ToastUtils.showShort(CheckUtil.isNotEmpty(jsonObject) ? jsonObject.get("msg")
                            .getAsString() : "发布失败");
                } else {
                    ToastUtils.showShort("发布成功");
                    // On success the method posts both a course-state-change event and
                    // CommentSuccessEvent(0), then closes the activity. Listeners elsewhere
                    // therefore learn about the new comment even though the screen is gone.
                    EventBus.getDefault()
                            .post(new CourseStateChangeEvent());
                    EventBus.getDefault().post(new CommentSuccessEvent(0));
                    activity.finish();
                }
            }
        });
    }

    /**
     * The request sends only the base fields from BasicBean, with no course or user.
     */
    public void getHttpCourseCommentDimension(){
        JsonObject jsonObject = BasicBean.newInstance(activity);
        mNetManager.getApiData("course/getCourseCommentDimension", jsonObject,
                CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                CommentRatingBarBean commentRatingBarBean = JsonUtil.json2Bean(response.body(), new TypeToken<CommentRatingBarBean>() {
                });
                if (!CheckUtil.isNotEmpty(commentRatingBarBean)||commentRatingBarBean.getFlag()!= 0) {
                    if (CheckUtil.isNotEmpty(commentRatingBarBean))
                        ToastUtils.showShort(commentRatingBarBean.getMsg());
                }else{
                    // The rating bars are built only when a non-empty list arrives, and otherwise
                    // the activity is left unchanged.
                    if(CheckUtil.isNotEmpty(commentRatingBarBean.getData())&&commentRatingBarBean.getData().size()>0){
                        activity.initRatingBarGroup(commentRatingBarBean.getData());
                    }

                }
            }
        });
    }

    public void getHttpCourseCommentsData(int classtype){
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("classTypeId",classtype);
        jsonObject.addProperty("userId",Setting.getInstance(activity)
                                               .getUserId());
        // The request starts at index 0, with myCommentFlag set to 1, for the given class type and
        // user.
        jsonObject.addProperty("firstIndex",0);
        jsonObject.addProperty("myCommentFlag",1);
        mNetManager.getApiData("course/getCourseComments", jsonObject,
                CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                CourseCommetnsBean courseCommetnsBean = JsonUtil.json2Bean(response.body(), new TypeToken<CourseCommetnsBean>() {
                });
                if (!CheckUtil.isNotEmpty(courseCommetnsBean)||courseCommetnsBean.getFlag()!= 0) {
                    if (CheckUtil.isNotEmpty(courseCommetnsBean))
                        ToastUtils.showShort(courseCommetnsBean.getMsg());
                }else{
                    // The whole parsed bean is passed on, so the activity chooses which parts to
                    // use.
                    activity.getCommData(courseCommetnsBean);
                }
            }
        });
    }
}
