package com.dravadex.yunduoketang.net.response.bean;

/**
 * Answer of payOrder/createAppOrder: the order made for the goods.
 */
public class AppCreateOrderBean {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }
}
