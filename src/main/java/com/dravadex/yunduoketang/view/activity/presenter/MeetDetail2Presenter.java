/*
 * Drives a course detail screen. getOnlineData loads the course detail and then starts the
 * follow-up loads the course needs: meet config, booked hours, video list, materials and contact
 * config. Each finished load sets a completion flag and calls initActivity and, for materials,
 * initTab. These push data to the activity only once every load required for the course's kind and
 * bought state has finished. Clicks on video lectures and live or face items run a chain of
 * checks: access by buy flag and free flag, then an optional personal-info check for one company
 * id, then the protocol check in the base presenter, and finally toNextStep plays the video or
 * opens the live session. Responses are parsed from JSON with Gson TypeTokens, and most failures
 * show a notice; several also finish the activity.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.flyco.tablayout.listener.CustomTabEntity;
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
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.response.bean.MeetDataTeacherBean;
import com.dravadex.yunduoketang.net.response.bean.MeetSetBean;
import com.dravadex.yunduoketang.net.response.bean.MeetTeacherBean;
import com.dravadex.yunduoketang.net.response.bean.QaListBean;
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
import com.dravadex.yunduoketang.view.activity.MeetCourseDetail2Activity;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.bean.CheckVideoPlayAndCourseTestBean;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;
import com.dravadex.yunduoketang.view.bean.ContactUsItemBean;
import com.dravadex.yunduoketang.view.bean.CourseCommetnsBean;
import com.dravadex.yunduoketang.view.bean.CourseLiveFaceHintBean;
import com.dravadex.yunduoketang.view.bean.MaterialBean;
import com.dravadex.yunduoketang.view.bean.ShenhaiBean;
import com.dravadex.yunduoketang.view.bean.TabEntity;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.event.TabChangeEvent;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.VideoFileTypeEnum;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播课程详情页 - presenter
 */
public class MeetDetail2Presenter extends MeetDetailBasePresenter {
    //设置
    MeetSetBean setBean = null;
    /**
     * Starts true so that a course which never calls queryMeetConfig is not blocked in
     * initActivity. queryMeetConfig sets it false before sending and true only on success; on
     * error the activity finishes instead.
     */
    boolean queryMeetConfiged = true;
    /**
     * Starts true for the same reason as queryMeetConfiged. findStuHasMeetHour clears it before
     * its request and sets it again when a response arrives.
     */
    boolean findStuHasMeetHoured = true;
    /**
     * Never tied to a request. It is set synchronously from the course's face and live flags, so
     * it is already final by the time any network callback reaches initActivity.
     */
    private boolean queryLiveAndFaced;
    /**
     * Holds a string resource id used as a tab tag, and stays 0 until setCurrentTabTag is called.
     */
    int currentTabTag = 0;
    MeetCourseDetail2Activity activity;
    Resources res;
    private List<LiveFace> live = new ArrayList<>();
    private List<LiveFace> face = new ArrayList<>();
    ConfirmDialog mConfirmDialog;
    public ProgressDialog mDialog;
    /**
     * Copied from the activity at the start of getOnlineData. For a non-meet course, 0 routes to
     * queryLiveAndFaceByIndex and any other value routes to getClassModulesByClasssId.
     */
    private int showModule;
    /**
     * Sent as the "flag" field of the personal-info check. buyZero passes DIALOG_FLAG_PAY after a
     * zero-price join, and the detail load and the click handlers pass DIALOG_FLAG_AGO.
     */
    public int DIALOG_FLAG_PAY = 1;
    public int DIALOG_FLAG_AGO = 2;

    /**
     * Whole parsed video-list response. Its data list is also copied into the inherited video
     * field, and the whole object is handed to activity.setData.
     */
    VideoListResult<VideoCourseBean> videoListResult;
    /**
     * Defaults to false, but initActivity checks it only when the video flag is 1. queryVideo
     * clears it again before each request and sets it when a response arrives.
     */
    private boolean queryVideoed;

    /**
     * Separate page counters for the bought and not-bought teacher lists. Each is reset to 1 on a
     * fresh load and incremented before a load-more request is sent.
     */
    private int buyPageNo = 1;
    private int noBuyPageNo = 1;
    /**
     * Stays null until the material request succeeds with flag 0. initTab adds a material tab only
     * when this list is non-empty.
     */
    public List<MaterialBean> mMaterialData;
    private NormalCourseLive mCourseLive;

    /**
     * The cast throws ClassCastException unless the activity is a MeetCourseDetail2Activity.
     * activity and res are assigned first because the dialogs, the download config and the live
     * helper all use them. mCourseLive is created before getWordsFilter because that request's
     * callback writes the filter words into mCourseLive's live manager.
     */
    public MeetDetail2Presenter(NetManager netManager, DaoSession daoSession, MeetCourseDetailBaseActivity activity) {
        super(netManager, daoSession, activity);
        this.activity = (MeetCourseDetail2Activity) activity;
        res = this.activity.getResources();
        mConfirmDialog = new ConfirmDialog(this.activity);
        mDialog = new ProgressDialog(this.activity);
        // Reads the two video SDK configurations from Setting and applies them on every
        // construction, before any lecture can be played or looked up as a download.
        initDownloadConfig();
        //实例化直播接口
        mCourseLive = new NormalCourseLive(this.activity, daoSession, netManager);
        getWordsFilter();
    }


    /**
     * Returns null until queryMeetConfig has succeeded. It also stays null for courses that are
     * not meet courses, because those never call queryMeetConfig.
     */
    public MeetSetBean getSetBean() {
        return setBean;
    }

    public void setCurrentTabTag(int currentTabTag) {
        this.currentTabTag = currentTabTag;
    }

    public VideoListResult<VideoCourseBean> getVideoListResult() {
        return videoListResult;
    }

    public List<LiveFace> getFace() {
        return face;
    }

    public List<LiveFace> getLive() {
        return live;
    }

    /**
     * 初始化视频下载的配置
     */
    private void initDownloadConfig() {
        //保利威视
        CommonUtil.initBlVSConfig(YunApplation.context, Setting.getInstance(activity).getBlvsSecretKey(), Setting.getInstance(activity).getBlvsPramsKey(), Setting.getInstance(activity).getBlvsSdkScretStr());
        //CC视频
        CommonUtil.initCCConfig((YunApplation) activity.getApplication(), Setting.getInstance(activity).getCCUserId(), Setting.getInstance(activity).getCCApiKey());
    }

