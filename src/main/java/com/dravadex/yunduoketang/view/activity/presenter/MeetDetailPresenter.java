/*
 * Drives the course detail screen: it loads a course's details from the server, starts the
 * follow-up requests that kind of course needs, builds the tab pages, and fills them once every
 * pending request has reported back. Completion flags (queryMeetConfiged, courseDetailed,
 * queryVideoed, findStuHasMeetHoured, queryLiveAndFaced) start true, drop to false when their
 * request is sent and return to true on success. initActivity, called from each success path,
 * fills the fragments only when every flag that matters for the course type is true. Video and
 * live taps pass through purchase, login and free-flag checks, an optional personal-data check and
 * the protocol check in the base presenter. toNextStep then either plays a video after the
 * permission and test checks or hands a live item to NormalCourseLive. A failed core load shows a
 * notice and finishes the activity.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.data.ExaminationManager;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.data.live.NormalCourseLive;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.MarqueeBean;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.VideoListResult;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.response.bean.MeetSetBean;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.activity.FileDisplayActivity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.bean.CheckVideoPlayAndCourseTestBean;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;
import com.dravadex.yunduoketang.view.bean.ContactUsItemBean;
import com.dravadex.yunduoketang.view.bean.CourseLiveFaceHintBean;
import com.dravadex.yunduoketang.view.bean.ShenhaiBean;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.fragment.MaterailFragment;
import com.dravadex.yunduoketang.view.fragment.MeetDetailFragment;
import com.dravadex.yunduoketang.view.fragment.MeetDirectoryFragment;
import com.dravadex.yunduoketang.view.fragment.MeetLiveFragment;
import com.dravadex.yunduoketang.view.fragment.MeetTeachersFragment;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.VideoFileTypeEnum;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the detail activity. Its fragment references are assigned only by initTab, so they
 * stay null until that runs, and also for course kinds whose tab layout leaves them out.
 */
public class MeetDetailPresenter extends MeetDetailBasePresenter {
    /**
     * Assigned only for non-meet courses with at least one of the face, live or video flags equal
     * to 1. getCurrentTabTag, getCourseLiveFaceHintBean, isShowDownLoadView and refreshVideoStatus
     * rely on that tab existing.
     */
    private MeetDirectoryFragment mDirectoryFragment;
    /**
     * Assigned only for bought meet courses, where it backs the record-list tab that
     * getCourseLiveFaceHintBean reads.
     */
    private MeetLiveFragment mLiveFragment;
    private MeetTeachersFragment mTearchersFragment;
    /**
     * Created in every branch of initTab, so it is non-null once initTab has run with a loaded
     * course; initActivity calls setData on it.
     */
    private MeetDetailFragment mDetailFragment;

    public MeetDirectoryFragment getMDirectoryFragment() {
        return mDirectoryFragment;
    }

    MeetCourseDetailBaseActivity activity;
    Resources res;
    ConfirmDialog mConfirmDialog;
    public ProgressDialog mDialog;
    private NormalCourseLive mCourseLive;

    /**
     * Order matters here: activity must be assigned before the dialogs and the download config use
     * it, and mCourseLive must exist before getWordsFilter, whose success callback passes the
     * joined word list to its live manager.
     */
    public MeetDetailPresenter(NetManager mNetManager, DaoSession mDaoSession, MeetCourseDetailBaseActivity baseActivity) {
        super(mNetManager, mDaoSession, baseActivity);
        this.activity = baseActivity;
        res = activity.getResources();
        mConfirmDialog = new ConfirmDialog(activity);
        mDialog = new ProgressDialog(activity);
        initDownloadConfig();
        mCourseLive = new NormalCourseLive(activity, mDaoSession, mNetManager);
        getWordsFilter();
    }

    public MeetSetBean getSetBean() {
        return setBean;
    }

    public void setCurrentTabTag(int currentTabTag) {
        this.currentTabTag = currentTabTag;
    }

    public VideoListResult<VideoCourseBean> getVideoListResult() {
        return videoListResult;
    }

    /**
     * Both lists are passed unchanged to the directory fragment in initActivity as its live and
     * face data.
     */
    List<LiveFace> live = new ArrayList<>();
    List<LiveFace> face = new ArrayList<>();
    VideoListResult<VideoCourseBean> videoListResult;
    /**
     * Filled from course/queryMeetConfig; stays null for non-meet courses, which never send that
     * request.
     */
    MeetSetBean setBean = null;
    /**
     * Passed to the directory fragment as the live/face message; it keeps its empty value in this
     * class.
     */
    String liveFaceMsg = "";
    /**
     * Each completion flag starts true, is cleared when its request is sent and set again on
     * success, so a request that is never sent never holds back initActivity. A failed request
     * leaves its flag false, but each of those error paths also finishes the activity.
     */
    boolean queryMeetConfiged = true;
    boolean courseDetailed = true;
    boolean queryLiveAndFaced = true;
    boolean queryVideoed = true;
    boolean findStuHasMeetHoured = true;
    /**
     * Holds a string resource id used as a tab tag, set by the activity through setCurrentTabTag;
     * it is 0 until then.
     */
    int currentTabTag = 0;
    /**
     * Sent as the flag field of shenhai/checkInfoComplete. getOnlineData passes DIALOG_FLAG_AGO,
     * and the click handlers pass the literal 2, which has the same value.
     */
    public int DIALOG_FLAG_PAY = 1;
    public int DIALOG_FLAG_AGO = 2;

