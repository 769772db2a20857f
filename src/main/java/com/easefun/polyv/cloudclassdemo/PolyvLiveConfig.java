/*
 * Starts Polyv live viewing and playback screens after an asynchronous login check. getInstance
 * returns one shared object, and setApplication must be called before init, because init hands the
 * stored Application to the live SDK client and would otherwise pass null. toPolyLivePlay and
 * toPolyVodPlay show a progress dialog and check the login token. On success they push appId and
 * appSecret into the link-mic and live SDK clients, then go on to toPolyLive or toPolyVod, which
 * query the server again before opening PolyvCloudClassHomeActivity. appId and appSecret are
 * static, so every caller shares the values from the last init.
 */
package com.easefun.polyv.cloudclassdemo;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import base.ProgressDialog;

import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain;
import com.easefun.polyv.businesssdk.model.video.PolyvPlayBackVO;
import com.easefun.polyv.businesssdk.service.PolyvLoginManager;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;
import com.easefun.polyv.cloudclass.net.PolyvApiManager;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;
import com.easefun.polyv.linkmic.PolyvLinkMicClient;

public class PolyvLiveConfig {

    private static final String TAG = "PolyvCloudClassApp";

    //直播的appId
    public static String appId ;
    //直播的appSecret
    public static String appSecret ;

    private static PolyvLiveConfig mInstance = null;

    private Application application;

    private PolyvLiveConfig(){

    }

    public void setApplication(Application application){
        this.application = application;
    }

    /**
     * Creates the single instance lazily; the null check is repeated inside the class lock so two
     * threads that both pass the first check still build only one object.
     */
    public static PolyvLiveConfig getInstance() {
        if (mInstance == null) {
            synchronized (PolyvLiveConfig.class) {
                if(mInstance == null){
                    mInstance = new PolyvLiveConfig();
                }
            }
        }
        return mInstance;
    }

    /**
     * Writing through this still sets the static fields, so the pair applies to all code reading
     * PolyvLiveConfig.appId and appSecret; debug logging is switched on in every case.
     */
    public void init(String appId,String appSecret){
        this.appId = appId;
        this.appSecret = appSecret;
        //打开日志
        PolyvCommonLog.setDebug(true);
        PolyvLiveSDKClient.getInstance().initContext(application);
    }

    private String aeskey = "YOUR_AES_KEY";
    private String iv = "YOUR_AES_IV";
    private String config = "";

    /**
     * 直播观看
     * @param activity
     * @param userId
     * @param channelId 频道号
     */

