/*
 * Three practice kinds, each carrying its stored key, its tab title and its numeric answer-page
 * mode. A case-insensitive lookup goes from key to constant.
 */
package com.dravadex.yunduoketang.view.typeEnum;

/**
 * 做题类型。name 存入做题记录的 exerciseType，desc 是页签标题，code 是答题页的 CHAPTERMODE
 * （快速练习 1、模拟考试 2、章节练习 4，章节练习才显示看答案按钮）
 */
public enum ExerciseTypeEnum {
    EXERCISE_TYPE_CHAPTER("EXERCISE_TYPE_CHAPTER", "章节练习", 4),
    EXERCISE_TYPE_15("EXERCISE_TYPE_15", "快速练习", 1),
    EXERCISE_TYPE_PAPER("EXERCISE_TYPE_PAPER", "模拟考试", 2),
    ;

    private String name;
    private String desc;
    /**
     * The mode numbers do not follow declaration order, so don't derive them from ordinal():
     * CHAPTER is first but has code 4.
     */
    private int code;

    ExerciseTypeEnum(String name, String desc, int code) {
        this.name = name;
        this.desc = desc;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getCode() {
        return code;
    }

    /**
     * 忽略大小写按 name 查找，找不到返回 null
     */
    public static ExerciseTypeEnum getTypeEnumByName(String name) {
        for (ExerciseTypeEnum value : values()) {
            if (value.getName().equalsIgnoreCase(name)) {
                return value;
            }
        }
        // Null or unknown keys give null.
        return null;
    }
}
