/*
 * Holds the single on-sale state as a key with a label. The lookup returns it only for a
 * case-insensitive match of that key.
 */
package com.dravadex.yunduoketang.view.typeEnum;

/**
 * 课程包的发布状态，只有上架中的课程包才展示
 */
public enum PublishStatusEnum {
    CLASS_ON_SALE("CLASS_ON_SALE", "上架"),
    ;

    private String name;
    private String desc;

    PublishStatusEnum(String name, String desc) {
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
     * 忽略大小写按 name 查找，找不到返回 null
     */
    public static PublishStatusEnum getTypeEnumByName(String name) {
        for (PublishStatusEnum value : values()) {
            if (value.getName().equalsIgnoreCase(name)) {
                return value;
            }
        }
        // Any other status, including null, gives null, so a non-null result means on sale.
        return null;
    }
}