    /**
     * Shows or hides the shared progress dialog and can be called repeatedly. Showing is skipped
     * while the dialog is already visible or the activity is finishing, and hiding is skipped when
     * nothing is shown, so the many callbacks below can call loading(false) without tracking who
     * opened it.
     */
    public void loading(boolean show) {
        if (show) {
            if (!mDialog.isShowing() && !activity.isFinishing()) {
                mDialog.show();
            }
        } else {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Sets up both download SDK configurations from the keys held in Setting; the constructor runs
     * it once per presenter.
     */
    private void initDownloadConfig() {
        CommonUtil.initBlVSConfig(YunApplation.context, Setting.getInstance(activity).getBlvsSecretKey(), Setting.getInstance(activity).getBlvsPramsKey(),
                Setting.getInstance(activity).getBlvsSdkScretStr()
        );
        CommonUtil.initCCConfig((YunApplation) activity.getApplication(), Setting.getInstance(activity).getCCUserId(),
                Setting.getInstance(activity).getCCApiKey());
    }

    /**
     * Resolves the effective tab. The detail and record-list tags are returned as they are; the
     * directory tag is replaced by the directory fragment's own inner tag, for example
     * R.string.video; any other tag passes through unchanged. The directory case needs
     * mDirectoryFragment, which initTab sets only for non-meet courses with content flags.
     */
    public int getCurrentTabTag() {
        int tabTag = currentTabTag;
        if (tabTag == R.string.meet_tab_detail || tabTag == R.string.meet_tab_recordlist)
            return currentTabTag;
        else if (tabTag == R.string.meet_tab_directoy) {

            return mDirectoryFragment.getCurrentTabTag();
        }
        return tabTag;
    }

    /**
     * Builds the live/face hint for the effective tab. The live and on_face tabs ask the directory
     * fragment; the video and detail tabs return a fresh bean with the hint turned off; the
     * record-list tab asks the live fragment. Any other tag returns the fresh bean with its
     * default values.
     */
    public CourseLiveFaceHintBean getCourseLiveFaceHintBean() {
        int currentTabTag = getCurrentTabTag();
        CourseLiveFaceHintBean bean = new CourseLiveFaceHintBean();
        switch (currentTabTag) {
            case R.string.live:
            case R.string.on_face:
                bean = mDirectoryFragment.getCurrentLiveFaceByTabTag(currentTabTag);
                break;
            case R.string.video:
            case R.string.meet_tab_detail:
                bean.setShowHint(false);
                break;
            case R.string.meet_tab_recordlist:
                bean = mLiveFragment.getCurrentLiveFace();
                break;
        }
        return bean;
    }

    /**
     * Only the video sub-tab of the directory can show the download view; every other effective
     * tab returns false without touching the fragment.
     */
    public boolean isShowDownLoadView() {
        if (getCurrentTabTag() != R.string.video)
            return false;

        return mDirectoryFragment.isShowDownLoadView();
    }

    /**
     * Fetches the playable path of a course file and opens it with toFileDisplay. The user id is
     * sent only when it is not -1, the value the click handlers treat as not logged in.
     */
    public void getCourseVideoPath(long fileId, final int fileType) {
        loading(true);

        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("fileId", fileId);
        if (Setting.getInstance(activity).getUserId() != -1) {
            jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        }

        // NO_CACHE, so every call asks the server for a fresh path instead of reusing an earlier
        // response.
        mNetManager.getApiData("course/getCourseVideoPath", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {


                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        loading(false);
                        YunduoApiResult<JsonObject> path = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<JsonObject>>() {
                        });
                        // flag 0 means success. A successful response without a filePath key ends
                        // quietly, since the progress dialog has already been dismissed above.
                        if (path.getFlag() == 0) {
                            JsonObject filePath = path.getData();
                            if (filePath.has("filePath")) {
                                String asString = filePath.get("filePath").getAsString();
                                toFileDisplay(fileType, asString);
                            }
                        } else {
                            notice(path.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        loading(false);
                        notice();
                    }
                });
    }

    /**
     * File type 1003 is handed to the activity's toPlayMp3; every other type opens
     * FileDisplayActivity with the type and the URL as extras.
     */
    public void toFileDisplay(int fileType, String fileUrl) {

        if (fileType == 1003) {

            activity.toPlayMp3(fileUrl);
        } else {
            Intent intent = new Intent(activity, FileDisplayActivity.class);
            intent.putExtra(FileDisplayActivity.KEY_TYPE, fileType);
            intent.putExtra(FileDisplayActivity.KEY_URL, fileUrl);
            activity.startActivity(intent);
        }

    }

    /**
     * Entry point for loading the screen; buyZero also calls it to reload after a zero-price
     * purchase. courseDetailed is cleared before the request so initActivity cannot fill the pages
     * from an older course detail while this one is in flight.
     */
    public void getOnlineData() {

        loading(true);
        courseDetailed = false;
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("classPackageId", activity.getCoursePkgId());
        if (Setting.getInstance(activity).getUserId() != -1) {
            jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        }
        mNetManager.getApiData("course/queryCourseDetail", jsonObject, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {

            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {

                YunduoApiResult<CourseBean> courseBeanYunduoApiResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<CourseBean>>() {
                });
                courseDetailed = true;
                // Stored before the flag is checked, so mCourseDetail holds whatever data came
                // back even when the request is rejected.
                mCourseDetail = courseBeanYunduoApiResult.getData();
                if (courseBeanYunduoApiResult.getFlag() == 0) {

                    // The contact config is fetched alongside the other requests. Its callback
                    // sets the bottom-bar phone and re-runs initActivity, but it has no completion
                    // flag of its own, so the pages do not wait for it.
                    if (mCourseDetail.getSellType() == 1) {
                        //通讯方式
                        getContactConfig();
                    }

                    // For this company id, a bought course triggers the personal-data check with
                    // DIALOG_FLAG_AGO. That check only shows a dialog and does not hold back
                    // loading.
                    if (Setting.getInstance(activity).getCompanyId() == 3213) {
                        if (CheckUtil.isNotEmpty(mCourseDetail)) {
                            if (mCourseDetail.getBuyFlag() == 1) {
                                showPersonalDataDialog(mCourseDetail.getComId(), DIALOG_FLAG_AGO);
                            }
                        }
                    }

                    // Meet courses always load the meet config, and bought ones also load
                    // live/face and the meet-hour records. Other courses load live/face and the
                    // video list. Each request that is actually sent clears its own flag, which
                    // holds back initActivity until the request returns.
                    if (mCourseDetail.isMeet()) {
                        queryMeetConfig();
                        if (CheckUtil.isNotEmpty(mCourseDetail)) {
                            if (mCourseDetail.getBuyFlag() == 1) {
                                queryLiveAndFace();
                                findStuHasMeetHour();
                            }
                        }

                    } else {
                        queryLiveAndFace();
                        queryVideo();
                    }

                    // initTab must run before initActivity, because initActivity calls setData on
                    // mDetailFragment and only initTab creates it.
                    initTab();
                    // If no request is pending, this call fills the pages at once; otherwise the
                    // last callback to finish does. Example: for a non-meet course with videoFlag
                    // 1, courseDetailed is true here but queryVideoed is false, so this call
                    // returns and the video callback later fills the pages.
                    initActivity();

                } else {
                    loading(false);
                    notice(courseBeanYunduoApiResult.getMsg());
                    activity.finish();
                }

            }


            @Override
            protected void onHandleError(Throwable e) {
                loading(false);
                notice();
                activity.finish();
            }
        });
    }

    /**
     * Builds its request from the application context rather than the activity. The subscriber is
     * given a TypeToken for a list of contact items.
     */
    public void getContactConfig() {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        mNetManager.getApiData("company/contact/config", jsonObject, CacheMode.NO_CACHE).subscribe(new ApiSubscriber<List<ContactUsItemBean>>(activity, new TypeToken<List<ContactUsItemBean>>() {
        }) {
            @Override
            protected void onHandleSuccess(List<ContactUsItemBean> result) {
                // bean is null when no contact entry is switched on, and it is passed to the
                // activity as it is.
                ContactUsBean bean = convert2ContactUsBean(result);
                activity.setMeetBottomViewPhone(bean);
                initActivity();
            }
        });
    }

    /**
     * Merges the switched-on contact entries into one bean, creating the bean on the first match.
     * Returns null for an empty list or when no open entry has one of the four known types. A
     * later entry of the same type overwrites an earlier one, so two open phone entries leave the
     * second number.
     */
    private ContactUsBean convert2ContactUsBean(List<ContactUsItemBean> result) {
        ContactUsBean bean = null;
        if (CheckUtil.isNotEmpty(result)) {
            for (ContactUsItemBean itemBean : result) {
                if (itemBean.isOpenSwitch() && itemBean.getContactType().equals("CONTACT_SERVICE_PHONE")) {
                    bean = getContactUsBean(bean);
                    bean.setPhone(itemBean.getValue());
                }
                if (itemBean.isOpenSwitch() && itemBean.getContactType().equals("CONTACT_QQ")) {
                    bean = getContactUsBean(bean);
                    bean.setQQ(itemBean.getValue());
                }
                if (itemBean.isOpenSwitch() && itemBean.getContactType().equals("CONTACT_WECHAT")) {
                    bean = getContactUsBean(bean);
                    bean.setWX(itemBean.getValue());
                }
                if (itemBean.isOpenSwitch() && itemBean.getContactType().equals("CONTACT_WEIBO")) {
                    bean = getContactUsBean(bean);
                    bean.setWeiBo(itemBean.getValue());
                }
            }
        }

        return bean;
    }

    /**
     * Creates the bean only when it is first needed, which is why convert2ContactUsBean returns
     * null when nothing matched.
     */
    private ContactUsBean getContactUsBean(ContactUsBean bean) {
        if (bean == null) {
            bean = new ContactUsBean();
        }
        return bean;
    }

    /**
     * Loads the meet feature settings and copies the returned function set into the local
     * database.
     */
    private void queryMeetConfig() {
        queryMeetConfiged = false;
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        mNetManager.getApiDataFirstNet("course/queryMeetConfig", jsonObject).subscribe(new BaseSubscriber<Response<String>>() {


            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {

                queryMeetConfiged = true;
                YunduoApiResult<MeetSetBean> result = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<MeetSetBean>>() {
                });
                setBean = result.getData();

                if (result.getFlag() == 0) {
                    if (CheckUtil.isNotEmpty(setBean) && CheckUtil.isNotEmpty(setBean.getCompany_function_set())) {
                        DaoSession mDaoSession = activity.getMDaoSession();
                        // The delete and the insert run in one transaction, so the stored function
                        // set is replaced as a whole and both steps commit together.
                        mDaoSession.runInTx(new Runnable() {
                            @Override
                            public void run() {
                                mDaoSession.getMeetFunctionSetBeanDao().deleteAll();
                                mDaoSession.getMeetFunctionSetBeanDao().insert(setBean.getCompany_function_set());
                            }

                        });

                    }
                    // Called even when no function set came back, so the flag check in
                    // initActivity can still go ahead.
                    initActivity();

                } else {
                    loading(false);
                    notice(result.getMsg());
                    activity.finish();
                }
            }


            @Override
            protected void onHandleError(Throwable e) {
                loading(false);
                notice();
                activity.finish();
            }
        });


    }

