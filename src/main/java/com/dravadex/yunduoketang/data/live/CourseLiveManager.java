/*
 * Starts a live class or its replay for a course, sending the user into one of several third-party
 * live SDKs. live first asks for microphone and camera permissions and only calls toLive once they
 * are granted. toLive picks the vendor from the course's company type. It checks that the vendor's
 * parameters are present, then either opens that SDK's room or starts the matching activity with
 * intent extras. Where a replay has several recordings, a reusable ReplayDialog lets the user
 * choose one first. The viewer's display name comes from getNickName, which works down a chain of
 * fallbacks.
 */
package com.dravadex.yunduoketang.data.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.groupclassui.InteractiveClassUI;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.bokecc.ccsskt.example.CCApplication;
import com.bokecc.dwlivedemo_new.CCLive;
import com.easefun.polyv.cloudclassdemo.PolyvLiveConfig;
import com.gensee.rtdemo.MutiVideoActivity;
import com.gensee.voddemo.PlayActivity;
import com.talkfun.cloudlive.activity.LiveNativeActivity;
import com.talkfun.cloudlive.activity.PlaybackNativeActivity;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.PermissionManager;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.response.bean.CheckLivePermissionBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoBjy;
import com.dravadex.yunduoketang.net.response.bean.YunduoBlvsParam;
import com.dravadex.yunduoketang.net.response.bean.YunduoCCCloudClassParams;
import com.dravadex.yunduoketang.net.response.bean.YunduoCcLiveParams;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.bean.BasicLive;
import com.dravadex.yunduoketang.view.bean.ZsAuthBean;
import com.dravadex.yunduoketang.view.dialog.ReplayDialog;
import com.dravadex.yunduoketang.view.typeEnum.LiveCompanyTypeEnum;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dravadex.yunduoketang.util.CheckUtil.isEmpty;
import static com.dravadex.yunduoketang.util.CheckUtil.isNotEmpty;
import static com.dravadex.yunduoketang.view.activity.presenter.MeetDetailBasePresenter.sendEventOfDisDialog;
import static com.dravadex.yunduoketang.view.typeEnum.LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_BLVS;
import static com.dravadex.yunduoketang.view.typeEnum.LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC;
import static com.dravadex.yunduoketang.view.typeEnum.LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_CC_CLOUD_CLASS;
import static com.dravadex.yunduoketang.view.typeEnum.LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_HT;
import static com.dravadex.yunduoketang.view.typeEnum.LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_TKY;
import static com.dravadex.yunduoketang.view.typeEnum.LiveCompanyTypeEnum.LIVE_COMPANY_TYPE_ZS;
import static com.dravadex.yunduoketang.view.typeEnum.LiveCompanyTypeEnum.Live_Company_TYPE_BJY;

/**
 * Description: 用于直播或回放的开启
 */
public class CourseLiveManager {

    private Activity mContext;
    /**
     * This dialog is created the first time it is needed and reused on later replays. The same
     * holds for mReplayDialog.
     */
    private ReplayDialog<String> mBlvsReplayDialog;
    private ReplayDialog<CheckLivePermissionBean.AllReplayUrl.ZsRecord> mReplayDialog;
    private ReplayDialog<CheckLivePermissionBean.AllReplayUrl.RecordlistBean> mTkyReplayDialog;
    /**
     * Captures the alphanumeric run between a slash and a question mark. For example,
     * ".../abc123?t=1" yields "abc123".
     */
    private static Pattern KEY_LIVEROMM_PATTERN = Pattern.compile("/([0-9a-zA-Z]+)\\?");


    /**
     * Used only by getNickName, which reads stored user records from it as a name fallback.
     */
    private DaoSession mDaoSession;

    /**
     * 弹幕
     */
    private String screenWord = "";

    /**
     * The constructor is private, so instances are created through newInstance.
     */
    private CourseLiveManager(Activity context,DaoSession daoSession) {
        mContext = context;
        mDaoSession = daoSession;
    }

