/*
 * Gates a course detail screen's playback, live lessons and downloads behind a server check that
 * the user has signed the course protocol, and also records study progress and cancels booked live
 * lessons. payOrdercheckHasProtocal starts the flow; an unsigned protocol leads through
 * validatePerfectUserInfo to either the subclass's showDialog or toProtocolPage, while a signed
 * one continues to toNextStep or toShowPopupWindow. The canJump flag allows only one protocol
 * check at a time. Subclasses must fill mCourseDetail and video before the download path runs.
 * Local playback goes toNextPlayPage, then a server validity check, then toPlayPage, which picks a
 * player activity by storage type.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.easefun.polyvsdk.enums.BlvsPlayMode;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.DownLoadVideoPermission;
import com.dravadex.yunduoketang.database.bean.MarqueeBean;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.response.bean.PayorderCheckBean;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.activity.ProtocolActivity;
import com.dravadex.yunduoketang.view.activity.cc.SpeedIjkMediaPlayActivity;
import com.dravadex.yunduoketang.view.activity.newCache.CourseDownLoadActivity;
import com.dravadex.yunduoketang.view.bean.PerfectUserInfoBean;
import com.dravadex.yunduoketang.view.bean.ValidateCourseValidityBean;
import com.dravadex.yunduoketang.view.event.DismissDialogEvent;
import com.dravadex.yunduoketang.view.fragment.MeetLive2Fragment;
import com.dravadex.yunduoketang.view.fragment.MeetLiveFragment;
import com.dravadex.yunduoketang.view.popup.CourseVideoDownLoadPopup;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply showDialog, toNextStep and getSeekToPosition, and are expected to load
 * mCourseDetail and video.
 */
public abstract class MeetDetailBasePresenter extends BasePresenter {
    /**
     * Typed copy of the activity passed to the base class, so that activity-specific calls such as
     * getClassTypeId, getMDaoSession, refreshData and getCurrentFragment are available.
     */
    MeetCourseDetailBaseActivity baseActivity;

    /**
     * Holds at most one popup; getDownLoadPopup dismisses the previous one before replacing it.
     */
    public CourseVideoDownLoadPopup downLoadPopup;

    public CourseBean getMCourseDetail() {
        return mCourseDetail;
    }

    /**
     * Dereferenced without a null check by toShowPopupWindow, so it must be set before type 2
     * checks or download actions.
     */
    protected CourseBean mCourseDetail;
    /**
     * Course modules; toShowPopupWindow changes these same objects in place, clearing and
     * refilling each module's video list.
     */
    protected List<VideoCourseBean> video = new ArrayList<>();

    public MeetDetailBasePresenter(NetManager netManager, DaoSession daoSession, MeetCourseDetailBaseActivity baseActivity) {
        super(netManager, daoSession, baseActivity);
        this.baseActivity = baseActivity;
    }

