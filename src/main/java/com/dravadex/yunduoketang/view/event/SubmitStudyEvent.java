/*
 * Bundles the values a progress submission needs: course and lecture ids, watched and total
 * milliseconds, a play identifier and the tally flag. All of them are set in the constructor and
 * only read back through getters.
 */
package com.dravadex.yunduoketang.view.event;

/**
 * 播放结束时提交学习进度。studyLength 为本次观看毫秒数，tallyDown 为真时扣减一次剩余观看次数
 */
public class SubmitStudyEvent {
    private long classTypeId;
    private long lectureId;
    private long studyLength;
    /**
     * The event itself does not compare totalMills with studyLength or check that one stays below
     * the other.
     */
    private long totalMills;
    private long playUUID;
    private boolean tallyDown;

    public SubmitStudyEvent(long classTypeId, long lectureId, long studyLength, long totalMills, long playUUID, boolean tallyDown) {
        this.classTypeId = classTypeId;
        this.lectureId = lectureId;
        this.studyLength = studyLength;
        this.totalMills = totalMills;
        this.playUUID = playUUID;
        this.tallyDown = tallyDown;
    }

    public long getClassTypeId() {
        return classTypeId;
    }

    public long getLectureId() {
        return lectureId;
    }

    public long getStudyLength() {
        return studyLength;
    }

    public long getTotalMills() {
        return totalMills;
    }

    public long getPlayUUID() {
        return playUUID;
    }

    public boolean isTallyDown() {
        return tallyDown;
    }
}