    public void toPolyLivePlay(final Activity activity, final String userId, final String channelId){
        // The dialog is shown before the request and handled in all three callbacks, so it stays
        // up for the whole login check.
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.show();
        PolyvLoginManager.checkLoginToken(userId,appSecret,appId,channelId,"",
                new PolyvrResponseCallback<PolyvChatDomain>() {
                    @Override
                    public void onSuccess(PolyvChatDomain polyvChatDomain) {
                        // Credentials are set on both SDK clients before toPolyLive starts the
                        // status request that opens the watch screen.
                        PolyvLinkMicClient.getInstance().setAppIdSecret(appId,appSecret);
                        PolyvLiveSDKClient.getInstance().setAppIdSecret(appId,appSecret);
                        toPolyLive(activity,userId,channelId);
                        // On success the dialog is dismissed only if it has not already been
                        // closed.
                        if (!progress.isShowing()) return;
                        progress.dismiss();
                    }

                    @Override
                    public void onFailure(PolyvResponseBean<PolyvChatDomain> polyvChatDomainPolyvResponseBean) {
                        super.onFailure(polyvChatDomainPolyvResponseBean);
                        // On failure or error the dialog is closed if still showing, the server
                        // message or exception message appears as a long toast, and no screen is
                        // opened.
                        if (progress.isShowing()) progress.dismiss();
                        Toast.makeText(activity,polyvChatDomainPolyvResponseBean.getMessage(),Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (progress.isShowing()) progress.dismiss();
                        Toast.makeText(activity,throwable.getMessage(),Toast.LENGTH_LONG).show();
                    }
                });

    }

    public void toPolyVodPlay(final Activity activity, final String videoId, final String userid, final String vid){
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.show();
        // Same flow as toPolyLivePlay, but the login check gets an empty string in the secret
        // position, videoId in the channel position and vid as the last argument, and success
        // continues to toPolyVod instead.
        PolyvLoginManager.checkLoginToken(userid,"",appId,videoId,vid,
                new PolyvrResponseCallback<PolyvChatDomain>() {
                    @Override
                    public void onSuccess(PolyvChatDomain polyvChatDomain) {
                        PolyvLinkMicClient.getInstance().setAppIdSecret(appId,appSecret);
                        PolyvLiveSDKClient.getInstance().setAppIdSecret(appId,appSecret);
                        toPolyVod(activity,videoId,userid,vid);
                        if (!progress.isShowing()) return;
                        progress.dismiss();
                    }

                    @Override
                    public void onFailure(PolyvResponseBean<PolyvChatDomain> polyvChatDomainPolyvResponseBean) {
                        super.onFailure(polyvChatDomainPolyvResponseBean);
                        if (progress.isShowing()) progress.dismiss();
                        Toast.makeText(activity,polyvChatDomainPolyvResponseBean.getMessage(),Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (progress.isShowing()) progress.dismiss();
                        Toast.makeText(activity,throwable.getMessage(),Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     *
     * @param activity
     * @param channelId 频道号
     * @param userId  用户id（由开发者配置）
     */
    public void toPolyLive(final Activity activity, final String userId, final String channelId){
        //是否为alone频道
        final boolean[] alone = new boolean[1];
        // alone is a one-element array so the anonymous callback can write into it; its value
        // lives only for this call.
        PolyvResponseExcutor.excuteUndefinData(PolyvApiManager.getPolyvLiveStatusApi().geLiveStatusJson(channelId), new PolyvrResponseCallback<PolyvLiveStatusVO>() {
            @Override
            public void onSuccess(PolyvLiveStatusVO polyvLiveStatusVO) {

                // The status data must be comma-separated text with at least two fields, and the
                // second field decides the room type: "live,alone" gives alone true, and any other
                // second field gives false.
                String[] split = polyvLiveStatusVO.getData().split(",");
                alone[0] = split[1].equals("alone");
                PolyvCloudClassHomeActivity.startActivityForLive(activity, channelId, userId, alone[0]);
            }

            @Override
            public void onFailure(PolyvResponseBean<PolyvLiveStatusVO> responseBean) {
                super.onFailure(responseBean);
                // This callback leaves the progress dialog alone; the caller closes it right after
                // starting this request.
                Toast.makeText(activity,responseBean.getMessage(),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(activity,e.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     *    观看回放
     * @param activity
     * @param videoId 频道ID
     * @param vid 视频ID
     */
    private void toPolyVod(final Activity activity, final String videoId, final String chatUserId, final String vid) {
        // The playback type of vid picks the screen mode: a liveType of 0 opens playback with
        // isVod true, and any other value with isVod false; videoId is passed along as the
        // channel.
        PolyvLoginManager.getPlayBackType(vid, new PolyvrResponseCallback<PolyvPlayBackVO>() {
            @Override
            public void onSuccess(PolyvPlayBackVO playBackVO) {
                boolean isVod = playBackVO.getLiveType() == 0;
                PolyvCloudClassHomeActivity.startActivityForPlayBack(activity, vid, videoId,chatUserId,isVod);
            }

            @Override
            public void onFailure(PolyvResponseBean<PolyvPlayBackVO> responseBean) {
                super.onFailure(responseBean);
                Toast.makeText(activity,responseBean.getMessage(),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                Toast.makeText(activity,throwable.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }
}