    /**
     * Builds the per-module download list and opens CourseDownLoadActivity with it serialized as
     * JSON; returns early, with a toast where shown, for an expired course or when nothing is
     * downloadable.
     */
    protected void toShowPopupWindow() {
        if (!mCourseDetail.isDataValid()) {
            ToastUtil.showToast(baseActivity, R.string.course_is_outdate);
            return;
        }


        // No modules means no screen and no toast.
        if (CheckUtil.isEmpty(video)) return;

        List<VideoCourseBean> videoCourseBeans = new ArrayList<>();
        // The list holds the same objects as video, not copies, so the ids stamped here persist in
        // the presenter's state.
        for (int i = 0; i < video.size(); i++) {
            VideoCourseBean videoCourseBean = video.get(i);
            videoCourseBean.setGroupNewId(videoCourseBean.getId());
            videoCourseBean.setCompanyId(Setting.getInstance(context).getCompanyId());
            videoCourseBean.setCourseId(mCourseDetail.getId());
            videoCourseBean.setUserId(Setting.getInstance(context).getUserId());
            videoCourseBeans.add(videoCourseBean);

        }
        // An empty result stops here, before any module's existing video list is cleared.
        List<DownLoadVideo> downLoadVideos = CommonUtil.getDownLoadVideoByVCB(mCourseDetail, videoCourseBeans, baseActivity);
        if (CheckUtil.isEmpty(downLoadVideos)) {
            ToastUtil.showToast(baseActivity, R.string.no_course_voide_to_download);
            return;
        }

        // Regroups by module: each module's list is emptied, then every DownLoadVideo whose
        // moduleId equals the module id is appended, so the cost is modules times videos.
        for (int i = 0; i < videoCourseBeans.size(); i++) {
            VideoCourseBean videoCourseBean = videoCourseBeans.get(i);

            if (CheckUtil.isNotEmpty(videoCourseBean.getVideo())) {
                videoCourseBean.getVideo().clear();
            }

            for (int j = 0; j < downLoadVideos.size(); j++) {

                if (videoCourseBean.getId() == downLoadVideos.get(j).getModuleId()) {
                    com.dravadex.yunduoketang.database.bean.DownLoadVideo db = downLoadVideos.get(j);

                    YunduoDownloadService.getInstance();
                    // A lesson already in the download service's map is shown from that live entry
                    // with downFlag 1, taking sort and fileType from the fresh row. Otherwise the
                    // fresh row is reset to downFlag 0 and NORMAL state.
                    DownLoadVideo downLoadVideo = YunduoDownloadService.getDownLoadVideoFromMap(db.getLessonId());
                    if (CheckUtil.isNotEmpty(downLoadVideo)) {
                        downLoadVideo.setDownFlag(1);
                        downLoadVideo.setSort(db.getSort());
                        downLoadVideo.setFileType(db.getFileType());
                        videoCourseBean.getVideo().add(downLoadVideo);
                    } else {
                        db.setDownFlag(0);
                        db.setState(DownloadState.NORMAL.getName());
                        videoCourseBean.getVideo().add(db);
                    }
                }
            }
        }

        // The screen receives the whole grouped list as one string extra plus price, class type
        // id, order id and course id.
        String jsonArray = JsonUtil.list2Json(videoCourseBeans);

        Intent intent = new Intent(baseActivity, CourseDownLoadActivity.class);
        intent.putExtra("listStr", jsonArray);
        intent.putExtra("OriginalPrice", mCourseDetail.getOriginalPrice());
        intent.putExtra("classId", baseActivity.getClassTypeId());
        intent.putExtra("courseOrderId", mCourseDetail.getOrderId());
        intent.putExtra("courseID", mCourseDetail.getId());
        baseActivity.startActivity(intent);
    }

    /**
     * Any failure while dismissing the old popup is swallowed so that a new popup is always
     * created and stored in downLoadPopup.
     */
    private CourseVideoDownLoadPopup getDownLoadPopup(List<DownLoadVideo> list) {
        try {
            if (CheckUtil.isNotEmpty(downLoadPopup)) {
                downLoadPopup.dismiss();
                downLoadPopup=null;
            }
        } catch (Exception e) {

        }

        downLoadPopup = new CourseVideoDownLoadPopup(baseActivity.getMDaoSession(), baseActivity,list);
        return downLoadPopup;
    }


    /**
     * Returns true at the first lecture whose freeFlag is neither 1 nor 2; for flags 1, 2, 0 it
     * stops at the third. An empty module list or modules with no lectures give false.
     */
    private boolean isContainNoFreeCourseLecture() {
        boolean isContainNoFreeCourseLecture = false;

        if (CheckUtil.isEmpty(video)) {
            return isContainNoFreeCourseLecture;
        }

        for (int i1 = 0; i1 < video.size(); i1++) {
            List<YunduoLecture> lectures = video.get(i1).getLectures();
            if (CheckUtil.isNotEmpty(lectures)) {

                for (YunduoLecture yunduoLecture : lectures) {
                    if (yunduoLecture.getFreeFlag() != 1 && yunduoLecture.getFreeFlag() != 2) {
                        isContainNoFreeCourseLecture = true;
                        return isContainNoFreeCourseLecture;
                    }
                }
            }
        }

        return isContainNoFreeCourseLecture;
    }


