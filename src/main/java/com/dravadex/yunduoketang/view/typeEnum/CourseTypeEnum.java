/*
 * Names the three teaching methods of a timetable course. Each key equals its constant name and
 * carries a display label, and a key can be resolved back to its constant.
 */
package com.dravadex.yunduoketang.view.typeEnum;

/**
 * 课表中课程的授课方式
 */
public enum CourseTypeEnum {
    TEACH_METHOD_LIVE("TEACH_METHOD_LIVE", "直播"),
    TEACH_METHOD_MEET("TEACH_METHOD_MEET", "一对一"),
    TEACH_METHOD_FACE("TEACH_METHOD_FACE", "面授"),
    ;

    private String name;
    private String desc;

    CourseTypeEnum(String name, String desc) {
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
    public static CourseTypeEnum getTypeEnumByName(String name) {
        for (CourseTypeEnum value : values()) {
            if (value.getName().equalsIgnoreCase(name)) {
                return value;
            }
        }
        // Callers get null for a null or unknown key and must check for it before use.
        return null;
    }
}
