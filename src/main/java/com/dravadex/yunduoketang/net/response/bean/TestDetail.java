package com.dravadex.yunduoketang.net.response.bean;

import java.io.Serializable;

/**
 * The question bank and subject of a lecture's test.
 */
public class TestDetail implements Serializable {
    private int categoryId;
    private int subjectId;

    public int getCategoryId() {
        return categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }
}
