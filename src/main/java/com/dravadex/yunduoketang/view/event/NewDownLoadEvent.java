/*
 * BaseEvent code paired with a lesson id; the one-argument constructor leaves lessonId at 0.
 */
package com.dravadex.yunduoketang.view.event;

public class NewDownLoadEvent  extends BaseEvent {

    public NewDownLoadEvent(int code) {
        super(code);
    }

    /**
     * Download status values: 2 paused, 1 downloading, 0 the third state.
     */
    public static int DOWNPAUSE = 2 ;
    public static int DOWNING = 1 ;
    public static int DOWNOVWE = 0 ;
    long lessonId ;//课程id

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public NewDownLoadEvent(int code,long lessonId) {
        super(code);
        this.lessonId = lessonId ;
    }
}
