package com.dravadex.yunduoketang.view.event;

/**
 * 线下支付提交完成，关闭支付页并刷新订单
 */
public class PayStep1FinishEvent {
}
