package com.dravadex.yunduoketang.net.response.bean;

import com.dravadex.yunduoketang.database.bean.Company;
import com.dravadex.yunduoketang.database.bean.School;

import java.util.List;

/**
 * The school operator that the user logs into, its schools and the school to start in.
 */
public class Mechanism {
    private Company company;
    private long schoolId;
    private School defaultSchool;
    private List<School> school;

    public Company getCompany() {
        return company;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public School getDefaultSchool() {
        return defaultSchool;
    }

    public void setSchool(List<School> school) {
        this.school = school;
    }

    public List<School> getSchool() {
        return school;
    }

    /**
     * The school with the given id; the first school when none has it, null when there is none.
     */
    public School getSchool(int schoolId) {
        if (school == null || school.isEmpty()) {
            return null;
        }
        for (School item : school) {
            if (item != null && item.getId() != null && item.getId() == schoolId) {
                return item;
            }
        }
        return school.get(0);
    }
}
