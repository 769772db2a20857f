/*
 * Maps the storageType strings of a video to constants naming the storage platform, each with a
 * display label. The names differ from the constant names, so valueOf cannot take them, and
 * getTypeEnumByName is the lookup, falling back to VIDEO_STORAGE_TYPE_OTHER.
 */
package com.dravadex.yunduoketang.view.typeEnum;

/**
 * 视频的存储平台，name 是接口返回的 storageType
 */
public enum VideoStorageTypeEnum {
    VIDEO_STORAGE_TYPE_CC("cc", "CC视频"),
    VIDEO_STORAGE_TYPE_BLVS("blvs", "保利威视"),
    VIDEO_STORAGE_TYPE_BJY("bjy", "百家云"),
    VIDEO_STORAGE_TYPE_SCORM("scorm", "大文件"),
    VIDEO_STORAGE_TYPE_OTHER("VIDEO_STORAGE_TYPE_OTHER", "其他"),
    ;

    /**
     * This field is separate from Enum.name(), and getName returns the field.
     */
    private String name;
    private String desc;

    VideoStorageTypeEnum(String name, String desc) {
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
     * Case-insensitive match on name. A null or unknown value maps to VIDEO_STORAGE_TYPE_OTHER.
     */
    public static VideoStorageTypeEnum getTypeEnumByName(String name) {
        for (VideoStorageTypeEnum value : values()) {
            // Matching ignores case, so "CC" and "cc" both give VIDEO_STORAGE_TYPE_CC.
            if (value.getName().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return VIDEO_STORAGE_TYPE_OTHER;
    }
}
