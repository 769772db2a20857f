/*
 * Holds a course's id, status, lesson entries and video study settings, exposed through getters
 * only.
 */
package com.dravadex.yunduoketang.view.bean;

import java.util.List;

public class ValidateCourseValidityBean {

    List<LessonsBean> lessons;
    long courseId;
    int courseStatus;// 课程状态
    VideoStudySet videoStudySet;

    public List<LessonsBean> getLessons() {
        return lessons;
    }

    public long getCourseId() {
        return courseId;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public VideoStudySet getVideoStudySet() {
        return videoStudySet;
    }


    /**
     * residueDegree is a boxed Long, so it can be null as distinct from zero. Unboxing it to long
     * without a null check throws.
     */
    public class LessonsBean {

        long lessonId;
        Long residueDegree;

        public long getLessonId() {
            return lessonId;
        }

        public Long getResidueDegree() {
            return residueDegree;
        }
    }

    /**
     * Three plain string columns. They stay null when absent and are returned exactly as stored.
     */
    public class VideoStudySet {
        String column1;
        String column2;
        String column3;

        public String getColumn1() {
            return column1;
        }

        public String getColumn2() {
            return column2;
        }

        public String getColumn3() {
            return column3;
        }
    }
}
