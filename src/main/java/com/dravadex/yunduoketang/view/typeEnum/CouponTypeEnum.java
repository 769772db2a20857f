/*
 * Maps a coupon's use-way string to one of four kinds, each with a display label and an order
 * rank. The lookup ignores case and falls back to the cash kind.
 */
package com.dravadex.yunduoketang.view.typeEnum;

/**
 * 优惠券的使用方式（useWay）。叠加使用时按 sortid 从小到大计算：满减、折扣、代金、现价
 */
public enum CouponTypeEnum {
    CUT("CUT", "满减券", 1),
    DISCOUNT("DISCOUNT", "折扣券", 2),
    CASH("CASH", "代金券", 3),
    OKBUY("OKBUY", "现价券", 4),
    ;

    private String type;
    private String des;
    /**
     * Rank used to order coupons that are combined, from 1 to 4.
     */
    private int sortid;

    CouponTypeEnum(String type, String des, int sortid) {
        this.type = type;
        this.des = des;
        this.sortid = sortid;
    }

    public String getType() {
        return type;
    }

    public String getDes() {
        return des;
    }

    public int getSortid() {
        return sortid;
    }

    /**
     * 忽略大小写按 type 查找。未知的类型按代金券计算
     */
    public static CouponTypeEnum getTypeEnumByType(String type) {
        for (CouponTypeEnum value : values()) {
            if (value.getType().equalsIgnoreCase(type)) {
                return value;
            }
        }
        // A null type also lands here, because equalsIgnoreCase returns false for null.
        return CASH;
    }
}
