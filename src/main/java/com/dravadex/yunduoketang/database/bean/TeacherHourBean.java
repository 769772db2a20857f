/*
 * Plain record of one teacher hour: teacher and student ids, the date, begin and end as text, the
 * length, the status, the teacher's picture and name, and whether the user booked it. Nothing here
 * checks that status and stuId agree or that begin comes before end.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * An hour of a teacher in the meet calendar: status 0 free, 1 booked (by stuId); isHasMeetHour 1 marks
 * an hour that the user has booked.
 */
public class TeacherHourBean {
    private Long id;
    private long teacherId;
    /**
     * Primitive, so an hour nobody booked reads 0 here rather than null.
     */
    private long stuId;
    /**
     * The date and times are strings that this class never parses, so comparing or sorting hours
     * needs the reader to parse them.
     */
    private String timeDate;
    private String timeBegin;
    private String timeEnd;
    /**
     * Not worked out from timeBegin and timeEnd; whatever is passed is stored, so it can disagree
     * with them.
     */
    private int timeLenth;
    /**
     * Only 0 and 1 carry the meanings in the class comment; any other int is stored unchecked.
     */
    private int status;
    private String headpicUrl;
    private String teachername;
    private int isHasMeetHour;

    public TeacherHourBean() {
    }

    /**
     * Eleven arguments in field order, with runs of longs and of strings next to each other, so a
     * swapped pair compiles without warning.
     */
    public TeacherHourBean(Long id, long teacherId, long stuId, String timeDate, String timeBegin, String timeEnd, int timeLenth, int status, String headpicUrl, String teachername, int isHasMeetHour) {
        this.id = id;
        this.teacherId = teacherId;
        this.stuId = stuId;
        this.timeDate = timeDate;
        this.timeBegin = timeBegin;
        this.timeEnd = timeEnd;
        this.timeLenth = timeLenth;
        this.status = status;
        this.headpicUrl = headpicUrl;
        this.teachername = teachername;
        this.isHasMeetHour = isHasMeetHour;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public long getStuId() {
        return stuId;
    }

    public void setStuId(long stuId) {
        this.stuId = stuId;
    }

    public String getTimeDate() {
        return timeDate;
    }

    public void setTimeDate(String timeDate) {
        this.timeDate = timeDate;
    }

    public String getTimeBegin() {
        return timeBegin;
    }

    public void setTimeBegin(String timeBegin) {
        this.timeBegin = timeBegin;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public int getTimeLenth() {
        return timeLenth;
    }

    public void setTimeLenth(int timeLenth) {
        this.timeLenth = timeLenth;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHeadpicUrl() {
        return headpicUrl;
    }

    public void setHeadpicUrl(String headpicUrl) {
        this.headpicUrl = headpicUrl;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public int getIsHasMeetHour() {
        return isHasMeetHour;
    }

    public void setIsHasMeetHour(int isHasMeetHour) {
        this.isHasMeetHour = isHasMeetHour;
    }
}
