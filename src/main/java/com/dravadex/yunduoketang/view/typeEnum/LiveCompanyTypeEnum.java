/*
 * Live-streaming provider codes with display names. getTypeEnumByName compares codes ignoring
 * case, so "CC" returns LIVE_COMPANY_TYPE_CC. An unmatched or null name yields
 * LIVE_COMPANY_TYPE_OTHER, whose own code equals its constant name, so a round trip through
 * getName resolves back to it.
 */
package com.dravadex.yunduoketang.view.typeEnum;

public enum LiveCompanyTypeEnum {
    Live_Company_TYPE_BJY("bjy", "百家云"),
    LIVE_COMPANY_TYPE_ZS("zs", "展示 "),
    LIVE_COMPANY_TYPE_HT("ht", "欢拓"),
    LIVE_COMPANY_TYPE_BLVS("blvs", "保利威视"),
    LIVE_COMPANY_TYPE_TKY("tky", "拓课云"),
    LIVE_COMPANY_TYPE_CC("cc", "cc直播"),
    LIVE_COMPANY_TYPE_CC_CLOUD_CLASS("ccsl", "cc小班课"),
    LIVE_COMPANY_TYPE_OTHER("LIVE_COMPANY_TYPE_OTHER", "其他");

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    private String name;
    private String desc;

    LiveCompanyTypeEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public static LiveCompanyTypeEnum getTypeEnumByName(String name) {
        LiveCompanyTypeEnum[] modes = LiveCompanyTypeEnum.values();
        for (LiveCompanyTypeEnum value : modes) {
            if (value.getName().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return LIVE_COMPANY_TYPE_OTHER; // 默认返回其他
    }
}