    /**
     * Resolves the stored tag to the tab that is actually active. The detail and record-list tags
     * are returned as stored. The directory tag is replaced by the activity's own current tag, so
     * a stored meet_tab_directoy can come back as, for example, R.string.video. Any other tag is
     * returned unchanged.
     */
    public int getCurrentTabTag() {
        if (currentTabTag == R.string.meet_tab_detail || currentTabTag == R.string.meet_tab_recordlist) {
            return currentTabTag;
        }

        if (currentTabTag == R.string.meet_tab_directoy) {
            return activity.getCurrentTabTag();
        }

        return currentTabTag;
    }


    /**
     * Builds the live/face hint for the active tab. The detail and video tabs get a fresh bean
     * with the hint turned off. The live, face and record-list tabs take the activity's bean for
     * that tag. Any other tag returns a fresh bean with its defaults untouched. The local
     * currentTabTag shadows the field on purpose, so the resolved value is the one switched on.
     */
    public CourseLiveFaceHintBean getCourseLiveFaceHintBean() {
        int currentTabTag = getCurrentTabTag();
        CourseLiveFaceHintBean bean = new CourseLiveFaceHintBean();
        switch (currentTabTag) {
            case R.string.meet_tab_detail:
            case R.string.video:
                bean.setShowHint(false);
                break;
            case R.string.live:
            case R.string.on_face:
                bean = activity.getCurrentLiveFaceByTabTag(currentTabTag);
                break;
            case R.string.meet_tab_recordlist:
                bean = activity.getCurrentLiveFaceByTabTag(currentTabTag);
                break;
        }

        return bean;
    }

