package com.dravadex.yunduoketang.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dravadex.yunduoketang.YunApplation;

/**
 * The screen that WeChat opens with its answer to a payment (WeixinPay). The answer goes on to
 * the receiver that the paying screen left in YunApplation.eventHandler, and this screen closes at
 * once.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPIEventHandler handler = YunApplation.eventHandler;
        if (handler != null) {
            WXAPIFactory.createWXAPI(this, YunApplation.appId, false).handleIntent(getIntent(), handler);
        }
        finish();
    }
}
