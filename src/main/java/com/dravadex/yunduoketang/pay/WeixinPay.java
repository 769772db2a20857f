/*
 * Sends a payment order, already signed by the server, to the WeChat app. pay first checks that
 * the order data exists and that WeChat is installed. It then registers the app id and stores the
 * given handler in YunApplation.eventHandler. Last, it sends a PayReq copied field by field from
 * the AppUnionPayBean.
 */
package com.dravadex.yunduoketang.pay;

import android.app.Activity;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.response.bean.AppUnionPayBean;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 功能：微信支付，把服务端签好的订单交给微信，支付结果回到传入的IWXAPIEventHandler
 */
public class WeixinPay {
    private Activity mActivity;
    private AppUnionPayBean mPayBean;
    private IWXAPIEventHandler mEventHandler;

    public WeixinPay(Activity activity, AppUnionPayBean payBean, IWXAPIEventHandler eventHandler) {
        mActivity = activity;
        mPayBean = payBean;
        mEventHandler = eventHandler;
    }

    public void pay() {
        if (mPayBean == null) {
            ToastUtil.showStringToast(mActivity, "支付信息有误");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, mPayBean.getAppid(), true);
        // This check comes before registerApp. When WeChat is missing, nothing is registered and
        // the handler is not stored.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showStringToast(mActivity, "请先安装微信");
            return;
        }
        api.registerApp(mPayBean.getAppid());
        // The reply of WeChat comes back through the app's WXPayEntryActivity to this handler.
        YunApplation.eventHandler = mEventHandler;
        // Every field is copied from the bean unchanged, because the server's sign was made over
        // these values. Altering any of them breaks the signature check.
        PayReq req = new PayReq();
        req.appId = mPayBean.getAppid();
        req.partnerId = mPayBean.getPartnerid();
        req.prepayId = mPayBean.getPrepayid();
        req.nonceStr = mPayBean.getNoncestr();
        req.timeStamp = mPayBean.getTimestamp();
        req.packageValue = mPayBean.getPackageValue();
        req.sign = mPayBean.getSign();
        // This call only hands the request to WeChat. The payment result arrives later through the
        // stored handler, not as a return value here.
        api.sendReq(req);
    }
}
