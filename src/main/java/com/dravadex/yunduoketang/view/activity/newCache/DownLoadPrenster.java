/*
 * Drives the video side of the course download screen: it starts downloads, gates playback of
 * downloaded lessons and checks the course agreement. Downloads come in as a JSON list or a list
 * of DownLoadVideo. They pass an optional mobile-network prompt, then a server validity check that
 * refreshes the per-lesson DownLoadVideoPermission rows, and then go to the download service.
 * Playback starts at checkAgreementSign, which may detour to the agreement screen or a profile
 * dialog. Otherwise it calls toNextPlayPage, which revalidates the lesson, fetches marquee
 * settings and opens a player chosen by the video's storage type. Network, database and
 * resume-position access all go through the hosting CourseDownLoadActivity, and the marqueeBean
 * and jsonBean fields carry marquee data from one play to the next.
 */
package com.dravadex.yunduoketang.view.activity.newCache;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.easefun.polyvsdk.enums.BlvsPlayMode;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.DownLoadVideoPermission;
import com.dravadex.yunduoketang.database.bean.MarqueeBean;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.PayorderCheckBean;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.NetworkUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.ProtocolActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.activity.cc.SpeedIjkMediaPlayActivity;
import com.dravadex.yunduoketang.view.bean.PerfectUserInfoBean;
import com.dravadex.yunduoketang.view.bean.ValidateCourseValidityBean;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.event.DownLoadPermissionEvent;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownLoadPrenster {
    /**
     * Hosting activity. It supplies the network manager, DAO session, course id (getClassTypeId)
     * and resume positions, and is the context for every dialog, toast and started activity.
     */
    private CourseDownLoadActivity mContext;
    /**
     * Last marquee settings returned by the server. It stays null until a fetch succeeds and then
     * keeps that value for later plays through this presenter.
     */
    private MarqueeBean marqueeBean;
    /**
     * JSON form of marqueeBean handed to the player. It is only written when marqueeBean is
     * non-null, so after a failed fetch it still holds the value from an earlier play.
     */
    private String jsonBean;
    /**
     * Order id sent with the agreement check and passed on to the agreement screen.
     */
    private int orderId;
    /**
     * Dialog reused across calls; showDialog creates it on first use.
     */
    ConfirmDialog mConfirmDialog;
    public DownLoadPrenster(CourseDownLoadActivity mContext, int orderId) {
        this.mContext = mContext;
        this.orderId = orderId;

    }

    /**
     * json转集合
     */
    public void strToListData(String jsonString) {
        // Empty input does nothing. A parse failure is only printed and leaves dataList null,
        // which the next check then skips as well.
        if (CheckUtil.isNotEmpty(jsonString)) {
            List<VideoCourseBean> dataList = null;
            try {
                dataList = JsonUtil.json2List(jsonString,
                        new TypeToken<List<VideoCourseBean>>() {
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (CheckUtil.isNotEmpty(dataList)) {
                // Converts the parsed course beans into download entries and starts them with from
                // = 1, so a DownLoadPermissionEvent is posted once the permission check succeeds.
                List<DownLoadVideo> downLoadVideoList = CommonUtil.getDownLoadLists(dataList);
                downLoadAll(downLoadVideoList, 1);
            }
        }
    }


    /**
     * 开始下载
     */
    public void downLoadAll(List<DownLoadVideo> vList, int from) {
        // When offline, the user only sees a toast. On a GSM-type connection the confirm dialog
        // shows once per app process, guarded by the static YunApplation.downloadHint flag. After
        // that, and on any other connection, the permission check runs at once.
        if (NetworkUtils.isConnected(mContext)) {
            if (NetworkUtils.isGSM(mContext)) {
                if (!YunApplation.downloadHint) {
                    // The flag is set before the user answers, so pressing cancel still suppresses
                    // the prompt for every later download in this process.
                    YunApplation.downloadHint = true;
                    new ExamDialog(mContext).setGreenTitle(mContext.getResources().getString(R.string.download_hint_title)).setContent(mContext.getResources().getString(R.string.download_hint_content)).setLeft("取消").setLeftClick(new ExamDialog.LeftClick() {
                        @Override
                        public void clickLeft(ExamDialog mPop) {
                            mPop.dismiss();
                        }
                    }).setRight("确定").setRightClick(new ExamDialog.RightClick() {
                        @Override
                        public void clickRight(ExamDialog mPop) {
                            mPop.dismiss();
                            // Only the confirm button continues. Cancel just closes the dialog and
                            // drops this batch.
                            downLoadPermission(vList, from);
                        }
                    }).show();
                } else {
                    downLoadPermission(vList, from);
                }
            } else {
                downLoadPermission(vList, from);
            }
        } else {
            ToastUtil.showToast(mContext, R.string.network_unactive);
        }

    }


    /**
     * 到下载service里执行下载
     */
    private void toDownload(List<DownLoadVideo> dList) {
        if (CheckUtil.isEmpty(dList)) {
            return;
        }
        // A single entry goes through startOrPauseDownload. Two or more entries are queued
        // together in one addDownLoadVideoList call.
        if (dList.size() == 1) {
            DownLoadVideo dvs = dList.get(0);
            YunduoDownloadService.getInstance().startOrPauseDownload(dvs);
        } else {
            YunduoDownloadService.getInstance().addDownLoadVideoList(dList);
        }
    }

    /**
     * 查询权限 开始下载  1.查询
     */
    private void downLoadPermission(final List<DownLoadVideo> dvs, int from) {
        if (CheckUtil.isEmpty(dvs)) {
            return;
        }
        // All lessons of the batch go into one request. For example, three videos with lesson ids
        // 5, 6 and 7 send lessonIds [5,6,7].
        JsonArray lessonIds = new JsonArray();
        for (DownLoadVideo dv : dvs) {
            lessonIds.add(dv.getLessonId());
        }
        JsonObject params = BasicBean.newInstance(mContext);
        params.addProperty("token", Setting.getInstance(mContext).getToken());
        params.addProperty("courseId", mContext.getClassTypeId());
        params.addProperty("userId", Setting.getInstance(mContext).getUserId());
        params.add("lessonIds", lessonIds);
        mContext.getMNetManager().postApiDataNoCache("course/validateCourseValidity", params)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(mContext, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<ValidateCourseValidityBean> mResult = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<ValidateCourseValidityBean>>() {
                        });
                        // A flag of 0 means success. Any other flag shows the server message and
                        // downloads nothing.
                        if (mResult.getFlag() == 0) {
                            //存数据库 判断权限
                            if (CheckUtil.isNotEmpty(mResult.getData())) {
                                ValidateCourseValidityBean mValidateCourseValidityBean = mResult.getData();
                                for (ValidateCourseValidityBean.LessonsBean mLessonsBean : mValidateCourseValidityBean.getLessons()) {
                                    // Looks up the stored row for this user, course and lesson,
                                    // and builds a new one with those three keys if none is found.
                                    // It then overwrites the remaining count and course status and
                                    // writes the row with insertOrReplace.
                                    DownLoadVideoPermission downLoadVideoPermission =
                                            SqlUtil.getDownLoadVideoPermissionByFilter(mContext.getMDaoSession(),
                                                    Setting.getInstance(mContext).getUserId(),
                                                    mContext.getClassTypeId(),
                                                    mLessonsBean.getLessonId());
                                    if (CheckUtil.isEmpty(downLoadVideoPermission)) {
                                        downLoadVideoPermission = new DownLoadVideoPermission();
                                        downLoadVideoPermission.setCourseId(mContext.getClassTypeId());
                                        downLoadVideoPermission.setUserId(Setting.getInstance(mContext).getUserId());
                                        downLoadVideoPermission.setLessonId(mLessonsBean.getLessonId());

                                    }
                                    downLoadVideoPermission.setResidueDegree(mLessonsBean.getResidueDegree());
                                    downLoadVideoPermission.setCourseStatus(mValidateCourseValidityBean.getCourseStatus());
                                    mContext.getMDaoSession().insertOrReplace(downLoadVideoPermission);
                                }
                            }
                            //下载
                            toDownload(dvs);
                            // Only the strToListData path (from == 1) posts the event, and only
                            // after the download has been handed to the service.
                            if (from == 1) {
                                EventBus.getDefault().post(new DownLoadPermissionEvent());
                            }
                        } else {
                            ToastUtil.showStringToast(mContext, mResult.getMsg());
                        }
                    }

                    // A failed request only gets the subscriber's default handling. No download
                    // starts.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 到播放页面
     */
    public void toNextPlayPage(final DownLoadVideo dv) {
        // A null video returns before any request is made.
        if (CheckUtil.isEmpty(dv)) {
            return;
        }
        // This is the same validity request as in downLoadPermission, but for this one lesson
        // only.
        JsonArray lessonIds = new JsonArray();
        lessonIds.add(dv.getLessonId());
        JsonObject params = BasicBean.newInstance(mContext);
        params.addProperty("token", Setting.getInstance(mContext).getToken());
        params.addProperty("courseId", mContext.getClassTypeId());
        params.addProperty("userId", Setting.getInstance(mContext).getUserId());
        params.add("lessonIds", lessonIds);
        mContext.getMNetManager().postApiDataNoCache("course/validateCourseValidity", params)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(mContext, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<ValidateCourseValidityBean> mResult = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<ValidateCourseValidityBean>>() {
                        });
                        if (mResult.getFlag() == 0) {
                            //存数据库 判断权限
                            if (CheckUtil.isNotEmpty(mResult.getData())) {
                                ValidateCourseValidityBean mValidateCourseValidityBean = mResult.getData();
                                // The return after getHttpMarqueeData ends the handler on the
                                // first lesson, so only that lesson's row is refreshed and played.
                                // If data is empty or the lesson list is empty, playback does not
                                // start.
                                for (ValidateCourseValidityBean.LessonsBean mLessonsBean : mValidateCourseValidityBean.getLessons()) {
                                    DownLoadVideoPermission downLoadVideoPermission =
                                            SqlUtil.getDownLoadVideoPermissionByFilter(mContext.getMDaoSession(),
                                                    Setting.getInstance(mContext).getUserId(),
                                                    mContext.getClassTypeId(),
                                                    mLessonsBean.getLessonId());
                                    if (CheckUtil.isEmpty(downLoadVideoPermission)) {
                                        downLoadVideoPermission = new DownLoadVideoPermission();
                                        downLoadVideoPermission.setCourseId(mContext.getClassTypeId());
                                        downLoadVideoPermission.setUserId(Setting.getInstance(mContext).getUserId());
                                        downLoadVideoPermission.setLessonId(mLessonsBean.getLessonId());
                                    }
                                    downLoadVideoPermission.setResidueDegree(mLessonsBean.getResidueDegree());
                                    downLoadVideoPermission.setCourseStatus(mValidateCourseValidityBean.getCourseStatus());
                                    mContext.getMDaoSession().insertOrReplace(downLoadVideoPermission);
//存数据库后成功后播放
                                    getHttpMarqueeData(downLoadVideoPermission, dv);
                                    return;
                                }
                            }
                        } else {
                            ToastUtil.showStringToast(mContext, mResult.getMsg());
                            return;
                        }
                    }

                    // If the request fails, the lesson still plays using the locally stored
                    // permission row, which holds whatever an earlier check saved.
                    @Override
                    public void onError(Throwable e) {
                        //直接播放
                        DownLoadVideoPermission downLoadVideoPermission =
                                SqlUtil.getDownLoadVideoPermissionByFilter(mContext.getMDaoSession(),
                                        Setting.getInstance(mContext).getUserId(),
                                        mContext.getClassTypeId(),
                                        dv.getLessonId());
                        // This path skips the server refresh, but the marquee step and the
                        // permission gate in toPlayPage still run.
                        getHttpMarqueeData(downLoadVideoPermission, dv);
                    }
                });


    }

    /**
     * 请求跑马灯配置获取数据
     *
     * @param downLoadVideoPermission
     * @param dv
     */
    public void getHttpMarqueeData(final DownLoadVideoPermission downLoadVideoPermission, final DownLoadVideo dv) {
        //获取跑马灯设置参数
        JsonObject marqueeJson = BasicBean.newInstance(mContext);
        marqueeJson.addProperty("token", Setting.getInstance(mContext).getToken());
        // userId is only sent for a logged-in user with a positive id. Otherwise the request
        // carries just the token and the basic fields.
        if (Setting.getInstance(mContext).getUserId() > 0) {
            marqueeJson.addProperty("userId", Setting.getInstance(mContext).getUserId());
        }
        mContext.getMNetManager().getApiData("company/marquee", marqueeJson)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<MarqueeBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<MarqueeBean>>() {
                        });
                        if (result != null && result.getFlag() == 0) {
                            if (result.getData() != null) {
                                marqueeBean = result.getData();
                                // Clears the stored marquee table before inserting, so only the
                                // newest settings record is kept.
                                mContext.getMDaoSession().getMarqueeBeanDao().deleteAll();
                                mContext.getMDaoSession().getMarqueeBeanDao().insert(marqueeBean);
                                // Every branch here and in onHandleError ends in toPlayPage. A
                                // marquee failure never blocks playback; it only leaves
                                // marqueeBean as it was.
                                toPlayPage(downLoadVideoPermission, dv);
                            } else {
                                toPlayPage(downLoadVideoPermission, dv);
                            }
                        } else {
                            toPlayPage(downLoadVideoPermission, dv);
                        }

                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        toPlayPage(downLoadVideoPermission, dv);
                    }
                });
    }


    /**
     * 根据视频的加密类型到播放页面
     *
     * @param dv
     */
    private void toPlayPage(DownLoadVideoPermission downLoadVideoPermission, DownLoadVideo dv) {
        if (CheckUtil.isEmpty(dv)) {
            return;
        }
        // A result of 1 (expired course) or 2 (no plays left), as the toasts state, stops here.
        // Any other value goes on to play.
        int cheackVideoPermission = CommonUtil.toCheackVideoPermission(downLoadVideoPermission);
        if (cheackVideoPermission == 1) {
            ToastUtils.showShort("课程已过期");
            return;
        } else if (cheackVideoPermission == 2) {
            ToastUtils.showShort("视频观看次数已用完");
            return;
        }
        // The study-progress submit service starts before the player opens.
        YunduoSubimtStudyProgresdService.startSubimtStudyService(mContext);
        int seekToPosition = 0;
        // Asks the activity where to resume. Any exception leaves the position at 0, so playback
        // starts from the beginning.
        try {
            seekToPosition = mContext.getSeekToPosition(dv.getLessonId());
        } catch (Exception e) {
        }
        // A new id is created for each play and passed to the player as KEY_palyUUID.
        long toCreatePlayUUID = CommonUtil.toCreatePlayUUID();
        if (marqueeBean != null) {
            jsonBean = JsonUtil.bean2Json(marqueeBean);
        }
        // The storage type string picks the player. Only the two cases below start an activity;
        // any other enum value opens nothing.
        VideoStorageTypeEnum mTypeEnum = VideoStorageTypeEnum.getTypeEnumByName(dv.getStorageType());
        // Both study percentages come from the permission row and are passed to either player
        // unchanged.
        double studyCountPercentDouble = downLoadVideoPermission.getStudyCountPercentDouble();
        double studyFinishPercentDouble = downLoadVideoPermission.getStudyFinishPercentDouble();
        Intent intent = null;
        switch (mTypeEnum) {
            case VIDEO_STORAGE_TYPE_BLVS://保利威视
                // Opens the SDK player in landscape mode with the video id, bitrate and title from
                // the download entry.
                intent = PolyvPlayerActivity.newIntent(mContext,
                        BlvsPlayMode.landScape,
                        dv.getVid(),
                        dv.getBitrate(),
                        true,
                        true,
                        dv.getVideoName());
                // Both branches send the same extras: course id, lesson id, resume position, play
                // id, the two study percentages and, when present, the marquee JSON.
                intent.putExtra("classTypeId", dv.getCourseId());
                intent.putExtra("lectureId", dv.getLessonId());
                intent.putExtra("KEY_seekToPosition", seekToPosition);
                intent.putExtra("KEY_palyUUID", toCreatePlayUUID);
                intent.putExtra("KEY_STUDYCOUNTPERCENT", studyCountPercentDouble);
                intent.putExtra("KEY_STUDYFINISHPERCENT", studyFinishPercentDouble);
                if (!TextUtils.isEmpty(jsonBean)) {
                    intent.putExtra("marqueeBean", jsonBean);
                }
                mContext.startActivity(intent);
                break;
            case VIDEO_STORAGE_TYPE_CC://CC
                // The second storage type plays the downloaded file in the app's own player,
                // looked up by its video id with isLocalPlay set.
                intent = new Intent(mContext,
                        SpeedIjkMediaPlayActivity.class);
                intent.putExtra("videoId", dv.getVid());
                intent.putExtra("isLocalPlay", true);
                intent.putExtra("title", dv.getVideoName());
                intent.putExtra("isLocalPlay", true);
                intent.putExtra("classTypeId", dv.getCourseId());//classTypeId
                intent.putExtra("lectureId", dv.getLessonId());
                intent.putExtra("KEY_seekToPosition", seekToPosition);
                intent.putExtra("KEY_palyUUID", toCreatePlayUUID);
                if (!TextUtils.isEmpty(jsonBean)) {
                    intent.putExtra("marqueeBean", jsonBean);
                }
                intent.putExtra("KEY_STUDYCOUNTPERCENT", studyCountPercentDouble);
                intent.putExtra("KEY_STUDYFINISHPERCENT", studyFinishPercentDouble);
                mContext.startActivity(intent);
                break;
        }

    }

    /**
     * 校验当前课程lessionId的协议是否签署
     *
     * @param dvsql
     */
    public void checkAgreementSign(DownLoadVideo dvsql) {
        // Copied into a final local so the callbacks below can use it.
        final DownLoadVideo lessionId1 = dvsql;
        long lessionId = dvsql.getLessonId();
        JsonObject params = BasicBean.newInstance(mContext);
        params.addProperty("token", Setting.getInstance(mContext).getToken());
        params.addProperty("orderId", orderId);
        if (CheckUtil.isNotEmpty("videoFlag")) {
            // lessonType and lessonId are only added for a positive lesson id. Otherwise the check
            // carries just the token and orderId.
            if (lessionId > 0) {
                params.addProperty("lessonType", "videoFlag");
                params.addProperty("lessonId", lessionId);
            }
        }
        mContext.mNetManager.postApiDataNoCache("course/protocol/check", params)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(mContext, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<PayorderCheckBean> mResult = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<PayorderCheckBean>>() {
                        });
                        // A signFlag of 0 leads to the profile check. Any other signFlag, a failed
                        // flag or a request error goes straight to toNextPlayPage, so this check
                        // never blocks playback.
                        if (mResult.getFlag() == 0) {
                            if (mResult.getData().getSignFlag() == 0) {
                                validatePerfectUserInfo(mResult.getData(), lessionId1);
                            } else {
                                toNextPlayPage(lessionId1);
                            }
                        } else {
                            toNextPlayPage(lessionId1);
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        toNextPlayPage(lessionId1);
                    }
                });
    }

    /**
     * Asks the server whether the user's profile meets the agreement's needs. If isPerfect is
     * true, it shows the server's message in showDialog and stops there. If false, it opens the
     * agreement screen. A null parsed result plays the lesson directly, while a result with null
     * data does nothing. Errors get the subscriber's default handling.
     */
    private void validatePerfectUserInfo(final PayorderCheckBean pcb, final DownLoadVideo dvsql) {
        JsonObject baseBean = BasicBean.newInstance(mContext);
        baseBean.addProperty("token", Setting.getInstance(mContext).getToken());
        baseBean.addProperty("userId", Setting.getInstance(mContext).getUserId());
        baseBean.addProperty("protocolId", pcb.getProtocolId());
        mContext.mNetManager.getApiData("user/validatePerfectUserInfoByProtocol", baseBean, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(mContext) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        PerfectUserInfoBean mResult = JsonUtil.json2Bean(response.body(), new TypeToken<PerfectUserInfoBean>() {
                        });
                        if (CheckUtil.isNotEmpty(mResult)) {
                            if (CheckUtil.isNotEmpty(mResult.getData())) {
                                PerfectUserInfoBean.DataBean mDataBean = mResult.getData();
                                if (mDataBean.isIsPerfect()) {
                                    //弹窗
                                    showDialog(mDataBean.getPerfectInfo(), mDataBean.getPerfectType());
                                } else {
                                    toProtocolPage(pcb, dvsql);
                                }
                            }
                        } else {
                            toNextPlayPage(dvsql);
                        }
                    }
                });

    }

    /**
     * 到协议页面
     *
     * @param dv
     */
    private void toProtocolPage(PayorderCheckBean dv, DownLoadVideo lessonIdd) {
        // Only a signFlag of 0 opens the agreement screen. Any other value plays the lesson
        // instead.
        if (dv.getSignFlag() == 0) {
            long mOrderId = orderId;
            ToastUtil.showToast(mContext, R.string.course_protocol_hint);
            Intent intent = new Intent(mContext, ProtocolActivity.class);
            intent.putExtra("key_protocolId", dv.getProtocolId());
            intent.putExtra("orderId", mOrderId);
            intent.putExtra("key_productid", dv.getProductId());
            // Product type 1 maps to "course" and 2 to "classPackage". Any other type sends no
            // key_producttype extra.
            if (dv.getProductType() == 1) {
                intent.putExtra("key_producttype", "course");
            } else if (dv.getProductType() == 2) {
                intent.putExtra("key_producttype", "classPackage");
            }
            // Fixed show type 1001 passed to ProtocolActivity.
            intent.putExtra("key_showtype", 1001);
            mContext.startActivity(intent);
        } else {
            toNextPlayPage(lessonIdd);
        }

    }

    /**
     * 信息不完整弹窗
     *
     * @param msg
     * @param type
     */
    public void showDialog(String msg, String type) {
        // One dialog exists per presenter. A call made while it is already showing is ignored, so
        // repeated triggers never stack dialogs or overwrite its text.
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(mContext);
        }
        if (mConfirmDialog.isShowing()) {
            return;
        }
        String title = mContext.getString(R.string.shenhai_dialog_title);
        String left = mContext.getString(R.string.shenhai_dialog_left);
        String right = mContext.getString(R.string.shenhai_dialog_right);
        mConfirmDialog.setText(title, msg);
        // Type "0" gives two buttons, the right one opening user-info editing. Type "1" gives a
        // single confirm button that only closes the dialog. Type "2" gives two buttons, the right
        // one opening settings. Any other type shows the title and message with no buttons set by
        // this call.
        if ("0".equals(type)) {
            mConfirmDialog.setLeftBtnText(left);
            mConfirmDialog.setRightBtnText(right);
            mConfirmDialog.setOnCancelClick(view -> mConfirmDialog.dismiss());
            mConfirmDialog.setOnclick(view -> {
                mContext.startActivity(new Intent(mContext, ModifyUserInfoActivity.class));
                mConfirmDialog.dismiss();
            });
        } else if ("1".equals(type)) {
            //只有一个
            mConfirmDialog.setRightBtnText("确定");
            mConfirmDialog.setOnlyOnclick(view -> mConfirmDialog.dismiss());

        } else if ("2".equals(type)) {//暂不修改
            mConfirmDialog.setLeftBtnText("暂不修改");
            mConfirmDialog.setRightBtnText("修改手机号");
            mConfirmDialog.setOnCancelClick(view -> mConfirmDialog.dismiss());
            mConfirmDialog.setOnclick(view -> {
                mContext.startActivity(new Intent(mContext, SettingActivity.class));
                mConfirmDialog.dismiss();
            });
        }

        // Text sizes and colours are applied for every type just before the dialog is shown.
        mConfirmDialog.setTextSize(18, 14, 16, 18);
        mConfirmDialog.setTextColor(R.color.black, R.color.gray_two, R.color.gray_two, R.color.blue);
        mConfirmDialog.show();
    }

}
