/*
 * Plain holder of three text setting columns under one id; nothing here parses them.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * The school's settings of one-to-one (meet) lessons: column1 the length of a lesson in minutes,
 * column3 the bookable time slots.
 */
public class MeetFunctionSetBean {
    private Long id;
    /**
     * A string, so the code that turns it into minutes must cope with null or non-numeric text.
     */
    private String column1;
    private String column2;
    /**
     * All slots sit in this single string; splitting them is left to the reader.
     */
    private String column3;

    public MeetFunctionSetBean() {
    }

    public MeetFunctionSetBean(Long id, String column1, String column2, String column3) {
        this.id = id;
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getColumn1() {
        return column1;
    }

    public void setColumn1(String column1) {
        this.column1 = column1;
    }

    public String getColumn2() {
        return column2;
    }

    public void setColumn2(String column2) {
        this.column2 = column2;
    }

    public String getColumn3() {
        return column3;
    }

    public void setColumn3(String column3) {
        this.column3 = column3;
    }
}
