/*
 * Coupon states with codes 1 to 4; each description holds a %d placeholder, so it needs
 * String.format with a count before display.
 */
package com.dravadex.yunduoketang.view.typeEnum;

public enum MyCouponEunm {
    COUPON_USED(1, "已使用(%d)"), //1已使用
    COUPON_NOT_USED(2, "未使用(%d)"), //2未使用
    COUPON_EXPIRED(3, "已过期(%d)"), //3过期
    COUPON_FAILURE(4, "已失效(%d)"), // 4失效
    ;

    private int type;
    private String des;

    private MyCouponEunm(int type, String des) {
        this.type = type;
        this.des = des;
    }

    public int getType() {
        return type;
    }

    public String getDes() {
        return des;
    }

}