    public static CourseLiveManager newInstance(Activity context,DaoSession daoSession) {
        return new CourseLiveManager(context,daoSession);
    }

    /**
     * toLive runs only from the onGranted callback. Nothing here calls it directly.
     */
    public void live(final BasicLive basicLive, final boolean isReplay, CheckLivePermissionBean livePermissionBean) {
        PermissionManager.newInstance(mContext).callBack(new PermissionManager.CallBack() {
            @Override
            public void onGranted() {
                toLive(basicLive, isReplay, livePermissionBean);
            }
        }).permission(Manifest.permission_group.MICROPHONE, Manifest.permission_group.CAMERA);
    }

    private void toLive(final BasicLive basicLive, final boolean isReplay, CheckLivePermissionBean livePermissionBean) {
        String accessToken = livePermissionBean.getAssessToken();
        /* 用于智能头像 */
        ZsAuthBean zsAuthBean = livePermissionBean.getZsAuth();
        livePermissionBean.getReplayUrl();
        livePermissionBean.getTkyAccount();
        // The name is resolved once and passed to the ZS, CC cloud-class and replay launches.
        String userName = getNickName(livePermissionBean);
        // A name that matches none of the branches below launches nothing. The call still reaches
        // the final dismiss event.
        LiveCompanyTypeEnum liveCompanyTypeEnum = LiveCompanyTypeEnum.getTypeEnumByName(basicLive.getLiveCompanyType());
//        如果是百家云
        if (liveCompanyTypeEnum == Live_Company_TYPE_BJY) {
            // A live session needs a room id and a user role. A replay needs a room id and a
            // token.
            if (!isReplay) {//直播
                YunduoBjy params = basicLive.getBjy();
                if (isEmpty(params) || isEmpty(params.getRoomId()) || isEmpty(params.getUserRole())) {
                    ToastUtil.showToast(YunApplation.context, R.string.config_info_is_empty);
                    sendEventOfDisDialog();
                    return;
                }
                // This sets a static SDK field, so the private domain stays in effect for later
                // rooms that do not set their own.
                if (isNotEmpty(params.getPrivateDomain())) {
                    LiveSDK.customEnvironmentPrefix = params.getPrivateDomain();
                }
                String nickname = params.getUserName();
                String avatar = params.getUserAvatar();
                String number = params.getUserNumber();
                // The room id and role strings are parsed as numbers. A non-numeric value throws
                // NumberFormatException out of toLive.
                long roomId = Long.valueOf(params.getRoomId());
                LPConstants.LPUserType userType = LPConstants.LPUserType.from(Integer.valueOf(params.getUserRole()));
                LiveSDKWithUI.LiveSDKEnterRoomListener listener = new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                    @Override
                    public void enterRoomError(String error) {
                        ToastUtil.showStringToast(YunApplation.context, error);
                    }
                };
                // Only the exact class type "BJY_CLOUD_SMALL_CLASS" uses the interactive
                // small-class UI. Every other value goes to the standard live UI.
                if (isNotEmpty(basicLive.getClassType()) && basicLive.getClassType().equals("BJY_CLOUD_SMALL_CLASS")) {
                    InteractiveClassUI.LiveRoomUserModel userModel = new InteractiveClassUI.LiveRoomUserModel(nickname, avatar, number, userType);
                    InteractiveClassUI.enterRoom(mContext, roomId, params.getSign(), userModel, new InteractiveClassUI.LiveSDKEnterRoomListener() {
                        @Override
                        public void enterRoomError(String s) {
                            ToastUtil.showStringToast(YunApplation.context, s);
                        }
                    });
                } else {
                    LiveSDKWithUI.disableSpeakQueuePlaceholder();
                    LiveSDKWithUI.LiveRoomUserModel userModel = new LiveSDKWithUI.LiveRoomUserModel(nickname, avatar, number, userType);
                    LiveSDKWithUI.enterRoom(mContext, roomId, params.getSign(), userModel, listener);
                }
            } else {//回放
                YunduoBjy params = basicLive.getBjy();
                if (isEmpty(params) || isEmpty(params.getRoomId()) || isEmpty(params.getToken())) {
                    ToastUtil.showToast(YunApplation.context, R.string.config_info_is_empty);
                    sendEventOfDisDialog();
                    return;
                }
                if (isNotEmpty(params.getPrivateDomain())) {
                    // Like the live branch, this sets a static domain that persists for later
                    // playback rooms.
                    BJYPlayerSDK.CUSTOM_DOMAIN = params.getPrivateDomain();
                }
                PBRoomUI.OnEnterPBRoomFailedListener listener = new PBRoomUI.OnEnterPBRoomFailedListener() {
                    @Override
                    public void onFailed(String s) {
                        ToastUtil.showStringToast(YunApplation.context, s);
                    }
                };
                PBRoomUI.enterPBRoom(mContext, params.getRoomId(), params.getToken(), "0", listener);
            }
        } else if (liveCompanyTypeEnum == LIVE_COMPANY_TYPE_ZS) {
            String liveAddress = basicLive.getAddress();
            // If extracting the domain throws, the raw address is passed on unchanged. Otherwise
            // every slash is removed from the result.
            try {
                liveAddress = CommonUtil.getDomain(liveAddress);
                liveAddress = liveAddress.replace("/", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The replay player and the multi-video live activity receive the same set of extras.
            Intent intent1 = new Intent(mContext, isReplay ? PlayActivity.class : MutiVideoActivity.class);
            intent1.putExtra("address", liveAddress);
            intent1.putExtra("passWord", basicLive.getWatchPassword());
            intent1.putExtra("type", basicLive.getServiceType());
            intent1.putExtra("title", basicLive.getLessonName());
            intent1.putExtra("nick", userName);
            intent1.putExtra("screenWord", screenWord);
            intent1.putExtra("user_id", Setting.getInstance(mContext).getUserId());
            // True means a recording picker is shown and the activity starts after the user's
            // choice. Returning here skips the immediate start below.
            if (isReplay && checkZsReplay(livePermissionBean, intent1)) {
                sendEventOfDisDialog();
                return;
            }
            // This is reached for live sessions and for replays with at most one recording, so the
            // room number comes from the course itself.
            intent1.putExtra("liveromm", basicLive.getLiveroomNo());
            if (isNotEmpty(zsAuthBean)) {
                intent1.putExtra("uid", zsAuthBean.getUid());
                intent1.putExtra("k", zsAuthBean.getK());
            }
            mContext.startActivity(intent1);
        } else if (liveCompanyTypeEnum == LIVE_COMPANY_TYPE_HT) {
            // The access token is the only credential this vendor's activities receive, so without
            // it nothing is launched.
            if (CheckUtil.isEmpty(accessToken)) {
                noticeError(mContext.getString(R.string.no_playback));
                sendEventOfDisDialog();
                return;
            }
            Intent i;
            if (isReplay) {
                i = new Intent(mContext, PlaybackNativeActivity.class);
                // Playback also needs the room number. Live entry takes only the token.
                i.putExtra("id", basicLive.getLiveroomNo());
            } else {
                i = new Intent(mContext, LiveNativeActivity.class);
            }
            i.putExtra("token", accessToken);
            mContext.startActivity(i);
        } else if (liveCompanyTypeEnum == LIVE_COMPANY_TYPE_BLVS) {
//            贝乐威斯
            toPolyvsLive(livePermissionBean, basicLive.getBlvsParam(), isReplay);
        } else if (liveCompanyTypeEnum== LIVE_COMPANY_TYPE_TKY){
//            天空云不处理
        } else if (liveCompanyTypeEnum == LIVE_COMPANY_TYPE_CC){
//            cc video
            YunduoCcLiveParams paream = livePermissionBean.getCcPaream();
            // The parameters come from the permission response, not from the course. This differs
            // from the CC cloud-class branch below.
            if (CheckUtil.isEmpty(paream)){
                noticeError("参数错误");
                sendEventOfDisDialog();
                return;
            }
            if (isReplay){
                // toBack and toLive take the user id and room id in opposite order, so keep the
                // argument order when editing.
                CCLive.getSingleton(YunApplation.context).toBack(mContext,paream.getUserId(),paream.getLiveRoomId(),paream.getLiveId(),paream.getRePlayId(),paream.getViewername(),paream.getPassWord());
            } else {
                CCLive.getSingleton(YunApplation.context).toLive(mContext,paream.getLiveRoomId(),paream.getUserId(),paream.getPassWord(),paream.getViewername());
            }
        } else if (liveCompanyTypeEnum == LIVE_COMPANY_TYPE_CC_CLOUD_CLASS){
//            cc 拓课
            YunduoCCCloudClassParams ccCloudClassParams = basicLive.getCCCloudClassParams();
            if (CheckUtil.isEmpty(ccCloudClassParams)){
                noticeError("参数错误");
                sendEventOfDisDialog();
                return;
            }
            if (isReplay){
                // Replays use the CC live player with the resolved user name. Live entry goes to
                // the cloud-class room instead.
                CCLive.getSingleton(YunApplation.context).toBack(mContext,ccCloudClassParams.getCcUserId(),ccCloudClassParams.getLiveRoomId(),ccCloudClassParams.getLiveId(),ccCloudClassParams.getRePlayId(),userName,ccCloudClassParams.getCcPassWord());
            } else {
                CCApplication.getSingleton(YunApplation.context).gotoRoom(mContext,ccCloudClassParams.getCcUserId(),ccCloudClassParams.getLiveRoomId(),userName,ccCloudClassParams.getCcPassWord());
            }
        }

        // Every early return above sends this event first, so each call sends it once whichever
        // branch is taken.
        sendEventOfDisDialog();
    }

    /**
     * Returns true only when there is more than one ZS recording. With zero or one recording the
     * caller falls back to the course's own room number.
     */
    private boolean checkZsReplay(CheckLivePermissionBean livePermissionBean, Intent intent) {
        CheckLivePermissionBean.AllReplayUrl allReplayUrl = livePermissionBean.getAllReplayUrl();
        if (isNotEmpty(allReplayUrl) && isNotEmpty(allReplayUrl.getZsRecordList()) && allReplayUrl.getZsRecordList().size() > 1) {//如果智能头像的回放大于1
            if (mReplayDialog == null) {
                mReplayDialog = new ReplayDialog<>();
            }
            mReplayDialog.showDialog(mContext.getFragmentManager(), allReplayUrl.getZsRecordList());
            mReplayDialog.setListener(new ReplayDialog.ChooseReplayListener<CheckLivePermissionBean.AllReplayUrl.ZsRecord>() {
                @Override
                public void onChoosed(CheckLivePermissionBean.AllReplayUrl.ZsRecord zsRecord) {
                    String replayUrl = zsRecord.getUrl();
                    // The room number is taken from the chosen recording's URL using
                    // KEY_LIVEROMM_PATTERN. Each match starts the activity, so a URL without a
                    // match launches nothing.
                    Matcher matcher = KEY_LIVEROMM_PATTERN.matcher(replayUrl);
                    while (matcher.find()) {
                        intent.putExtra("liveromm", matcher.group(1));
                        mContext.startActivity(intent);
                    }
                }
            });
            return true;
        } else return false;
    }

    /**
     * With one video id the replay plays at once. With several, the user picks one from the
     * dialog, and with none a toast is shown.
     */
    private void checkBlvsReplay(final CheckLivePermissionBean livePermissionBean, final YunduoBlvsParam blvsParam, final PolyvLiveConfig liveConfig) {
        String[] vids = livePermissionBean.getVids();
        List vidList = Arrays.asList(vids);
        if (isNotEmpty(vidList) && vidList.size() > 0) {
            if (vidList.size() > 1) {
                if (mBlvsReplayDialog == null) {
                    mBlvsReplayDialog = new ReplayDialog<>();
                }
                mBlvsReplayDialog.showDialog(mContext.getFragmentManager(), vidList);
                mBlvsReplayDialog.setListener(new ReplayDialog.ChooseReplayListener<String>() {
                    @Override
                    public void onChoosed(String s) {
                        liveConfig.toPolyVodPlay(mContext, blvsParam.getChannelId(), blvsParam.getBlvsUserId(), s);
                    }
                });
            } else liveConfig.toPolyVodPlay(mContext, blvsParam.getChannelId(), blvsParam.getBlvsUserId(), (String) vidList.get(0));
        } else {
            ToastUtil.showStringToast(mContext, "暂无回放视频!");
        }
    }

    /**
     * 贝乐威斯直播
     */
    private void toPolyvsLive(CheckLivePermissionBean livePermissionBean, final YunduoBlvsParam blvsParam, boolean isReplay) {
        // If the app id or secret is missing, nothing is launched and no message is shown.
        if (initPolvLive()) {
            PolyvLiveConfig liveInstance = PolyvLiveConfig.getInstance();
            if (isReplay) {
                checkBlvsReplay(livePermissionBean, blvsParam, liveInstance);
            } else {
                liveInstance.toPolyLivePlay(mContext, blvsParam.getBlvsUserId(), blvsParam.getChannelId());
            }
        }
    }

    /**
     * 为贝乐威斯初始化
     */
    private boolean initPolvLive() {
        // Credentials are read from Setting, and the player singleton is re-initialised on each
        // call.
        String appId = Setting.getInstance(YunApplation.context).getBlvsLiveAppId();
        String appSecret = Setting.getInstance(YunApplation.context).getBlvsLiveAppSecret();
        if (isNotEmpty(appId) && isNotEmpty(appSecret)) {
            PolyvLiveConfig liveInstance = PolyvLiveConfig.getInstance();
            liveInstance.setApplication(mContext.getApplication());
            liveInstance.init(appId, appSecret);
            return true;
        }
        return false;
    }

    /**
     * 获取用户名昵称
     */
    private String getNickName(CheckLivePermissionBean checkLivePermissionBean){
        // Fallback order: the URL-decoded public user name, then the ZS nickname, then the first
        // stored user's nickname, then that user's name, then the saved phone number.
        ZsAuthBean zsAuthBean =checkLivePermissionBean.getZsAuth();
        String userName = "";
        if (CheckUtil.isNotEmpty(checkLivePermissionBean.getPublicUserName())) {
            try {
                // The single-argument decode turns "%20" and "+" into spaces. If it throws, the
                // name stays "" and none of the later fallbacks are tried.
                userName = URLDecoder.decode(checkLivePermissionBean.getPublicUserName());
            } catch (Exception e) {

            }
        } else {
            if (CheckUtil.isNotEmpty(zsAuthBean)) {
                userName = zsAuthBean.getNickname();
            }

            if (TextUtils.isEmpty(userName) ) {
                try {
                    // An empty user table throws IndexOutOfBoundsException here. It is swallowed,
                    // and the next fallback is tried.
                    userName = mDaoSession.getUserInfoDao().loadAll().get(0).getNickName();
                } catch (Exception e) {

                }
            }

            if (TextUtils.isEmpty(userName) ) {
                try {
                    userName = mDaoSession.getUserInfoDao().loadAll().get(0).getName();
                } catch (Exception e) {

                }
            }

            if (TextUtils.isEmpty(userName) ) {
                try {
                    userName = Setting.getInstance(YunApplation.context).getPhoneNum();
                } catch (Exception e) {
                    userName = "";
                }
            }
        }
        return userName;
    }

    private void noticeError(String error) {
        ToastUtil.showStringToast(YunApplation.context, error);
    }

    /**
     * toLive reads this value when it builds the ZS intent, so it must be set before live is
     * called. Only the ZS branch uses it.
     */
    public void setScreenWord(String screenWord) {
        this.screenWord = screenWord;
    }

}
