/*
 * Loads and submits the purchase protocol shown by ProtocolActivity. Each request body starts from
 * BasicBean.newInstance(activity) and carries the stored token and user id. The two loaders parse
 * the reply as YunduoApiResult<ProtocolEntity>. On flag 0 they pass the entity to
 * activity.fillData; otherwise they show the message and close the screen. insertProtocol submits
 * the protocol, and on success broadcasts two refresh events, sets a result code and finishes. The
 * presenter's only state is the activity and NetManager it receives in its constructor.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.ProtocolEntity;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.activity.ProtocolActivity;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.event.ProtocolStateChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class ProtocolPresenter {
    /**
     * Serves as the context for the request body, Setting and the subscribers, and as the target
     * for every result.
     */
    private ProtocolActivity activity;

    NetManager mNetManager;//网络访问管理类

    public ProtocolPresenter(ProtocolActivity activity, NetManager mNetManager) {
        this.activity = activity;
        this.mNetManager = mNetManager;
    }

    /**
     * Fetches a protocol by protocol, product and product type; the reply is handled exactly as in
     * getProtocolUnsign.
     */
    public void getProtocolSigned(long protocolId, int productId, String productType) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        jsonObject.addProperty("protocolId", protocolId);
        jsonObject.addProperty("productId", productId);
        jsonObject.addProperty("productType", productType);
        mNetManager.postApiDataNoCache("course/protocol/content/signed", jsonObject)
            .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                @Override
                protected void onHandleSuccess(Response<String> t) {
                    YunduoApiResult result = JsonUtil.json2Bean(t.body(),
                        new TypeToken<YunduoApiResult<ProtocolEntity>>() {
                        });
                    // Flag 0 marks success. Any other flag shows the server message and finishes
                    // the activity, so the screen never stays open without protocol content.
                    if (result.getFlag() == 0) {
                        //获取协议数据成功
                        ProtocolEntity entity = (ProtocolEntity) result.getData();
                        activity.fillData(entity);
                    } else {
                        activity.noticeError(result.getMsg());
                        activity.finish();
                    }
                }
            });
    }

    /**
     * Fetches protocol content keyed by an order id instead of protocol and product ids.
     */
    public void getProtocolUnsign(long orderId, String signPrice) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        jsonObject.addProperty("orderId", orderId);
        // signPrice is sent only when CheckUtil.isNotEmpty accepts it; otherwise the key is left
        // out of the body entirely.
        if (CheckUtil.isNotEmpty(signPrice)) {
            jsonObject.addProperty("signPrice", signPrice);
        }
        mNetManager.postApiDataNoCache("course/protocol/content/unsign", jsonObject)
            .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                @Override
                protected void onHandleSuccess(Response<String> t) {
                    YunduoApiResult result = JsonUtil.json2Bean(t.body(),
                        new TypeToken<YunduoApiResult<ProtocolEntity>>() {
                        });
                    if (result.getFlag() == 0) {
                        //获取协议数据成功
                        ProtocolEntity entity = (ProtocolEntity) result.getData();
                        activity.fillData(entity);
                    } else {
                        activity.noticeError(result.getMsg());
                        activity.finish();
                    }
                }
            });
    }

    /**
     * Submits the protocol for a product. Unlike the loaders it also sends schoolId, and it goes
     * through getApiDataFirstNet rather than postApiDataNoCache.
     */
    public void insertProtocol(long protocolId, int productId, String productType, String signPrice) {
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance(activity).getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance(activity).getSchoolId());
        jsonObject.addProperty("userId", Setting.getInstance(activity).getUserId());
        jsonObject.addProperty("protocolId", protocolId);
        jsonObject.addProperty("productId", productId);
        jsonObject.addProperty("productType", productType);
        if (CheckUtil.isNotEmpty(signPrice)) {
            jsonObject.addProperty("signPrice", signPrice);
        }
        mNetManager.getApiDataFirstNet("course/insertProtocol", jsonObject)
            .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                @Override
                protected void onHandleSuccess(Response<String> t) {
                    // Parsed with no data type because only the flag and the message are read.
                    YunduoApiResult result = JsonUtil.json2Bean(t.body(), new TypeToken<YunduoApiResult>() {
                    });
                    if (result.getFlag() == 0) {
                        // Both events are posted before finish() so that listeners elsewhere can
                        // refresh course and protocol state.
                        EventBus.getDefault().post(new CourseStateChangeEvent());
                        EventBus.getDefault().post(new ProtocolStateChangeEvent());
                        ToastUtil.showToast(activity, R.string.operate_success);
                        // An activity that started this one for a result receives
                        // PayNewActivity.CODE_RECEVIE_PROTOCOL once this screen finishes.
                        activity.setResult(PayNewActivity.CODE_RECEVIE_PROTOCOL);
                        activity.finish();
                    } else {
                        // Unlike the loaders, a failure here leaves the activity open after
                        // showing the message.
                        activity.noticeError(result.getMsg());
                    }
                }
            });
    }
}
