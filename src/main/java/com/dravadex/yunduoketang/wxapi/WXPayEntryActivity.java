package com.dravadex.yunduoketang.wxapi;

/**
 * The screen that WeChat opens with its answer to a payment (WeixinPay), under the name WeChat
 * looks for; it hands the answer on as WXEntryActivity does, to the receiver that the paying screen
 * left in YunApplation.eventHandler.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