    /**
     * Asks the server for a file's path and opens it. userId is sent only when it is not -1, which
     * the rest of this class treats as not logged in. fileType is final because the callback
     * captures it.
     */
    public void getCourseVideoPath(long fileId, final int fileType) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("fileId", fileId);
        if (Setting.getInstance(activity).getUserId() != -1) {
            jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        }
        mNetManager.getApiData("course/getCourseVideoPath", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> responseT) {

                        YunduoApiResult<JsonObject> result = JsonUtil.json2Bean(responseT.body(), new TypeToken<YunduoApiResult<JsonObject>>() {
                        });

                        // Flag 0 is the success code in every response this class parses. When the
                        // flag is 0 but "filePath" is missing, the method does nothing and shows
                        // no notice.
                        if (result.getFlag() == 0) {
                            JsonObject jsonObject = result.getData();
                            if (jsonObject.has("filePath")) {
                                String filePath = jsonObject.get("filePath").getAsString();
                                toFileDisplay(fileType, filePath);
                            }
                        } else {
                            notice(result.getMsg());
                        }
                    }

                });
    }

    /**
     * File type 1003 is routed to the activity's mp3 playback. Every other type opens
     * FileDisplayActivity with the type and the URL as extras.
     */
    public void toFileDisplay(int fileType, String filePath) {
        if (fileType == 1003) {
            activity.toPlayMp3(filePath);
        } else {
            Intent intent = new Intent(activity, FileDisplayActivity.class);
            intent.putExtra(FileDisplayActivity.KEY_TYPE, fileType);
            intent.putExtra(FileDisplayActivity.KEY_URL, filePath);
            activity.startActivity(intent);
        }
    }


    /**
     * Entry point of the page load. After the detail arrives, the course kind (meet or not) and
     * the buy flag decide which follow-up loads start. The page is drawn by initTab and
     * initActivity once those loads report back. Any failure here, by flag or by error, finishes
     * the activity.
     */
    public void getOnlineData() {
        showModule = activity.getShowModule();
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("classPackageId", activity.getCoursePkgId());
        if (Setting.getInstance(activity).getUserId() != -1) {
            jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        }
        mNetManager.getApiData("course/queryCourseDetail", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> responseT) {
                        YunduoApiResult<CourseBean> result = JsonUtil.json2Bean(responseT.body(), new TypeToken<YunduoApiResult<CourseBean>>() {
                        });
                        // Assigned before the flag check. On a nonzero flag the activity finishes
                        // right away, so the stored value is not used for drawing.
                        mCourseDetail = result.getData();
                        if (result.getFlag() == 0) {

                            // Sell type 1 also loads contact info for the bottom bar, and that
                            // callback calls initActivity itself.
                            if (mCourseDetail.getSellType() == 1) {
                                getContactConfig();
                            }

                            //特定机构再检测个人信息是否完整
                            if (Setting.getInstance(activity).getCompanyId() == 3213L) {
                                if (CheckUtil.isNotEmpty(mCourseDetail) && mCourseDetail.getBuyFlag() == 1) {
                                    /**
                                     * 校验个人安全信息
                                     */
                                    showPersonalDataDialog(mCourseDetail.getComId(), DIALOG_FLAG_AGO);
                                }
                            }

                            // A meet course always loads its config. Only a bought meet course
                            // also marks live/face readiness and loads the hours the student has
                            // already booked.
                            if (mCourseDetail.isMeet()) {
                                queryMeetConfig();
                                //课程已经购买，请求学习期间老师的直播和面对面
                                if (CheckUtil.isNotEmpty(mCourseDetail) && mCourseDetail.getBuyFlag() == 1) {
                                    queryLiveAndFaceByIndex();
                                    findStuHasMeetHour();
                                }
                            } else {
                                // Both routes only set queryLiveAndFaced from the flags, and
                                // neither sends a request, so the page is never held waiting on
                                // live/face data here.
                                if (showModule == 0) {
                                    queryLiveAndFaceByIndex();
                                } else {
                                    getClassModulesByClasssId();
                                }
                                // queryVideo returns at once unless the video flag is 1.
                                queryVideo();
                            }

                            // A bought course must wait for materials because initTab and
                            // initActivity both return early while queryMaterialFlag is false; the
                            // material callback calls them again. A course that is not bought
                            // needs no materials, so its tabs and page are built now.
                            if (mCourseDetail.getBuyFlag() == 1) {
                                queryMaterialData(activity.classTypeId);
                            } else {
                                initTab();
                                initActivity();
                            }
                        } else {
                            notice(result.getMsg());
                            activity.finish();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        notice();
                        activity.finish();
                    }
                });
    }

    /**
     * Sends the school id from Setting and parses the response straight into a list with
     * ApiSubscriber. The converted bean may be null when no entry applies, and it is passed to the
     * activity as is.
     */
    public void getContactConfig() {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        mNetManager.getApiData("company/contact/config", jsonObject, CacheMode.NO_CACHE).subscribe(new ApiSubscriber<List<ContactUsItemBean>>(activity, new TypeToken<List<ContactUsItemBean>>() {
        }) {
            @Override
            protected void onHandleSuccess(List<ContactUsItemBean> contactUsItemBean) {
                ContactUsBean contactUsBean = convert2ContactUsBean(contactUsItemBean);
                activity.setMeetBottomViewPhone(contactUsBean);
                initActivity();
            }

        });
    }

    /**
     * Folds the config entries into one bean, using only entries whose switch is open. It returns
     * null for an empty list, and also when no open entry matches one of the four types. Later
     * entries of the same type overwrite earlier ones. Example: [PHONE open "a", QQ closed "b",
     * PHONE open "c"] gives a bean with phone "c" and no QQ.
     */
    private ContactUsBean convert2ContactUsBean(List<ContactUsItemBean> contactUsItemBeans) {
        boolean b = CheckUtil.isNotEmpty(contactUsItemBeans);
        if (b) {
            ContactUsBean bean = null;
            for (ContactUsItemBean itemBean : contactUsItemBeans) {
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
            return bean;
        }

        return null;
    }

    /**
     * Creates the bean lazily, so a bean exists only when at least one open entry matched.
     */
    private ContactUsBean getContactUsBean(ContactUsBean bean) {
        if (bean == null) {
            bean = new ContactUsBean();
        }

        return bean;
    }

    /**
     * Sends no request, whatever the name suggests. It only marks live/face data as ready when the
     * face or live flag equals 1, the same as queryLiveAndFaceByIndex.
     */
    public void getClassModulesByClasssId() {

        if (mCourseDetail.getFaceFlag().equals(1) || mCourseDetail.getLiveFlag().equals(1)) {
            queryLiveAndFaced = true;
        }
    }


    /**
     * 获取课程的视频
     */
    private void queryVideo() {
        if (mCourseDetail.getVideoFlag() != 1) return;

        if (mCourseDetail.getVideoFlag() == 1) {
            queryVideoed = false;
            JsonObject jsonObject = BasicBean.newInstance(activity);
            jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
            jsonObject.addProperty("classTypeId", activity.getClassTypeId());
            // A real price of 0 adds priceFlag 1 to the request, which is how a free course is
            // marked in the video-list query.
            if (mCourseDetail.getRealPrice() == 0) {
                jsonObject.addProperty("priceFlag", 1);
            }
            if (Setting.getInstance(activity).getUserId() != -1) {
                jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
            }
            mNetManager.getApiData("course/queryCourseVideoListNew", jsonObject, CacheMode.NO_CACHE)
                    .subscribe(new BaseSubscriber<Response<String>>() {
                        @Override
                        protected void onHandleSuccess(Response<String> responseT) {
                            // Set before the flag is checked. When the flag is nonzero the
                            // activity finishes, so initActivity is never reached with a failed
                            // list.
                            queryVideoed = true;
                            videoListResult = JsonUtil.json2Bean(responseT.body(), new TypeToken<VideoListResult<VideoCourseBean>>() {
                            });

                            if (videoListResult.getFlag() == 0) {
                                // The inherited video field is what getYunduoLectureByLeid
                                // searches when resuming playback positions.
                                video = videoListResult.getData();
                                initActivity();
                            } else {
                                notice(videoListResult.getMsg());
                                activity.finish();
                            }
                        }

                        @Override
                        protected void onHandleError(Throwable t) {
                            notice();
                            activity.finish();
                        }
                    });
        }
    }

    /**
     * Loads the meet settings with getApiDataFirstNet. It is called only for meet courses, and it
     * runs whether or not the course is bought.
     */
    private void queryMeetConfig() {
        queryMeetConfiged = false;
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        mNetManager.getApiDataFirstNet("course/queryMeetConfig", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> responseT) {
                        queryMeetConfiged = true;
                        YunduoApiResult<MeetSetBean> result = JsonUtil.json2Bean(responseT.body(), new TypeToken<YunduoApiResult<MeetSetBean>>() {
                        });
                        // Kept even when the function-set list is empty, because
                        // activity.setBottomInfo in initActivity receives the whole bean.
                        setBean = result.getData();
                        if (result.getFlag() == 0) {
                            if (CheckUtil.isNotEmpty(setBean) && CheckUtil.isNotEmpty(setBean.getCompany_function_set())) {
                                DaoSession mDaoSession = activity.getMDaoSession();
                                // runInTx makes deleteAll and insert one transaction, so the
                                // stored function settings are replaced together or not at all.
                                mDaoSession.runInTx(new Runnable() {
                                    @Override
                                    public void run() {
                                        //在事务中替换功能设置
                                        mDaoSession.getMeetFunctionSetBeanDao().deleteAll();
                                        mDaoSession.getMeetFunctionSetBeanDao().insert(setBean.getCompany_function_set());
                                    }
                                });
                            }
                            // Called whether or not the function settings were saved, because only
                            // the completion flag matters for drawing the page.
                            initActivity();
                        } else {
                            notice(result.getMsg());
                            activity.finish();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        notice();
                        activity.finish();
                    }
                });
    }

    /**
     * Sends the meet module id from the course detail along with the student id, so it must run
     * after mCourseDetail is set.
     */
    private void findStuHasMeetHour() {
        findStuHasMeetHoured = false;
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("classModuleNoId", mCourseDetail.getMeet_moduleNoId());
        jsonObject.addProperty("stuId", Setting.getInstance(activity).getStuId());
        activity.getMNetManager().getApiDataFirstNet("course/findStuHasMeetHour", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> responseT) {
                        findStuHasMeetHoured = true;
                        YunduoApiResult<JsonObject> result = JsonUtil.json2Bean(responseT.body(), new TypeToken<YunduoApiResult<JsonObject>>() {
                        });
                        if (result.getFlag() == 0) {
                            JsonObject jsonObject = result.getData();
                            // The booked hours arrive as the "hasMeetHour" array, which is
                            // re-serialised and parsed into TeacherHourBean objects.
                            JsonArray jsonArray = jsonObject.getAsJsonArray("hasMeetHour");
                            if (CheckUtil.isNotEmpty(jsonArray)) {
                                List<TeacherHourBean> teacherHourBeanList = JsonUtil.json2List(jsonArray.toString(), new TypeToken<List<TeacherHourBean>>() {
                                });
                                if (CheckUtil.isNotEmpty(teacherHourBeanList)) {
                                    for (TeacherHourBean bean : teacherHourBeanList) {
                                        // Every returned hour is marked as booked with 1 before
                                        // being saved, so local queries can tell booked hours
                                        // apart.
                                        bean.setIsHasMeetHour(1);//已经预约号1
                                    }
                                    SqlUtil.saveHasMeetHour(activity.getMDaoSession(), teacherHourBeanList);
                                }
                            }
                            // Runs even when the array is empty, because having no booked hours
                            // still counts as the load being finished.
                            initActivity();
                        } else {
                            notice(result.getMsg());
                            activity.finish();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        notice();
                        activity.finish();
                    }
                });
    }

    /**
     * Loads the question list for a course, with courseFlag fixed at 1 and the two item ids as
     * filters. userId is sent even when it is -1. The whole parsed bean goes to
     * activity.addQaData, with no flag check in this method.
     */
    public void queryQaList(final long id, int itemOneId, int itemSecondId) {

        JsonObject jsonObject = BasicBean.newInstance(context);
        jsonObject.addProperty("token", Setting.getInstance(context).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(context).getUserId());
        jsonObject.addProperty("schoolId", Setting.getInstance(context).getSchoolId());
        jsonObject.addProperty("courseFlag", 1);
        jsonObject.addProperty("courseId", id);
        jsonObject.addProperty("itemOneId", itemOneId);
        jsonObject.addProperty("itemSecondId", itemSecondId);

        mNetManager.getApiData("qa/loadQuestionList", jsonObject, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(activity, true) {
            @Override
            protected void onHandleSuccess(Response<String> responseT) {
                QaListBean qaListBean = JsonUtil.json2Bean(responseT.body(), new TypeToken<QaListBean>() {
                });
                activity.addQaData(qaListBean);
            }

        });
    }


    /**
     * Loads teachers available for booking, with paging. The counter moves before the request is
     * sent, so buyPageNo already holds the requested page when the callback compares it. hasMore
     * is buyPageNo < totalPage; for example, with totalPage 3, the second load-more sends page 3
     * and reports no more pages.
     */
    public void findTeacherCanMeet(final boolean isAddData) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("queryType", 2);
        if (isAddData) {
            buyPageNo++;
        } else {
            buyPageNo = 1;
        }
        jsonObject.addProperty("pageNo", buyPageNo);
        jsonObject.addProperty("stuId", Setting.getInstance(activity).getStuId());
        mNetManager.getApiDataFirstNet("course/findTeacherCanMeet", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> responseT) {
                        YunduoApiResult<MeetDataTeacherBean> result = JsonUtil.json2Bean(responseT.body(), new TypeToken<YunduoApiResult<MeetDataTeacherBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            MeetDataTeacherBean meetDataTeacherBean = result.getData();
                            List<MeetTeacherBean> meetTeacherBeans = meetDataTeacherBean.getTeachers();
                            activity.addTeachersData(meetTeacherBeans, isAddData, buyPageNo < meetDataTeacherBean.getTotalPage());
                        } else {
                            notice(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the teachers for one commodity with no paging. The third argument is always false, so
     * the list never offers to load more.
     */
    public void getTeachers(final boolean isAddData, int commodityId) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("schoolId", Setting.getInstance(activity).getSchoolId());
        jsonObject.addProperty("commodityId", commodityId);
        mNetManager.getApiDataFirstNet("teacher/getTeachers", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> responseT) {
                        YunduoApiResult<MeetDataTeacherBean> result = JsonUtil.json2Bean(responseT.body(), new TypeToken<YunduoApiResult<MeetDataTeacherBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            MeetDataTeacherBean meetDataTeacherBean = result.getData();
                            List<MeetTeacherBean> meetTeacherBeans = meetDataTeacherBean.getTeachers();
                            activity.addTeachersData(meetTeacherBeans, isAddData, false);
                        } else {
                            notice(result.getMsg());
                        }
                    }
                });
    }


    /**
     * 未购买查询老师列表接口
     */
    public void queryNotBuyMeetCourseTeachers(final boolean isAddData) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("queryType", 2);

        if (isAddData) {
            noBuyPageNo++;
        } else {
            noBuyPageNo = 1;
        }
        jsonObject.addProperty("pageNo", noBuyPageNo);
        activity.getMNetManager().getApiDataFirstNet("course/queryNotBuyMeetCourseTeachers", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> responseT) {
                        YunduoApiResult<MeetDataTeacherBean> result = JsonUtil.json2Bean(responseT.body(), new TypeToken<YunduoApiResult<MeetDataTeacherBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            MeetDataTeacherBean meetDataTeacherBean = result.getData();
                            List<MeetTeacherBean> meetTeacherBeans = meetDataTeacherBean.getTeachers();
                            activity.addTeachersData(meetTeacherBeans, isAddData, noBuyPageNo < meetDataTeacherBean.getTotalPage());
                        } else {
                            notice(result.getMsg());
                        }

                    }
                });
    }

    /**
     * 购买0元课
     *
     * @param comID 商品id
     */
    public void buyZero(final int comID) {
        final JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("comId", comID);
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        mNetManager.getApiData("payOrder/makeOrderZero", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> responseT) {
                        JsonObject j = JsonUtil.json2Bean(responseT.body(), new TypeToken<JsonObject>() {
                        });
                        if (j.get("flag").getAsInt() == 0) {
                            // On success the personal-info check runs with DIALOG_FLAG_PAY. The
                            // local buy flag is set to 1 before refreshData, so the refreshed page
                            // is built in its bought form.
                            showPersonalDataDialog(comID, DIALOG_FLAG_PAY);
                            notice("加入成功");
                            mCourseDetail.setBuyFlag(1);
                            activity.setRefreshData(true);
                            activity.refreshData();
                        } else {
                            notice(j.get("msg").getAsString());
                        }
                    }
                });
    }

    /**
     * Sends no request. Live/face data counts as ready as soon as either flag equals 1, and when
     * neither flag is 1 initActivity does not wait for it.
     */
    private void queryLiveAndFaceByIndex() {
        //直播
        if (mCourseDetail.getFaceFlag().equals(1) || mCourseDetail.getLiveFlag().equals(1)) {
            queryLiveAndFaced = true;
        }
    }

    /**
     * 所需数据都加载完成后刷新页面
     */
    private void initActivity() {
        if (CheckUtil.isEmpty(mCourseDetail)) return;

        if (mCourseDetail.getBuyFlag() == 1 && !queryMaterialFlag) return;

        if (mCourseDetail.isMeet()) {

            if (mCourseDetail.getBuyFlag() == 1) {
                // A bought meet course needs the meet config and the booked-hours query, and also
                // queryLiveAndFaced when the face or live flag is 1. queryLiveAndFaced is set only by
                // queryLiveAndFaceByIndex or getClassModulesByClasssId, and only when the face or
                // live flag is 1.
                if (!queryMeetConfiged || !findStuHasMeetHoured
                        || ((mCourseDetail.getFaceFlag().equals(1) || mCourseDetail.getLiveFlag().equals(1)) && !queryLiveAndFaced)) {
                    return;
                }
            } else {
                // A meet course that is not bought never starts the booked-hours query, so it
                // waits only for the meet config.
                if (!queryMeetConfiged) {
                    return;
                }
            }

            // The bottom bar receives setBean. The TabChangeEvent is posted only when the activity
            // already has a live fragment to receive it.
            activity.setBottomInfo(setBean);
            if (CheckUtil.isNotEmpty(activity.mLiveFragment)) {
                EventBus.getDefault().post(new TabChangeEvent());
            }

        } else {
            // Example: with video flag 1, face and live flags 0 and queryVideoed still false,
            // isDown becomes false and nothing is drawn. The video callback then sets queryVideoed
            // and calls back in, and this time setData runs.
            boolean isDown = true;
            //直播
            if (mCourseDetail.getFaceFlag().equals(1) || mCourseDetail.getLiveFlag().equals(1)) {
                if (!queryLiveAndFaced) {
                    isDown = false;
                }
            }

            //视频
            if (mCourseDetail.getVideoFlag().equals(1)) {
                if (!queryVideoed) {
                    isDown = false;
                }
            }

            if (isDown) {
                activity.setData(mCourseDetail, videoListResult, false);
            }
        }
    }

    /**
     * Builds the tab bar with the same early returns as initActivity. A bought course therefore
     * gets its tabs only after the material request finishes, and only then can the material tab
     * be included.
     */
    public void initTab() {

        if (CheckUtil.isEmpty(mCourseDetail)) return;

        if (mCourseDetail.getBuyFlag() == 1 && !queryMaterialFlag) return;

        // mTab holds string resource ids used as tab tags, and customTabEntities holds the
        // matching titles and icons. Every branch adds to both lists together, so index i in one
        // list matches index i in the other.
        ArrayList<Integer> mTab = new ArrayList<>();
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();

        // false when mMaterialData is null or empty, for example when the material request failed
        // or returned a nonzero flag.
        boolean isHasMaterial = CheckUtil.isNotEmpty(mMaterialData);

        if (mCourseDetail.isMeet()) {


            if (mCourseDetail.getBuyFlag() == 1) {
                //预约课已购买 -- 记录、课件、老师、详情
                //我的预约
                mTab.add(R.string.meet_tab_recordlist);
                customTabEntities.add(new TabEntity(res.getString(R.string.meet_tab_recordlist), R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));

                //课件
                if (isHasMaterial) {
                    mTab.add(R.string.meet_tab_material);
                    customTabEntities.add(new TabEntity(res.getString(R.string.meet_tab_material), R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
                }

                //名师
                mTab.add(R.string.meet_tab_famous_teacher);
                customTabEntities.add(new TabEntity(res.getString(R.string.meet_tab_famous_teacher), R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));

                //详情
                mTab.add(R.string.meet_tab_detail);
                customTabEntities.add(new TabEntity(res.getString(R.string.meet_tab_detail), R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
            } else {
                //预约课未购买 -- 详情、老师
                //详情
                mTab.add(R.string.meet_tab_detail);
                customTabEntities.add(new TabEntity(res.getString(R.string.meet_tab_detail), R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));

                //名师
                mTab.add(R.string.meet_tab_famous_teacher);
                customTabEntities.add(new TabEntity(res.getString(R.string.meet_tab_famous_teacher), R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
            }
        } else {

            if (mCourseDetail.getBuyFlag() == 1) {
                //已购买 -- 目录、课件、详情
                if (!mCourseDetail.isOther()) {
                    mTab.add(R.string.meet_tab_directoy);
                    customTabEntities.add(new TabEntity(res.getString(R.string.meet_tab_directoy), R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
                }

                if (isHasMaterial) {
                    mTab.add(R.string.meet_tab_material);
                    customTabEntities.add(new TabEntity(res.getString(R.string.meet_tab_material), R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
                }

                mTab.add(R.string.meet_tab_detail);
                customTabEntities.add(new TabEntity(res.getString(R.string.meet_tab_detail), R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
            } else {
                //未购买 --  详情、目录
                mTab.add(R.string.meet_tab_detail);
                customTabEntities.add(new TabEntity(res.getString(R.string.meet_tab_detail), R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));

                if (!mCourseDetail.isOther()) {
                    mTab.add(R.string.meet_tab_directoy);
                    customTabEntities.add(new TabEntity(res.getString(R.string.meet_tab_directoy), R.mipmap.yd_detail_tab_positon, R.mipmap.yd_detail_tab_no_positon));
                }
            }
        }

        activity.initData(customTabEntities, mTab, mCourseDetail);
    }

    /**
     * 视频被点击
     */
    public void onVideoClick(VideoCourseBean bean, YunduoLecture yl, boolean btv) {
        //设置跑马灯数据
        getHttpMarqueeData();
        if (mCourseDetail.getBuyFlag() != 1) {//检测是否已购买//免费听、免费试听
            if (yl.getFreeFlag() == 1) {
                //免费听
                if (mCourseDetail.getUser_see_auth().equalsIgnoreCase("LAND_USERS") && Setting.getInstance(activity).getUserId() == -1) {
                    //需要登陆
                    ModeController.startLogin(activity);
                    sendEventOfDisDialog();
                    return;
                }
            } else if (yl.getFreeFlag() == 2) {
                //免费试听
                if (mCourseDetail.getTest_listen_auth().equalsIgnoreCase("LAND_USERS") && Setting.getInstance(activity).getUserId() == -1) {
                    ModeController.startLogin(activity);
                    sendEventOfDisDialog();
                    return;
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

        // For company id 3213 only, the personal-info check runs first and continues to the
        // protocol check itself when it passes. Type 0 marks this as the video path.
        if (Setting.getInstance(activity).getCompanyId() == 3213L) {
            //特定机构先检测个人信息
            showPersonalDataDialog2(mCourseDetail.getComId(), 0, bean, yl, null, DIALOG_FLAG_AGO);
            // The dialog-dismiss event is sent straight away, while the info check is still
            // running.
            sendEventOfDisDialog();
        } else {
            getProtocolIsAgree(0, bean, yl, null);
        }

    }


    /**
     * A downloaded copy is played first if one exists, and in that case no network request is
     * sent. Otherwise the server decides through checkVideoPermission, and a permitted lecture
     * then goes through the test check.
     */
    private void videoCanPlay(final VideoCourseBean courseBean, final YunduoLecture yunduoLecture) {
        if (toPlayCacheVD(courseBean, yunduoLecture)) {
            sendEventOfDisDialog();
            return;
        }
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("moduleId", courseBean.getModuleId());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        jsonObject.addProperty("lectureId", yunduoLecture.getId());
        mNetManager.getApiData("course/checkVideoPermission", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> responseT) {
                        JsonObject j = JsonUtil.json2Bean(responseT.body(), new TypeToken<JsonObject>() {
                        });
                        if (j.get("flag").getAsInt() == 0) {
                            // Two flags are involved: the outer flag is the request result, and
                            // data.flag 0 means the lecture has no viewing limit. Any other
                            // data.flag shows data.reason.
                            if (j.get("data").getAsJsonObject().get("flag").getAsInt() == 0) {
                                //没限制
                                checkVideoPlayAndCourseTest(courseBean, yunduoLecture);
                                sendEventOfDisDialog();
                            } else {
                                notice(j.get("data").getAsJsonObject().get("reason").getAsString());
                                sendEventOfDisDialog();
                            }
                        } else {
                            notice(j.get("msg").getAsString());
                            sendEventOfDisDialog();
                        }
                    }

                    // onError is overridden, calling super first, so the dismiss event is sent on
                    // network failure as well.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        sendEventOfDisDialog();
                    }
                });
    }


    /**
     * Asks whether the student may go on. courseType 1 marks a test lecture and 0 anything else.
     * chapterId is the chapter's id and id is the lecture's id.
     */
    private void checkVideoPlayAndCourseTest(final VideoCourseBean courseBean, final YunduoLecture yunduoLecture) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        VideoFileTypeEnum videoFileTypeEnum = VideoFileTypeEnum.getTypeEnumByName(yunduoLecture.getFileType());
        int courseType = 0;
        if (VideoFileTypeEnum.FILE_TYPE_TEST == videoFileTypeEnum) {
            //测试题
            courseType = 1;
        }
        jsonObject.addProperty("courseType", courseType);
        jsonObject.addProperty("chapterId", courseBean.getId());
        jsonObject.addProperty("id", yunduoLecture.getId());
        // A final copy is kept so the anonymous subscriber can capture the course type.
        final int fcourseType = courseType;
        mNetManager.getApiData("course/checkVideoPlayAndCourseTest", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> responseT) {
                        YunduoApiResult<CheckVideoPlayAndCourseTestBean> result = JsonUtil.json2Bean(responseT.body(),
                                new TypeToken<YunduoApiResult<CheckVideoPlayAndCourseTestBean>>() {
                                });
                        if (result.getFlag() == 0) {
                            // Any exception while handling the data, for example when data is
                            // null, falls back to playing the lecture as a video.
                            try {
                                CheckVideoPlayAndCourseTestBean data = result.getData();
                                if (fcourseType == 0) {
                                    if (!data.isAllowContinue()) {
                                        noticeError("您有未达标测验，请完成测验并达标后继续学习");
                                        sendEventOfDisDialog();
                                        return;
                                    }
                                    toPlayVideo(courseBean, yunduoLecture);
                                } else {
                                    // For tests the dialog is dismissed and prepareTest runs
                                    // before allowContinue is checked, so the test screen is
                                    // prepared even when this attempt is refused.
                                    sendEventOfDisDialog();
                                    activity.prepareTest();
                                    if (!data.isAllowContinue()) {
                                        noticeError("不允许本次测验做题");
                                        return;
                                    }

                                    handleTest(data, yunduoLecture);
                                }
                            } catch (Exception e) {
                                toPlayVideo(courseBean, yunduoLecture);
                            }
                        } else {
                            notice(result.getMsg());
                            sendEventOfDisDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        sendEventOfDisDialog();
                    }
                });
    }

    /**
     * Builds a new ExaminationManager on each call, so no exam state is kept between calls.
     */
    public ExaminationManager getExaminationManager() {
        return ExaminationManager.newInstance(activity, activity.getMDaoSession(), mNetManager);
    }

    /**
     * Copies the lecture's name and id into the check result before handing it to the exam
     * manager.
     */
    private void handleTest(CheckVideoPlayAndCourseTestBean data, YunduoLecture yunduoLecture) {
        data.setLectureName(yunduoLecture.getLectureName());
        data.setLectureId(yunduoLecture.getId());
        getExaminationManager().initData(data);
    }


    /**
     * 开始播放视频
     */
    private void toPlayVideo(final VideoCourseBean courseBean, final YunduoLecture yunduoLecture) {
        activity.reSetDetailShowView();
        playVideo(courseBean, yunduoLecture);
    }


    /**
     * Plays at once when checkNet passes. On a non-WIFI network the same play call is wrapped as
     * the confirm dialog's click action. With no network nothing is played.
     */
    public void playVideo(final VideoCourseBean courseBean, final YunduoLecture yunduoLecture) {
        if (checkNet(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.play(courseBean, yunduoLecture);
            }
        })) {
            activity.play(courseBean, yunduoLecture);
        }
    }

    /**
     * Picks the video id field that matches the lecture's storage type; other storage types leave
     * vid empty and return false. The download lookup is keyed by lecture id, video id and current
     * user id, so one user's downloads are not used for another.
     */
    private boolean toPlayCacheVD(VideoCourseBean courseBean, YunduoLecture yunduoLecture) {
        String typeKey = yunduoLecture.getStorageType();
        String vid = "";
        VideoStorageTypeEnum typeEnum = VideoStorageTypeEnum.getTypeEnumByName(typeKey);
        switch (typeEnum) {
            case VIDEO_STORAGE_TYPE_CC:
                vid = yunduoLecture.getVideoCcId();
                break;
            case VIDEO_STORAGE_TYPE_BLVS:
                vid = yunduoLecture.getWebVideoId();
                break;
        }
        if (CheckUtil.isNotEmpty(vid)) {
            return toVDPage(SqlUtil.getDownLoadVideoByVid(activity, activity.getMDaoSession(), yunduoLecture.getId(), vid, Setting.getInstance(activity).getUserId()));
        }

        return false;
    }

    /**
     * Plays the download only when the record exists, is in the COMPLETED state and the course
     * data is still valid, and only for the two supported storage types. A true result tells
     * videoCanPlay to skip the server permission check.
     */
    private boolean toVDPage(DownLoadVideo downLoadVideo) {
        if (CheckUtil.isEmpty(downLoadVideo)) {
            return false;
        }

        if (DownloadState.getTypeEnumByName(downLoadVideo.getState()) != DownloadState.COMPLETED) {
            return false;
        }

        if (!mCourseDetail.isDataValid()) {
            return false;
        }
        getSeekToPosition(downLoadVideo.getLessonId());
        VideoStorageTypeEnum typeEnum = VideoStorageTypeEnum.getTypeEnumByName(downLoadVideo.getStorageType());
        if (typeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS || typeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC) {
            toNextPlayPage(downLoadVideo);
            return true;
        }

        return false;
    }


    /**
     * Searches every chapter's lectures in order and returns the first with a matching id. It
     * returns null when the video list is empty or no lecture matches.
     */
    public YunduoLecture getYunduoLectureByLeid(long leid) {
        if (CheckUtil.isEmpty(video)) return null;
        for (VideoCourseBean v : video) {
            List<YunduoLecture> ylList = v.getLectures();
            if (CheckUtil.isNotEmpty(ylList)) {
                for (YunduoLecture yl : ylList) {
                    if (yl.getId() == leid) {
                        return yl;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Resumes from the stored study length. For example, a lecture with studyLength 120 returns
     * 120, while a missing lecture or a length of 0 returns 0.
     */
    @Override
    public int getSeekToPosition(long mLessonId) {
        int playPos = 0;
        YunduoLecture yunduoLecture = getYunduoLectureByLeid(mLessonId);
        if (CheckUtil.isNotEmpty(yunduoLecture) && yunduoLecture.getStudyLength() > 0) {
            playPos = yunduoLecture.getStudyLength();
        }
        return playPos;
    }


    /**
     * A null course detail only dismisses the dialog. For a course that is not bought, a free item
     * (freeFlag 1) needs login only when user_see_auth is LAND_USERS; ALL_USERS or any other value
     * lets it through. A non-free item gets a login prompt or a purchase notice.
     */
    public void onLiveClick(LiveFace lf) {
        if (mCourseDetail == null) {
            sendEventOfDisDialog();
            return;
        }
        if (mCourseDetail.getBuyFlag() != 1) {
            //免费听
            if (lf.getFreeFlag() == 1) {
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

        // For company id 3213 the info check takes over with type 1, and the info-check callback
        // continues the flow when it passes.
        if (Setting.getInstance(activity).getCompanyId() == 3213L) {
            //特定机构先检测个人信息
            showPersonalDataDialog2(mCourseDetail.getComId(), 1, null, null, lf, DIALOG_FLAG_AGO);
            sendEventOfDisDialog();
            return;
        }

        getProtocolIsAgree(1, null, null, lf);
    }

    /**
     * type is the value handed to getProtocolIsAgree: 0 from the video path and anything else, 1
     * here, from the live path.
     */
    @Override
    public void toNextStep(int type, VideoCourseBean courseBean, YunduoLecture yunduoLecture, LiveFace lf) {
        if (type == 0) {
            videoCanPlay(courseBean, yunduoLecture);
        } else {
            // Live and replay handling is delegated to NormalCourseLive, together with the class
            // type id.
            mCourseLive.toLiveOrReplay(lf, activity.getClassTypeId());
        }
    }

    /**
     * A short toast that is independent of the notice helpers used elsewhere.
     */
    protected void noticeError(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }


    /**
     * 检测网络
     */
    public boolean checkNet(View.OnClickListener onClick) {
        if (!(DeviceInfoManager.getInstance(activity).isWifi() != -1)) {
            notice("无网络");
            return false;
        } else if (!Setting.getInstance(activity).isUnWifiPlay() && DeviceInfoManager.getInstance(activity).isWifi() == 1) {
            mConfirmDialog.setText("确认在非WIFI网络下播放吗");
            mConfirmDialog.setOnclick(onClick);
            mConfirmDialog.show();
            return false;
        }

        return true;
    }

    /**
     * Does nothing until the detail is loaded. A real price of 0 joins through buyZero; any other
     * price opens PayNewActivity with comId passed as a string extra.
     */
    public void buy() {
        if (CheckUtil.isEmpty(mCourseDetail)) return;
        if (mCourseDetail.getRealPrice() == 0) {
            buyZero(mCourseDetail.getComId());
        } else {
            Intent intent = new Intent(activity, PayNewActivity.class);
            intent.putExtra("comId", mCourseDetail.getComId().toString());
            activity.startActivity(intent);
        }
    }

    /**
     * Defaults to false, and both initTab and initActivity wait on it for bought courses. It is
     * set true on success and on error alike, so a failed material request still lets the page
     * appear without a material tab.
     */
    private boolean queryMaterialFlag;

    /**
     * Uses the application context for the request body and settings. userId is added only when it
     * is not -1.
     */
    public void queryMaterialData(long classTypeId) {
        queryMaterialFlag = false;
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("classTypeId", classTypeId);
        long userId = Setting.getInstance(YunApplation.context).getUserId();
        if (userId != -1) {
            jsonObject.addProperty("userId", userId);
        }
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        mNetManager.getApiDataFirstNet("course/getClassResource", jsonObject).subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
            @Override
            protected void onHandleSuccess(Response<String> responseT) {
                queryMaterialFlag = true;
                YunduoApiListResult<MaterialBean> result = JsonUtil.json2Bean(responseT.body(), new TypeToken<YunduoApiListResult<MaterialBean>>() {
                });
                // A null result leaves mMaterialData unchanged and shows no notice. A nonzero flag
                // shows the server's message through the activity.
                if (result != null && result.getFlag() == 0) {
                    mMaterialData = result.getData();
                } else if (result != null) {
                    activity.noticeError(result.getMsg());
                }

                // initTab runs before initActivity, so the tab bar exists before the page data
                // arrives.
                initTab();
                initActivity();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                queryMaterialFlag = true;
                initTab();
                initActivity();
            }
        });
    }


    //--------------------  视频接口  -----------------

    public void getProtocolIsAgree(int type, VideoCourseBean courseBean, YunduoLecture yunduoLecture, LiveFace lf) {
        payOrdercheckHasProtocal(mCourseDetail, type, courseBean, yunduoLecture, lf);
    }

    public void refreshVideoStatus() {
        activity.refreshVideoStatus();
    }

    public Object[] getUnFinishVideo() {
        return activity.getUnFinishVideo();
    }

    public int getStudyLen() {
        return activity.getStudyLen();
    }

    /**
     * 检测个人信息是否完整
     */
    public void showPersonalDataDialog(int comID, int flag) {
        if (comID != -1) {
            JsonObject jsonObject = BasicBean.newInstance(activity);
            jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
            jsonObject.addProperty("companyId", Setting.getInstance(activity).getCompanyId());
            jsonObject.addProperty("comId", comID);
            jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
            jsonObject.addProperty("flag", flag);
            mNetManager.getApiData("shenhai/checkInfoComplete", jsonObject, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                @Override
                protected void onHandleSuccess(Response<String> responseT) {
                    ShenhaiBean bean = JsonUtil.json2Bean(responseT.body(), new TypeToken<ShenhaiBean>() {
                    });
                    if (CheckUtil.isNotEmpty(bean) && bean.flag == 0) {//不合规
                        showDialog(bean.msg, "0");
                    }
                }
            });
        }
    }

    /**
     * 课程目录模式下检测个人信息是否完整，通过后继续播放流程
     */
    public void showPersonalDataDialog2(int comID, final int type, final VideoCourseBean courseBean, final YunduoLecture yunduoLecture, final LiveFace lf, int flag) {
        if (comID != -1) {
            JsonObject jsonObject = BasicBean.newInstance(activity);
            jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
            jsonObject.addProperty("companyId", Setting.getInstance(activity).getCompanyId());
            jsonObject.addProperty("comId", comID);
            jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
            jsonObject.addProperty("flag", flag);
            mNetManager.getApiData("shenhai/checkInfoComplete", jsonObject, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                @Override
                protected void onHandleSuccess(Response<String> responseT) {
                    ShenhaiBean bean = JsonUtil.json2Bean(responseT.body(), new TypeToken<ShenhaiBean>() {
                    });
                    if (CheckUtil.isNotEmpty(bean) && bean.flag == 0) {//不合规
                        if (CheckUtil.isNotEmpty(bean.msg)) {
                            showDialog(bean.msg, "0");
                        }
                    } else {
                        if (type == 0) {
                            getProtocolIsAgree(type, courseBean, yunduoLecture, null);
                        } else {
                            getProtocolIsAgree(type, null, null, lf);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns if the dialog is already showing, so overlapping checks cannot stack dialogs. Status
     * "0" links to ModifyUserInfoActivity, "1" shows a single OK button and "2" links to
     * SettingActivity. Any other status only changes the texts, sizes and colours, and keeps the
     * buttons left from an earlier call.
     */
    @Override
    public void showDialog(String title, String status) {
        if (mConfirmDialog.isShowing()) return;
        String STRING_LEFT = activity.getString(R.string.shenhai_dialog_title);
        String STRING_LEFTTEXT = activity.getString(R.string.shenhai_dialog_left);
        String STRING_RIGHTTEXT = activity.getString(R.string.shenhai_dialog_right);
        mConfirmDialog.setText(STRING_LEFT, title);
        if ("0".equals(status)) {
            mConfirmDialog.setLeftBtnText(STRING_LEFTTEXT);
            mConfirmDialog.setRightBtnText(STRING_RIGHTTEXT);
            mConfirmDialog.setOnCancelClick(v -> mConfirmDialog.dismiss());
            mConfirmDialog.setOnclick(v -> {
                activity.startActivity(new Intent(activity, ModifyUserInfoActivity.class));
                mConfirmDialog.dismiss();
            });
        } else if ("1".equals(status)) {
            mConfirmDialog.setRightBtnText("确定");
            mConfirmDialog.setOnlyOnclick(v -> mConfirmDialog.dismiss());

        } else if ("2".equals(status)) {
            mConfirmDialog.setLeftBtnText("暂不修改");
            mConfirmDialog.setRightBtnText("修改手机号");
            mConfirmDialog.setOnCancelClick(v -> mConfirmDialog.dismiss());
            mConfirmDialog.setOnclick(v -> {

                activity.startActivity(new Intent(activity, SettingActivity.class));
                mConfirmDialog.dismiss();
            });
        }
        mConfirmDialog.setTextSize(18, 14, 16, 18);
        mConfirmDialog.setTextColor(R.color.black, R.color.gray_two, R.color.gray_two, R.color.blue);
        mConfirmDialog.show();
    }

    /**
     * userId is sent only when it is greater than 0. On a valid result the stored marquee is
     * replaced by deleting all rows and then inserting the new bean.
     */
    public void getHttpMarqueeData() {
        JsonObject json = BasicBean.newInstance(baseActivity);
        json.addProperty("token", Setting.getInstance(baseActivity).getToken());
        if (Setting.getInstance(baseActivity).getUserId() > 0) {
            json.addProperty("userId", Setting.getInstance(baseActivity).getUserId());
        }
        mNetManager.getApiData("company/marquee", json).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> responseT) {
                YunduoApiResult<MarqueeBean> result = JsonUtil.json2Bean(responseT.body(), new TypeToken<YunduoApiResult<MarqueeBean>>() {
                });
                if (CheckUtil.isNotEmpty(result) && result.getFlag() == 0 && CheckUtil.isNotEmpty(result.getData())) {
                    MarqueeBean b = result.getData();
                    mDaoSession.getMarqueeBeanDao().deleteAll();
                    mDaoSession.getMarqueeBeanDao().insertOrReplace(b);
                }
            }
        });
    }


    /**
     * Reads the teacher id from mCourseDetail, so it must be called after the detail has loaded.
     * firstIndex 0 requests the first page of comments.
     */
    public void getHttpCourseCommentsData() {
        JsonObject jsonObject = BasicBean.newInstance(baseActivity);
        jsonObject.addProperty("classTypeId", activity.getClassTypeId());
        jsonObject.addProperty("teacherId", mCourseDetail.getTeacherId());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        jsonObject.addProperty("firstIndex", 0);
        mNetManager.getApiData("course/getCourseComments", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> responseT) {
                        CourseCommetnsBean bean = JsonUtil.json2Bean(responseT.body(), new TypeToken<CourseCommetnsBean>() {
                        });
                        if (CheckUtil.isNotEmpty(bean)) {
                            activity.setCommentData(bean);
                        }
                    }
                });
    }

    /**
     * Parses the body only when "[" appears after its first character, which skips bodies with no
     * array. The words are joined with each one prefixed by a newline: ["a","b"] becomes "\na\nb".
     * An empty list leaves the live manager's screen words unchanged.
     */
    protected void getWordsFilter() {
        JsonObject json = BasicBean.newInstance(baseActivity);
        json.addProperty("token", Setting.getInstance(baseActivity).getToken());
        mNetManager.getApiData("course/getZskeywords", json, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(baseActivity) {
            @Override
            protected void onHandleSuccess(Response<String> responseT) {
                if (responseT.body().indexOf("[") > 0) {
                    YunduoApiResult<List<String>> result = JsonUtil.json2Bean(responseT.body(), new TypeToken<YunduoApiResult<List<String>>>() {
                    });
                    if (result.getFlag() == 0) {
                        List data = result.getData();
                        if (!data.isEmpty()) {
                            String allWords = "";
                            for (Iterator iter = data.iterator(); iter.hasNext(); ) {
                                allWords += "\n" + (String) iter.next();
                            }
                            mCourseLive.getmLiveManager().setScreenWord(allWords);
                        }
                    }
                }
            }
        });
    }

}
