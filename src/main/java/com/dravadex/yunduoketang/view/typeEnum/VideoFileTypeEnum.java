/*
 * Maps the fileType strings of a lesson to constants with a display label. The names are lowercase
 * words unlike the constant names, so valueOf on such a value throws IllegalArgumentException, and
 * getTypeEnumByName is the lookup to use.
 */
package com.dravadex.yunduoketang.view.typeEnum;

/**
 * 课时的文件类型，name 是接口返回的 fileType
 */
public enum VideoFileTypeEnum {
    FILE_TYPE_VIDEO("video", "视频"),
    FILE_TYPE_AUDIO("audio", "音频"),
    FILE_TYPE_DOC("doc", "DOC"),
    FILE_TYPE_PPT("ppt", "PPT"),
    FILE_TYPE_FLASH("flash", "FLASH"),
    FILE_TYPE_TEST("test", "测试"),
    /**
     * Its name matches only "FILE_TYPE_OTHER" ignoring case; otherwise this constant is reached as
     * the fallback.
     */
    FILE_TYPE_OTHER("FILE_TYPE_OTHER", "其他"),
    ;

    private String name;
    private String desc;

    VideoFileTypeEnum(String name, String desc) {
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
     * Case-insensitive match on name. A null or unknown value maps to FILE_TYPE_OTHER.
     */
    public static VideoFileTypeEnum getTypeEnumByName(String name) {
        for (VideoFileTypeEnum value : values()) {
            // Matching ignores case, so "PPT" and "ppt" both give FILE_TYPE_PPT.
            if (value.getName().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return FILE_TYPE_OTHER;
    }
}