    /**
     * Loads the chapter and lecture list only when videoFlag is 1. Any other value returns without
     * clearing queryVideoed, so initActivity is not held back.
     */
    private void queryVideo() {

        if (mCourseDetail.getVideoFlag() != 1) {
            return;
        }

        if (mCourseDetail.getVideoFlag() == 1) {
            queryVideoed = false;
            JsonObject jsonObject = BasicBean.newInstance(activity);
            jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
            jsonObject.addProperty("classTypeId", activity.getClassTypeId());
            // priceFlag 1 is sent only for courses whose real price is 0.
            if (mCourseDetail.getRealPrice() == 0) {
                jsonObject.addProperty("priceFlag", 1);
            }
            if (Setting.getInstance(activity).getUserId() != -1) {
                jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
            }
            mNetManager.getApiData("course/queryCourseVideoListNew", jsonObject, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {

                @Override
                protected void onHandleSuccess(Response<String> stringResponse) {
                    queryVideoed = true;
                    videoListResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<VideoListResult<VideoCourseBean>>() {
                    });
                    if (videoListResult.getFlag() == 0) {
                        // video is inherited from MeetDetailBasePresenter; getYunduoLectureByLeid
                        // searches it later to find resume positions.
                        video = videoListResult.getData();
                        initActivity();
                    } else {
                        loading(false);
                        notice(videoListResult.getMsg());
                        activity.finish();
                    }


                }

                @Override
                protected void onHandleError(Throwable e) {
                    loading(false);
                    notice();
                    activity.finish();
                }
            });
        }

    }

    private void queryLiveAndFace() {
        Integer faceFlag = mCourseDetail.getFaceFlag();
        Integer liveFlag = mCourseDetail.getLiveFlag();
        if (!faceFlag.equals(1) && !liveFlag.equals(1)) {
            return;
        }
        queryLiveAndFaced = true;


    }

    /**
     * Fetches the teacher hours the student already has for this meet module and stores them
     * locally.
     */
    private void findStuHasMeetHour() {
        findStuHasMeetHoured = false;
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("classModuleNoId", mCourseDetail.getMeet_moduleNoId());
        jsonObject.addProperty("stuId", Setting.getInstance(activity).getStuId());
        // Goes through the activity's NetManager instead of the presenter's mNetManager field.
        activity.getMNetManager().getApiDataFirstNet("course/findStuHasMeetHour", jsonObject).subscribe(new BaseSubscriber<Response<String>>() {


            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                findStuHasMeetHoured = true;
                YunduoApiResult<JsonObject> result = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<JsonObject>>() {
                });
                if (result.getFlag() == 0) {
                    JsonObject data = result.getData();
                    // Gson's getAsJsonArray returns null when the key is absent.
                    JsonArray hasMeetHourarry = data.getAsJsonArray("hasMeetHour");
                    if (CheckUtil.isNotEmpty(hasMeetHourarry)) {
                        List<TeacherHourBean> teacherHourBeans = JsonUtil.json2List(hasMeetHourarry.toString(), new TypeToken<List<TeacherHourBean>>() {
                        });
                        if (CheckUtil.isNotEmpty(teacherHourBeans)) {
                            // Each bean is flagged with isHasMeetHour 1 before SqlUtil saves the
                            // list.
                            for (TeacherHourBean teacherHourBean : teacherHourBeans) {
                                teacherHourBean.setIsHasMeetHour(1);
                            }
                            SqlUtil.saveHasMeetHour(activity.getMDaoSession(), teacherHourBeans);
                        }
                    }
                    // Runs even when the list is empty, so a student with no hours does not hold
                    // back the meet page.
                    initActivity();
                } else {
                    loading(false);
                    notice(result.getMsg());
                    activity.finish();
                }

            }


            @Override
            protected void onHandleError(Throwable e) {
                loading(false);
                notice();
                activity.finish();
            }
        });
    }

    /**
     * Orders a zero-price course. On flag 0 it marks the course as bought and reloads through
     * getOnlineData, which rebuilds the tabs with the bought layout; otherwise it shows the
     * server's msg. The response is read as a raw JsonObject, so it must contain flag and, on
     * failure, msg.
     */
    public void buyZero(final int comId) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("comId", comId);
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        mNetManager.getApiData("payOrder/makeOrderZero", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {

                        JsonObject payOrderObj = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<JsonObject>() {
                        });
                        if (payOrderObj.get("flag").getAsInt() == 0) {
                            notice("加入成功");
                            mCourseDetail.setBuyFlag(1);
                            getOnlineData();
                        } else {
                            notice(payOrderObj.get("msg").getAsString());
                        }
                    }
                });
    }

    /**
     * Fills the pages once every pending request for this course type has returned; earlier calls
     * return silently and later callbacks try again. Meet courses wait on the meet config, course
     * detail, live/face and meet hours. Other courses wait on course detail, live/face and the
     * video list.
     */
    private void initActivity() {
        if (CheckUtil.isEmpty(mCourseDetail))
            return;

        if (mCourseDetail.isMeet()) {

            if (queryMeetConfiged && courseDetailed && queryLiveAndFaced && findStuHasMeetHoured) {
                loading(false);
                if (CheckUtil.isNotEmpty(mLiveFragment)) {
                }
                mDetailFragment.setData(mCourseDetail);
                activity.setCourseDetail(mCourseDetail);
            }
        } else {
            if (courseDetailed && queryLiveAndFaced && queryVideoed) {
                loading(false);
                if (CheckUtil.isNotEmpty(mDirectoryFragment)) {
                    // Defaults used when no video list was loaded, for example when videoFlag is
                    // not 1: an empty tip and "0" for the hide-chapter-name setting.
                    String tipMsg = "";
                    String needHideNodeNameStr = "0";
                    if (CheckUtil.isNotEmpty(videoListResult)) {

                        tipMsg = videoListResult.getTipMsg();
                        needHideNodeNameStr = videoListResult.getNeedHideChapterName();
                    }
                    mDirectoryFragment.setData(mCourseDetail, live, face, video, liveFaceMsg, tipMsg, needHideNodeNameStr);
                }

                mDetailFragment.setData(mCourseDetail);
                activity.setCourseDetail(mCourseDetail);
                if (CheckUtil.isNotEmpty(mDirectoryFragment)) {
                    // Runs after setData, so the refresh works on the data just passed in.
                    mDirectoryFragment.refreshVideoStatus();
                }
            }
        }

    }

    /**
     * Builds the pager pages. Tags are string resource ids, the same values getCurrentTabTag
     * compares. A bought meet course gets record list, detail and material; an unbought meet
     * course gets detail and teachers. Other courses get an optional directory tab, followed by
     * detail and material if bought, or with detail placed first if not, giving detail then
     * directory.
     */
    public void initTab() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        List<Object> tags = new ArrayList<>();
        if (CheckUtil.isEmpty(mCourseDetail))
            return;
        if (mCourseDetail.isMeet()) {
            if (mCourseDetail.getBuyFlag() == 1) {

                // The chained assignment keeps the fragment reference for later calls while also
                // adding the fragment to the page list.
                Fragment fragment = mLiveFragment = MeetLiveFragment.newInstance(1002, mCourseDetail);
                fragments.add(fragment);
                titles.add(res.getString(R.string.meet_tab_recordlist));
                tags.add(R.string.meet_tab_recordlist);

                fragment = mDetailFragment = MeetDetailFragment.newInstance(activity);
                fragments.add(fragment);
                titles.add(res.getString(R.string.meet_tab_detail));
                tags.add(R.string.meet_tab_detail);

                fragment = MaterailFragment.newInstance(activity.getClassTypeId());
                fragments.add(fragment);
                titles.add(res.getString(R.string.meet_tab_material));
                tags.add(R.string.meet_tab_material);
            } else {

                Fragment fragment = mDetailFragment = MeetDetailFragment.newInstance(activity);
                fragments.add(fragment);
                titles.add(res.getString(R.string.meet_tab_detail));
                tags.add(R.string.meet_tab_detail);
                fragment = mTearchersFragment = MeetTeachersFragment.newInstance(activity);
                fragments.add(fragment);
                titles.add(res.getString(R.string.meet_tab_tearchers));
                tags.add(R.string.meet_tab_tearchers);
            }
        } else {

            // The directory tab appears when any of face, live or video is enabled; with all three
            // off, mDirectoryFragment is not assigned.
            if (mCourseDetail.getFaceFlag().equals(1) || mCourseDetail.getLiveFlag().equals(1) || mCourseDetail.getVideoFlag().equals(1)) {
                Fragment fragment = mDirectoryFragment = MeetDirectoryFragment.newInstance(activity);
                fragments.add(fragment);
                titles.add(res.getString(R.string.meet_tab_directoy));
                tags.add(R.string.meet_tab_directoy);
            }

            if (mCourseDetail.getBuyFlag() == 1) {
                Fragment fragment = mDetailFragment = MeetDetailFragment.newInstance(activity);
                fragments.add(fragment);
                titles.add(res.getString(R.string.meet_tab_detail));
                tags.add(R.string.meet_tab_detail);
                fragment = MaterailFragment.newInstance(activity.getClassTypeId());
                fragments.add(fragment);
                titles.add(res.getString(R.string.meet_tab_material));
                tags.add(R.string.meet_tab_material);
            } else {
                Fragment fragment = mDetailFragment = MeetDetailFragment.newInstance(activity);
                // Inserted at index 0 in all three lists, so each title and tag stays aligned with
                // its fragment.
                fragments.add(0, fragment);
                titles.add(0, res.getString(R.string.meet_tab_detail));
                tags.add(0, R.string.meet_tab_detail);
            }
        }
        BasePagerAdapter basePagerAdapter = new BasePagerAdapter(activity.getSupportFragmentManager(), fragments, titles, tags);
        activity.initData(basePagerAdapter);
    }

    /**
     * Gates a lecture tap. For an unbought course, freeFlag 1 requires login only when
     * user_see_auth is LAND_USERS, freeFlag 2 applies test_listen_auth the same way, and any other
     * freeFlag needs login and then a purchase. Example: an unbought course with freeFlag 2,
     * test_listen_auth ALL_USERS and a logged-out user passes on to playback. Taps that pass go to
     * the personal-data check for one company id, or straight to the protocol check, with type 0
     * meaning video.
     */
    public void onVideoClick(final VideoCourseBean videoCourseBean, final YunduoLecture yunduoLecture, final boolean isOnweiLiveInfo) {
        // The marquee request is sent on every tap, before any access check, and its result is
        // only written to the database.
        getHttpMarqueeData();
        if (mCourseDetail.getBuyFlag() != 1) {//没有购买权限
            if (yunduoLecture.getFreeFlag() == 1) {
                if (mCourseDetail.getUser_see_auth().equalsIgnoreCase("LAND_USERS") && Setting.getInstance(activity).getUserId() == -1) {
                    ModeController.startLogin(activity);
                    sendEventOfDisDialog();
                    return;
                }
            } else if (yunduoLecture.getFreeFlag() == 2) {
                if (mCourseDetail.getTest_listen_auth().equalsIgnoreCase("LAND_USERS") && Setting.getInstance(activity).getUserId() == -1) {
                    ModeController.startLogin(activity);
                    sendEventOfDisDialog();
                    return;
                }
            } else if (Setting.getInstance(activity).getUserId() == -1) {
                ModeController.startLogin(activity);
                sendEventOfDisDialog();
                return;
            } else {
                notice("请购买后观看");
                sendEventOfDisDialog();
                return;
            }
        }

        if (Setting.getInstance(activity).getCompanyId() == 3213) {
            sendEventOfDisDialog();
            // The wait dialog is dismissed first. Playback continues only from
            // showPersonalDataDialog2's success callback, when the info check does not ask for
            // changes.
            showPersonalDataDialog2(mCourseDetail.getComId(), 0, videoCourseBean, yunduoLecture, null, 2);
        } else {
            getProtocolIsAgree(0, videoCourseBean, yunduoLecture, null);
        }
    }


    /**
     * Playback step for videos. A completed local download plays at once; otherwise the server
     * permission check runs, and only a flag of 0 at both levels of the response leads on to the
     * test check.
     */
    private void videoCanPlay(final VideoCourseBean videoCourseBean, final YunduoLecture yunduoLecture) {
        // 已下载完成的视频直接播放本地缓存
        boolean toFile = toPlayCacheVD(videoCourseBean, yunduoLecture);
        if (toFile) {
            sendEventOfDisDialog();
            return;
        }

        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("moduleId", videoCourseBean.getModuleId());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        jsonObject.addProperty("lectureId", yunduoLecture.getId());
        mNetManager.getApiData("course/checkVideoPermission", jsonObject, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {

            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {

                JsonObject jsonObjectResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<JsonObject>() {
                });
                if (jsonObjectResult.get("flag").getAsInt() == 0) {
                    // The verdict is nested: the outer flag is the request status, data.flag is
                    // the verdict, and data.reason is the text shown on refusal.
                    JsonObject dataJsonObject = jsonObjectResult.get("data").getAsJsonObject();
                    if (dataJsonObject.get("flag").getAsInt() == 0) {
                        checkVideoPlayAndCourseTest(videoCourseBean, yunduoLecture);
                    } else {
                        notice(dataJsonObject.get("reason").getAsString());
                        loading(false);
                        sendEventOfDisDialog();
                    }
                } else {
                    notice(jsonObjectResult.get("msg").getAsString());
                    loading(false);
                    sendEventOfDisDialog();
                }

            }


            @Override
            protected void onHandleError(Throwable e) {
                loading(false);
                notice("网络错误");
                sendEventOfDisDialog();
            }

            // onError is overridden as well, so the wait-dialog event is sent after the base
            // handling for any failure that reaches it.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                sendEventOfDisDialog();
            }
        });

    }

    /**
     * Asks the server whether the lecture may be played or, for test lectures, whether the test
     * may be taken. courseType is 1 for FILE_TYPE_TEST lectures and 0 otherwise; it is copied to
     * finalCourseType so the callback can use it.
     */
    private void checkVideoPlayAndCourseTest(final VideoCourseBean videoCourseBean, final YunduoLecture yunduoLecture) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        VideoFileTypeEnum typeEnumByName = VideoFileTypeEnum.getTypeEnumByName(yunduoLecture.getFileType());
        int courseType = 0;
        if (VideoFileTypeEnum.FILE_TYPE_TEST == typeEnumByName) {//测试
            courseType = 1;
        }
        jsonObject.addProperty("courseType", courseType);
        jsonObject.addProperty("chapterId", videoCourseBean.getId());
        jsonObject.addProperty("id", yunduoLecture.getId());
        final int finalCourseType = courseType;
        mNetManager.getApiData("course/checkVideoPlayAndCourseTest", jsonObject, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {

            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {

                YunduoApiResult<CheckVideoPlayAndCourseTestBean> resultData = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<CheckVideoPlayAndCourseTestBean>>() {
                });
                if (resultData.getFlag() == 0) {
                    try {
                        CheckVideoPlayAndCourseTestBean dataBean = resultData.getData();
                        if (finalCourseType == 0) {//如果不是测试题，正常播放
                            // allowContinue false blocks playback until the pending test has been
                            // passed.
                            if (!dataBean.isAllowContinue()) {
                                loading(false);
                                noticeError("您有未达标测验，请完成测验并达标后继续学习");
                                sendEventOfDisDialog();
                                return;
                            }
                            toPlayVideo(videoCourseBean, yunduoLecture);
                        } else {
                            // prepareTest runs before the allowContinue check, so it is called
                            // even when the test is then refused.
                            loading(false);
                            sendEventOfDisDialog();
                            activity.prepareTest();
                            if (!dataBean.isAllowContinue()) {
                                noticeError("不允许本次测验做题");
                                return;
                            }
                            handleTest(dataBean, yunduoLecture);
                        }
                    } catch (Exception e) {
                        //出现异常时，正常播放
                        toPlayVideo(videoCourseBean, yunduoLecture);
                    }
                } else {
                    notice(resultData.getMsg());
                    loading(false);
                    sendEventOfDisDialog();
                }
            }


            @Override
            protected void onHandleError(Throwable e) {
                loading(false);
                notice("网络错误");
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                sendEventOfDisDialog();
            }

        });
    }

    /**
     * Returns a new ExaminationManager on every call; handleTest does not keep a reference to it.
     */
    public ExaminationManager getExaminationManager() {
        return ExaminationManager.newInstance(activity, activity.getMDaoSession(), mNetManager);
    }

    /**
     * Copies the lecture name and id into the verdict bean before handing it to the examination
     * manager.
     */
    private void handleTest(CheckVideoPlayAndCourseTestBean bean, YunduoLecture lecture) {
        bean.setLectureName(lecture.getLectureName());
        bean.setLectureId(lecture.getId());
        ExaminationManager examinationManager = getExaminationManager();
        examinationManager.initData(bean);
    }

    /**
     * Resets the activity's detail view before playback starts.
     */
    private void toPlayVideo(VideoCourseBean videoCourseBean, YunduoLecture yunduoLecture) {
        activity.reSetDetailShowView();
        playVideo(videoCourseBean, yunduoLecture);
    }

    /**
     * Plays at once when checkNet returns true. When checkNet shows the confirmation instead, the
     * listener plays after the user confirms; with no network, nothing plays.
     */
    public void playVideo(final VideoCourseBean videoCourseBean, final YunduoLecture yunduoLecture) {
        if (checkNet(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.play(videoCourseBean, yunduoLecture);
            }

        })) {
            activity.play(videoCourseBean, yunduoLecture);
        }

    }

    /**
     * Looks for a local download of this lecture. The video id comes from webVideoId for BLVS
     * storage or videoCcId for CC storage; any other storage type leaves it empty, skips the
     * lookup and returns false.
     */
    private boolean toPlayCacheVD(final VideoCourseBean videoCourseBean, final YunduoLecture yunduoLecture) {
        boolean toPlay = false;
        String storageType = yunduoLecture.getStorageType();
        String vid = "";
        VideoStorageTypeEnum typeEnumByName = VideoStorageTypeEnum.getTypeEnumByName(storageType);

        switch (typeEnumByName) {
            case VIDEO_STORAGE_TYPE_BLVS:
                vid = yunduoLecture.getWebVideoId();
                break;
            case VIDEO_STORAGE_TYPE_CC:
                vid = yunduoLecture.getVideoCcId();
                break;
        }

        if (CheckUtil.isNotEmpty(vid)) {
            DownLoadVideo downLoadVideo = SqlUtil.getDownLoadVideoByVid(activity,activity.getMDaoSession(), yunduoLecture.getId(), vid, Setting.getInstance(this.activity).getUserId());
            toPlay = toVDPage(downLoadVideo);
        }
        return toPlay;
    }

    /**
     * Plays from the download only if the record exists, its state is COMPLETED, the course data
     * is valid and the stored storage type is BLVS or CC. It returns true only after handing off
     * to toNextPlayPage, so videoCanPlay knows to skip the network path.
     */
    private boolean toVDPage(DownLoadVideo mDownLoadVideo) {

        if (CheckUtil.isEmpty(mDownLoadVideo))
            return false;
        DownloadState downloadState = DownloadState.getTypeEnumByName(mDownLoadVideo.getState());
        if (downloadState != DownloadState.COMPLETED)
            return false;
        if (!mCourseDetail.isDataValid())
            return false;
        getSeekToPosition(mDownLoadVideo.getLessonId());
        boolean toFile = false;
        VideoStorageTypeEnum typeEnumByName = VideoStorageTypeEnum.getTypeEnumByName(mDownLoadVideo.getStorageType());
        if (typeEnumByName == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS || typeEnumByName == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC) {
            toNextPlayPage(mDownLoadVideo);
            toFile = true;
        }
        return toFile;
    }

    /**
     * Searches every chapter's lectures in the loaded video list in order and returns the first
     * lecture whose id matches. Returns null when the list is empty or nothing matches.
     */
    public YunduoLecture getYunduoLectureByLeid(long lessonId) {
        if (CheckUtil.isEmpty(video)) return null;
        for (VideoCourseBean videoCourseBean : video) {
            List<YunduoLecture> lectures = videoCourseBean.getLectures();
            if (CheckUtil.isNotEmpty(lectures)) {
                for (YunduoLecture lecture : lectures) {
                    if (lecture.getId() == lessonId) {
                        return lecture;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Resume position taken from the lecture's studyLength: 125 gives 125, while 0, a negative
     * value or an unknown lesson id gives 0.
     */
    @Override
    public int getSeekToPosition(long lessonId) {
        int seekToPosition = 0;
        YunduoLecture yunduoLectureByLeid = getYunduoLectureByLeid(lessonId);
        if (CheckUtil.isNotEmpty(yunduoLectureByLeid) && yunduoLectureByLeid.getStudyLength() > 0) {
            seekToPosition = yunduoLectureByLeid.getStudyLength();
        }
        return seekToPosition;
    }

    /**
     * Gates a live or face item tap; without a loaded course it only dismisses the wait dialog.
     * For an unbought course, a freeFlag 1 item needs login only when user_see_auth is LAND_USERS.
     * Any other freeFlag stops here after asking a logged-out user to log in, or telling a
     * logged-in user to buy.
     */
    public void onLiveClick(final LiveFace liveFace) {
        if (mCourseDetail == null) {
            sendEventOfDisDialog();
            return;
        }
        if (mCourseDetail.getBuyFlag() != 1) {
            if (liveFace.getFreeFlag() == 1) {
                // Only LAND_USERS can stop a free item; ALL_USERS and any unmatched value fall
                // through to playback.
                switch (mCourseDetail.getUser_see_auth()) {
                    case "LAND_USERS":
                        if (Setting.getInstance(activity).getUserId() == -1) {
                            ModeController.startLogin(activity);
                            sendEventOfDisDialog();
                            return;
                        }
                        break;
                    case "ALL_USERS":
                        break;
                }

            } else {
                if (Setting.getInstance(activity).getUserId() == -1) {
                    ModeController.startLogin(activity);
                } else {
                    notice("请购买后观看");
                }
                sendEventOfDisDialog();
                return;
            }
        }

        // type 1 marks the live path, which toNextStep sends to NormalCourseLive.
        if (Setting.getInstance(activity).getCompanyId() == 3213) {
            showPersonalDataDialog2(mCourseDetail.getComId(), 1, null, null, liveFace, 2);
            sendEventOfDisDialog();
        } else {
            getProtocolIsAgree(1, null, null, liveFace);
        }
    }

    /**
     * Both tap paths meet here; all four arguments go unchanged to payOrdercheckHasProtocal in the
     * base presenter.
     */
    public void getProtocolIsAgree(final int type, final VideoCourseBean videoCourseBean
            , final YunduoLecture yunduoLecture, final LiveFace liveFace) {
        payOrdercheckHasProtocal(mCourseDetail, type, videoCourseBean
                , yunduoLecture, liveFace);
    }

    /**
     * type 0 continues video playback through videoCanPlay; any other type passes the live item
     * and the class type id to NormalCourseLive.
     */
    @Override
    public void toNextStep(int type, VideoCourseBean videoCourseBean
            , YunduoLecture yunduoLecture, LiveFace liveFace) {
        if (type == 0) {
            videoCanPlay(videoCourseBean, yunduoLecture);
        } else {
            mCourseLive.toLiveOrReplay(liveFace, activity.getClassTypeId());
        }
    }

    protected void noticeError(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true when playback may start now. An isWifi() value of -1 shows a no-network notice
     * and returns false. A value of 1 with the unWifiPlay setting off shows the confirm dialog
     * wired to listener and returns false. Every other case returns true.
     */
    public boolean checkNet(View.OnClickListener listener) {
        boolean tip = true;

        if (DeviceInfoManager.getInstance(activity).isWifi() == -1) {
            tip = false;
            notice("无网络");
        } else if (!Setting.getInstance(activity).isUnWifiPlay() && DeviceInfoManager.getInstance(activity).isWifi() == 1) {
            tip = false;
            mConfirmDialog.setText("确认在非WIFI网络下播放吗");
            mConfirmDialog.setOnclick(listener);
            mConfirmDialog.show();
        }
        return tip;
    }

    /**
     * Zero-price courses are joined directly through buyZero; other courses open PayNewActivity
     * with comId passed as a string extra.
     */
    public void buy() {
        if (CheckUtil.isEmpty(mCourseDetail)) {
            return;
        }

        if (mCourseDetail.getRealPrice() == 0) {//价格为零
            buyZero(mCourseDetail.getComId());
        } else {
            Intent intent = new Intent(activity, PayNewActivity.class);
            intent.putExtra("comId", mCourseDetail.getComId().toString());
            activity.startActivity(intent);
        }

    }

    public void refreshVideoStatus() {
        mDirectoryFragment.refreshVideoStatus();
    }


    /**
     * Asks shenhai/checkInfoComplete whether the user's profile is complete. Only a response with
     * flag 0 and a non-empty msg shows the edit-profile dialog; a comId of -1 sends nothing.
     */
    public void showPersonalDataDialog(int comId, int flag) {

        if (comId != -1) {
            JsonObject jsonObject = BasicBean.newInstance(activity);
            jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
            jsonObject.addProperty("companyId", Setting.getInstance(activity).getCompanyId());
            jsonObject.addProperty("comId", comId);
            jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
            jsonObject.addProperty("flag", flag);
            mNetManager.getApiData("shenhai/checkInfoComplete", jsonObject, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {


                @Override
                protected void onHandleSuccess(Response<String> stringResponse) {
                    ShenhaiBean shenhaiBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<ShenhaiBean>() {
                    });
                    if (CheckUtil.isNotEmpty(shenhaiBean) && shenhaiBean.flag == 0) {
                        if (CheckUtil.isNotEmpty(shenhaiBean.msg)) {
                            showDialog(shenhaiBean.msg, "0");
                        }
                    }
                }
            });

        }
    }


    /**
     * Same check as showPersonalDataDialog, used here as a gate. Flag 0 with a non-empty msg only
     * shows the dialog, and flag 0 with an empty msg does nothing. Any other response continues to
     * the protocol check, with the video pair for type 0 or the live item otherwise.
     */
    public void showPersonalDataDialog2(int comId, final int type, final VideoCourseBean videoCourseBean
            , final YunduoLecture yunduoLecture, final LiveFace liveFace, int flag) {
        if (comId != -1) {
            JsonObject jsonObject = BasicBean.newInstance(activity);
            jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
            jsonObject.addProperty("companyId", Setting.getInstance(activity).getCompanyId());
            jsonObject.addProperty("comId", comId);
            jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
            jsonObject.addProperty("flag", flag);
            mNetManager.getApiData("shenhai/checkInfoComplete", jsonObject, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {


                @Override
                protected void onHandleSuccess(Response<String> stringResponse) {
                    ShenhaiBean shenhaiBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<ShenhaiBean>() {
                    });
                    if (CheckUtil.isNotEmpty(shenhaiBean) && shenhaiBean.flag == 0) {
                        if (CheckUtil.isNotEmpty(shenhaiBean.msg)) {
                            showDialog(shenhaiBean.msg, "0");
                        }
                    } else {
                        if (type == 0) {
                            getProtocolIsAgree(type, videoCourseBean
                                    , yunduoLecture, null);
                        } else {
                            getProtocolIsAgree(type, null
                                    , null, liveFace);
                        }
                    }
                }
            });

        }
    }


    /**
     * Sets up the shared confirm dialog by mode. "0" offers cancel plus a button to
     * ModifyUserInfoActivity, "1" a single dismiss button, and "2" cancel plus a button to
     * SettingActivity; other values only set the title, text, sizes and colours. It returns at
     * once while the dialog is showing, so a second request is dropped rather than replacing the
     * first.
     */
    @Override
    public void showDialog(String msg, final String modification) {
        if (mConfirmDialog.isShowing())
            return;
        String title = activity.getString(R.string.shenhai_dialog_title);
        String cancel = activity.getString(R.string.shenhai_dialog_left);
        String confirm = activity.getString(R.string.shenhai_dialog_right);
        mConfirmDialog.setText(title, msg);
        if ("0".equals(modification)) {

            mConfirmDialog.setLeftBtnText(cancel);
            mConfirmDialog.setRightBtnText(confirm);
            mConfirmDialog.setOnCancelClick((v) -> {
                mConfirmDialog.dismiss();
            });

            mConfirmDialog.setOnclick((v) -> {
                activity.startActivity(new Intent(activity, ModifyUserInfoActivity.class));
                mConfirmDialog.dismiss();
            });
        } else if ("1".equals(modification)) {

            mConfirmDialog.setRightBtnText("确定");
            mConfirmDialog.setOnlyOnclick((v) -> {
                mConfirmDialog.dismiss();
            });
        } else if ("2".equals(modification)) {
            mConfirmDialog.setLeftBtnText("暂不修改");
            mConfirmDialog.setRightBtnText("修改手机号");
            mConfirmDialog.setOnCancelClick((v) -> {
                mConfirmDialog.dismiss();
            });

            mConfirmDialog.setOnclick((v) -> {
                activity.startActivity(new Intent(activity, SettingActivity.class));
                mConfirmDialog.dismiss();
            });

        }
        mConfirmDialog.setTextSize(18, 14, 16, 18);
        mConfirmDialog.setTextColor(R.color.black, R.color.gray_two, R.color.gray_two, R.color.blue);

        mConfirmDialog.show();

    }

    /**
     * Sends the user id only when it is positive, unlike the != -1 tests elsewhere. On a
     * successful response with data, the marquee table is cleared and the new record written, so
     * it holds just that record.
     */
    public void getHttpMarqueeData() {
        JsonObject jsonObject = BasicBean.newInstance(baseActivity);
        jsonObject.addProperty("token", Setting.getInstance(baseActivity).getToken());
        if (Setting.getInstance(baseActivity).getUserId() > 0) {
            jsonObject.addProperty("userId", Setting.getInstance(baseActivity).getUserId());
        }


        mNetManager.getApiData("company/marquee", jsonObject).subscribe(new BaseSubscriber<Response<String>>() {

            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {

                YunduoApiResult<MarqueeBean> yunduoApiResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<MarqueeBean>>() {
                });
                if (CheckUtil.isNotEmpty(yunduoApiResult) && yunduoApiResult.getFlag() == 0
                        && CheckUtil.isNotEmpty(yunduoApiResult.getData())) {
                    MarqueeBean data = yunduoApiResult.getData();
                    mDaoSession.getMarqueeBeanDao().deleteAll();
                    mDaoSession.getMarqueeBeanDao().insertOrReplace(data);
                }
            }

        });
    }

    /**
     * The body is parsed only when a '[' appears after its first character, so a response without
     * a JSON array is ignored. Words are joined with a newline before each one, so ["a", "b"]
     * becomes "\na\nb"; an empty list leaves the screen words unchanged.
     */
    protected void getWordsFilter() {

        JsonObject jsonObject = BasicBean.newInstance(baseActivity);
        jsonObject.addProperty("token", Setting.getInstance(baseActivity).getToken());
        mNetManager.getApiData("course/getZskeywords", jsonObject, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(baseActivity)  {

            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                String response = stringResponse.body();
                String word = "";
                if (response.indexOf("[") > 0) {
                    YunduoApiResult<List<String>> resultData = JsonUtil.json2Bean(response, new TypeToken<YunduoApiResult<List<String>>>() {
                    });
                    if (resultData.getFlag() == 0) {
                        List<String> data = resultData.getData();
                        if (!data.isEmpty()) {
                            for (String s : data) {
                                word = word + "\n" + s;
                            }
                            mCourseLive.getmLiveManager().setScreenWord(word);
                        }
                    }
                }
            }
        });
    }





}
