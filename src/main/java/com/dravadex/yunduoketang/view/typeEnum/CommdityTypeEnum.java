/*
 * Maps the commodityType strings of an order to constants with a display label. Each name equals
 * its constant's own name, and lookups go through getTypeEnumByName, which falls back to OTHER.
 */
package com.dravadex.yunduoketang.view.typeEnum;

/**
 * 订单的商品类型，name 与下单时发送的 commodityType 相同
 */
public enum CommdityTypeEnum {
    COMMODITY_CLASS("COMMODITY_CLASS", "课程"),
    COMMODITY_CLASS_REBUY("COMMODITY_CLASS_REBUY", "课程续费"),
    COMMODITY_PACKAGE("COMMODITY_PACKAGE", "课程包"),
    MEMBER("MEMBER", "会员"),
    INTEGRAL("INTEGRAL", "积分"),
    YUER("YUER", "余额"),
    OTHER("OTHER", "其他"),
    ;

    /**
     * This field is separate from Enum.name(), and getName returns the field.
     */
    private String name;
    private String desc;

    CommdityTypeEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Case-insensitive match on name. A null or unknown value maps to OTHER.
     */
    public static CommdityTypeEnum getTypeEnumByName(String name) {
        for (CommdityTypeEnum value : values()) {
            // Matching runs in declaration order and ignores case, so "member" gives MEMBER and
            // "other" gives OTHER itself.
            if (value.getName().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return OTHER;
    }
}
