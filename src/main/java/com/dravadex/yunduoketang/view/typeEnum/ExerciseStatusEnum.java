/*
 * Two exercise-record states, each holding a stored key equal to its constant name plus a display
 * label. There is no lookup from key back to constant.
 */
package com.dravadex.yunduoketang.view.typeEnum;

/**
 * 做题记录的状态，name 存入 TikuUserExercise.status
 */
public enum ExerciseStatusEnum {
    EXERCISE_STATUS_ING("EXERCISE_STATUS_ING", "进行中"),
    EXERCISE_STATUS_END("EXERCISE_STATUS_END", "已完成"),
    ;

    private String name;
    private String desc;

    ExerciseStatusEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
