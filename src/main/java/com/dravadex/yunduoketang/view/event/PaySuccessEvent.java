package com.dravadex.yunduoketang.view.event;

/**
 * 支付成功
 */
public class PaySuccessEvent {
}