    /**
     * Called when the server reports that the user's profile must be completed for the protocol;
     * receives perfectInfo as a string and perfectType.
     */
    public abstract void showDialog(String jsonObject, String perfectType);

    /**
     * Re-entry guard for payOrdercheckHasProtocal: cleared when a check starts and set again on
     * success, on error, or on the type 2 all-free shortcut.
     */
    boolean canJump = true;


    /**
     * 判断是否签署协议
     *
     * @param cb
     */
    public void payOrdercheckHasProtocal(final CourseBean cb, final int type, final VideoCourseBean videoCourseBean,final  YunduoLecture lectureSelected,final LiveFace liveFace) {
        // While a check is in flight, a second call only posts the dialog-dismiss event and
        // returns.
        if (!canJump) {
            sendEventOfDisDialog();
            return;
        }
        canJump = false;
        String key = "";
        long id = 0;
        // Type 0 needs a non-null lectureSelected, and type 1 needs a liveFace whose lesson id
        // parses as a long. Type 2 needs neither; any other value sends the request with no lesson
        // fields.
        switch (type) {
            case 0:
                id = lectureSelected.getId();
                key = "videoFlag";

                break;
            case 1:
                id = Long.parseLong(liveFace.getLessonId());
                key = "liveFlag";
                break;

            case 2:
                // When every lecture is free (flag 1 or 2), the download screen opens without
                // asking the server.
                if (!isContainNoFreeCourseLecture()) {
                    canJump = true;
                    toShowPopupWindow();
                    sendEventOfDisDialog();
                    return;
                }
                break;
        }

        JsonObject basicBean = BasicBean.newInstance(baseActivity);

        basicBean.addProperty("token", Setting.getInstance(baseActivity).getToken());
        basicBean.addProperty("orderId", cb.getOrderId());

        // Lesson fields are sent only with a key and a positive id, so type 2 requests carry just
        // token and orderId.
        if (CheckUtil.isNotEmpty(key)&&id>0) {
            basicBean.addProperty("lessonType", key);
            basicBean.addProperty("lessonId", id);
        }


        mNetManager.postApiDataNoCache("course/protocol/check", basicBean)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(baseActivity, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        Logger.json(stringResponse.body());
                        // Reset first, so a parse failure further down in this handler cannot
                        // leave further checks blocked.
                        canJump = true;
                        YunduoApiResult<PayorderCheckBean> basicBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<PayorderCheckBean>>() {
                        });
                        // Flag 0 means success. A success with null data does nothing, and the
                        // dismiss event is not posted on that path.
                        if (basicBean.getFlag() == 0) {
                            if (CheckUtil.isNotEmpty(basicBean.getData())) {
                                PayorderCheckBean pcb = basicBean.getData();

                                // signFlag 0 means not signed, which leads to profile validation.
                                // Otherwise types 0 and 1 continue in the subclass, and type 2
                                // opens the download screen.
                                if (type == 0 || type == 1) {
                                    if (pcb.getSignFlag() == 0) {
                                        validatePerfectUserInfo(pcb, cb);
                                        sendEventOfDisDialog();
                                    } else {
                                        toNextStep(type,videoCourseBean,lectureSelected,liveFace);

                                    }
                                } else if (type == 2) {
                                    if (pcb.getSignFlag() == 0) {
                                        validatePerfectUserInfo(pcb, cb);
                                    } else {

                                        toShowPopupWindow();
                                    }

                                    sendEventOfDisDialog();
                                }
                            }
                        } else {
                            ToastUtil.showStringToast(baseActivity, basicBean.getMsg());
                            sendEventOfDisDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        canJump = true;

                        sendEventOfDisDialog();
                    }
                });
    }


    /**
     * Reached only after the server reports a signed protocol for type 0 or 1; receives the same
     * arguments the check was started with.
     */
    public abstract void toNextStep(int type, VideoCourseBean videoCourseBean, YunduoLecture lectureSelected, LiveFace liveFace);


    /**
     * Marquee JSON handed to the players; it keeps its last value between calls because toPlayPage
     * overwrites it only when a marquee row exists.
     */
    private String jsonBean;

    /**
     * 验证信息
     */
    private void validatePerfectUserInfo(final PayorderCheckBean pcb, final CourseBean cb) {
        JsonObject object = BasicBean.newInstance(baseActivity);
        object.addProperty("token", Setting.getInstance(baseActivity).getToken());
        object.addProperty("userId", Setting.getInstance(baseActivity).getUserId());
        object.addProperty("protocolId", pcb.getProtocolId());
        mNetManager.getApiData("user/validatePerfectUserInfoByProtocol", object, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(baseActivity) {

                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        PerfectUserInfoBean basicBean = JsonUtil.json2Bean(response.body(), new TypeToken<PerfectUserInfoBean>() {
                        });
                        if (CheckUtil.isNotEmpty(basicBean)) {
                            if (CheckUtil.isNotEmpty(basicBean.getData())) {
                                PerfectUserInfoBean.DataBean dataBean = basicBean.getData();
                                if (dataBean.isIsPerfect()) { //需要完善信息
                                    showDialog(dataBean.getPerfectInfo(), dataBean.getPerfectType());
                                } else { //不需要完善信息
                                    toProtocolPage(pcb, cb);
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 未签协议跳转【协议页面】
     * @param pcb
     */
    private void toProtocolPage(PayorderCheckBean pcb, CourseBean cb) {
        // Checked again so that the page only opens for an unsigned protocol.
        if (pcb.getSignFlag() == 0) {
            long id = cb.getOrderId();
            ToastUtil.showToast(baseActivity, R.string.course_protocol_hint);
            Intent intent = new Intent(baseActivity, ProtocolActivity.class);
            intent.putExtra("key_protocolId", pcb.getProtocolId());
            intent.putExtra("orderId", id);
            intent.putExtra("key_productid", pcb.getProductId());

            // Product type 1 maps to "course" and 2 to "classPackage". Any other type sends no
            // key_producttype extra.
            if (pcb.getProductType() == 1) {
                intent.putExtra("key_producttype", "course");

            } else if (pcb.getProductType() == 2) {
                intent.putExtra("key_producttype", "classPackage");

            }

            intent.putExtra("key_showtype", 1001);
            baseActivity.startActivity(intent);
        }
    }


    /**
     * 提交学习进度
     */
    public YunduoLecture submitStudy(CourseBean courseBean, long studyTime, YunduoLecture lecture, Activity activity, long mPlayUUID) {
        // Negative times are clamped to zero, so the study length never goes negative and no
        // progress row is written.
        if (studyTime <= 0) {
            studyTime = 0;
        }

        // Whole seconds only: 1999 ms becomes 1.
        lecture.setStudyLength((int) (studyTime / 1000));

        long mSubmitPostTime = DateUtil.getMilliSecondFromHms(lecture.getVideoTime());
        double videoLeanPercent = getResultPercent(lecture.getVideoLeanPercent(), studyTime, mSubmitPostTime);
        Logger.d(videoLeanPercent);
        DecimalFormat df1 = new DecimalFormat("0.00");
        String resultPercentStr1 = df1.format(videoLeanPercent);

        lecture.setVideoLeanPercent(resultPercentStr1);

        // Status moves at most one step per call. For example, at 1 it can only reach 2, even if
        // the finish threshold is also met. Values other than 1 to 3 are left unchanged.
        switch (lecture.getStudyStatus()) {
            case 1:
                boolean studyCountFlag = videoLeanPercent >= courseBean.getStudyCountPercentDouble();
                lecture.setStudyStatus(studyCountFlag ? 2 : 1);
                break;
            case 2:

                boolean finishStudy = videoLeanPercent >= courseBean.getStudyFinishPercentDouble();
                lecture.setStudyStatus(finishStudy ? 3 : 2);
                break;
            case 3:
                lecture.setStudyStatus(3);
                break;
        }


        // A row is stored with isSync 0 only when both the video length and the watched time are
        // positive, and the submit service is then started.
        if (mSubmitPostTime > 0 && studyTime > 0) {
            SubmitStudyProgressBean ssp = new SubmitStudyProgressBean();
            ssp.setClassTypeId(courseBean.getId());
            ssp.setLectureId(lecture.getId());
            ssp.setStudyLength(studyTime);
            ssp.setTotalMills(mSubmitPostTime);
            ssp.setUserId(Setting.getInstance(activity).getUserId());
            ssp.setPalyUUID(mPlayUUID);
            ssp.setIsSync(0);
            mDaoSession.getSubmitStudyProgressBeanDao().insert(ssp);
            YunduoSubimtStudyProgresdService.startSubimtStudyService(activity);

        }


        return lecture;
    }

    /**
     * Returns the larger of the stored percent and watched/total × 100 capped at 100, so progress
     * never falls. For example, stored "45.00" with 30% watched returns 45. A non-numeric stored
     * value counts as 0, and a zero total returns the stored value.
     */
    private double getResultPercent(String percentStr, long mDuration, long mSubmitPostTime) {

        double percent = 0.0;

        try {
            percent = Double.parseDouble(percentStr);
        } catch (NumberFormatException e) {

        }

        if (mSubmitPostTime > 0) {

            double resultPercent = mDuration * 100.0 / mSubmitPostTime;

            if (resultPercent > 100) {
                resultPercent = 100;
            }

            if (resultPercent > percent) {

                return resultPercent;

            }

        }
        return percent;
    }


    /**
     * Checks one lesson with the server, caches the returned permission locally, then plays. On a
     * network error it plays with whatever permission is already cached.
     */
    public void toNextPlayPage(DownLoadVideo downLoadVideo) {
        if (CheckUtil.isEmpty(downLoadVideo)) return;
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(downLoadVideo.getLessonId());

        JsonObject object = BasicBean.newInstance(baseActivity);
        object.addProperty("token", Setting.getInstance(baseActivity).getToken());
        object.addProperty("courseId", baseActivity.getClassTypeId());
        object.addProperty("userId", Setting.getInstance(baseActivity).getUserId());
        object.add("lessonIds", jsonArray);

        mNetManager.postApiDataNoCache("course/validateCourseValidity", object)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(baseActivity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<ValidateCourseValidityBean> basicBean = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<ValidateCourseValidityBean>>() {
                        });
                        if (basicBean.getFlag() == 0) {
                            if (CheckUtil.isNotEmpty(basicBean.getData())) {
                                ValidateCourseValidityBean validateCourseValidityBean = basicBean.getData();

                                // Only the first returned lesson is handled, matching the single
                                // id sent in lessonIds.
                                for (ValidateCourseValidityBean.LessonsBean lessonsBean : validateCourseValidityBean.getLessons()) {
                                    // Finds the cached permission by user, class type and lesson,
                                    // or creates one. Remaining count and course status are then
                                    // overwritten and the row is upserted.
                                    DownLoadVideoPermission downLoadVideoPermission = SqlUtil.getDownLoadVideoPermissionByFilter(mDaoSession, Setting.getInstance(baseActivity).getUserId(),
                                            baseActivity.getClassTypeId(), lessonsBean.getLessonId());
                                    if (CheckUtil.isEmpty(downLoadVideoPermission)) {
                                        downLoadVideoPermission = new DownLoadVideoPermission();
                                        downLoadVideoPermission.setCourseId(baseActivity.getClassTypeId());
                                        downLoadVideoPermission.setUserId(Setting.getInstance(baseActivity).getUserId());
                                        downLoadVideoPermission.setLessonId(lessonsBean.getLessonId());
                                    }

                                    downLoadVideoPermission.setResidueDegree(lessonsBean.getResidueDegree());
                                    downLoadVideoPermission.setCourseStatus(validateCourseValidityBean.getCourseStatus());
                                    mDaoSession.insertOrReplace(downLoadVideoPermission);

                                    toPlayPage(downLoadVideoPermission, downLoadVideo);
                                    break;
                                }

                            }
                        } else {
                            ToastUtil.showStringToast(baseActivity, basicBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cached row may be absent, and the lookup result is passed to
                        // toPlayPage unchanged.
                        DownLoadVideoPermission downLoadVideoPermission = SqlUtil.getDownLoadVideoPermissionByFilter(mDaoSession, Setting.getInstance(baseActivity).getUserId(),
                                baseActivity.getClassTypeId(), downLoadVideo.getLessonId());
                        toPlayPage(downLoadVideoPermission, downLoadVideo);

                        // Completes through super.onComplete rather than super.onError, so the
                        // subscriber finishes by its completion path.
                        super.onComplete();
                    }
                });

    }


    /**
     * Its result is passed to the player as the start offset for the given lesson.
     */
    public abstract int getSeekToPosition(long currentLectureId);

    /**
     * Refuses playback with a toast when the permission check returns 1 (course expired) or 2
     * (view count used up). Otherwise it launches the player for the video's storage type.
     */
    public void toPlayPage(DownLoadVideoPermission downLoadVideoPermission, DownLoadVideo downLoadVideo) {

        Logger.e("meetjsonBean---");
        if (CheckUtil.isEmpty(downLoadVideo)) return;
        int checkCode = CommonUtil.toCheackVideoPermission(downLoadVideoPermission);
        if (checkCode == 1) {
            ToastUtil.showStringToast(baseActivity, "课程已过期");
            return;
        } else if (checkCode == 2) {
            ToastUtil.showStringToast(baseActivity, "视频观看次数已用完");
            return;
        }

        // Only the first stored marquee row is used, and marqueeBean keeps the last one found.
        if (CheckUtil.isNotEmpty(mDaoSession.getMarqueeBeanDao().loadAll())) {
            marqueeBean = (MarqueeBean) mDaoSession.getMarqueeBeanDao().loadAll().get(0);
        }
        if (marqueeBean != null) {
            jsonBean = JsonUtil.bean2Json(marqueeBean);
        }
        Logger.e("meetjsonBean---" + jsonBean);
        YunduoSubimtStudyProgresdService.startSubimtStudyService(baseActivity);
        int seekToPosition = getSeekToPosition(downLoadVideo.getLessonId());
        // A new play id is created for each launch and passed to the player, which lets progress
        // rows saved via submitStudy be grouped per playback.
        long uuid = CommonUtil.toCreatePlayUUID();
        VideoStorageTypeEnum videoStorageTypeEnum = VideoStorageTypeEnum.getTypeEnumByName(downLoadVideo.getStorageType());
        // downLoadVideoPermission must be non-null here, because its thresholds are read directly.
        double studyCountPercentDouble =downLoadVideoPermission.getStudyCountPercentDouble();
        double studyFinishPercentDouble=downLoadVideoPermission.getStudyFinishPercentDouble();
        // CC storage opens SpeedIjkMediaPlayActivity and BLVS opens PolyvPlayerActivity. Any other
        // type starts no player, although the progress service has already been started.
        switch (videoStorageTypeEnum) {
            case VIDEO_STORAGE_TYPE_CC:
                Intent intent = new Intent(baseActivity, SpeedIjkMediaPlayActivity.class);
                intent.putExtra("videoId", downLoadVideo.getVid());
                intent.putExtra("isLocalPlay", true);
                intent.putExtra("title", downLoadVideo.getVideoName());
                intent.putExtra("isLocalPlay", true);
                intent.putExtra("classTypeId", downLoadVideo.getCourseId());
                intent.putExtra("lectureId", downLoadVideo.getLessonId());
                intent.putExtra("KEY_seekToPosition", seekToPosition);
                intent.putExtra("KEY_palyUUID", uuid);
                intent.putExtra("KEY_STUDYCOUNTPERCENT",studyCountPercentDouble );
                intent.putExtra("KEY_STUDYFINISHPERCENT", studyFinishPercentDouble);

                if (!TextUtils.isEmpty(jsonBean)) {
                    intent.putExtra("marqueeBean", jsonBean);
                }
                baseActivity.startActivity(intent);
                break;
            case VIDEO_STORAGE_TYPE_BLVS:
                // The Polyv intent comes from the library's factory in landscape mode; the same
                // course, lesson, seek, play id and threshold extras as the CC player are then
                // added to it.
                Intent intent2 = PolyvPlayerActivity.newIntent(baseActivity, BlvsPlayMode.landScape, downLoadVideo.getVid(), downLoadVideo.getBitrate(), true, true, downLoadVideo.getVideoName());
                intent2.putExtra("classTypeId", downLoadVideo.getCourseId());
                intent2.putExtra("lectureId", downLoadVideo.getLessonId());
                intent2.putExtra("KEY_seekToPosition", seekToPosition);
                intent2.putExtra("KEY_palyUUID", uuid);
                intent2.putExtra("KEY_STUDYCOUNTPERCENT",studyCountPercentDouble );
                intent2.putExtra("KEY_STUDYFINISHPERCENT", studyFinishPercentDouble);
                if (!TextUtils.isEmpty(jsonBean)) {
                    intent2.putExtra("marqueeBean", jsonBean);
                }
                baseActivity.startActivity(intent2);
                break;
            default:
                break;
        }

    }

    /**
     * Last marquee settings loaded from the database, kept between playback launches.
     */
    private MarqueeBean marqueeBean;


    /**
     * 取消预约直播
     */
    public void cancleMeetHour(long lessionId, String reason) {
        JsonObject basicBean = BasicBean.newInstance(baseActivity);
        basicBean.addProperty("lessonId", lessionId);
        basicBean.addProperty("token", Setting.getInstance(baseActivity).getToken());
        basicBean.addProperty("userId", Setting.getInstance(baseActivity).getUserId());
        basicBean.addProperty("cancelReason", reason);
        mNetManager.getApiData("course/cancleMeetHour", basicBean, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(baseActivity) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult mBasicBean = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult>() {
                        });
                        if (mBasicBean.getFlag() == 0) {
                            // Sets the refresh flag before refreshData so the activity reloads
                            // instead of reusing its current data.
                            baseActivity.setRefreshData(true);
                            baseActivity.refreshData();
                            baseActivity.noticeError(baseActivity.getString(R.string.cancel_meet_hour_success));
                            Fragment f = baseActivity.getCurrentFragment();
                            if (CheckUtil.isNotEmpty(f)) {

                                if (f instanceof MeetLiveFragment) {
                                    ((MeetLiveFragment) f).dismissCancelMeetPopup();
                                } else if (f instanceof MeetLive2Fragment) {
                                    ((MeetLive2Fragment) f).dismissCancelMeetPopup();
                                }


                            }


                        } else {
                            baseActivity.noticeError(mBasicBean.getMsg());
                        }
                    }

                });
    }


    /**
     * 取消该显示preogressbar 消息
     */
    public static void sendEventOfDisDialog() {
        EventBus.getDefault().post(new DismissDialogEvent());
    }
}
