/*
 * Models one card of the course list answer: identity, display text, pricing, sales counts, dates
 * and the teachers to show. Both the outer type and its teacher type have getters only. Unlike
 * CourseBean, the flags and prices here are primitives, so a missing value reads as 0 instead of
 * null; only the two sales counts stay nullable Integers and must be null-checked before unboxing.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * A course of the course lists (course/queryCourseNew).
 */
public class CourseNewBean {
    private long classTypeId;
    private String name;
    private String cover;
    private String typeName;
    private int sellType;
    private double originalPrice;
    /**
     * A plain double, so a price missing from the answer reads as 0.0 and cannot be told apart
     * from a price of zero.
     */
    private double realPrice;
    private int isHideOriginalPrice;
    private int memberFlag;
    private int recommendFlag;
    private int remoteFlag;
    private int liveFlag;
    private Integer baseNums;
    private Integer buyNums;
    private int buyNumMax;
    private String beginDate;
    private String endDate;
    private int countLesson;
    private int totalRecords;
    /**
     * Uses the nested RelatedTeachersBean, which has only a name and a head picture, not the
     * RelatedTeachers type that CourseBean and CoursePackageBean use.
     */
    private List<RelatedTeachersBean> relatedTeachers;

    public long getClassTypeId() {
        return classTypeId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getSellType() {
        return sellType;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public int getIsHideOriginalPrice() {
        return isHideOriginalPrice;
    }

    public int getMemberFlag() {
        return memberFlag;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public int getRemoteFlag() {
        return remoteFlag;
    }

    public int getLiveFlag() {
        return liveFlag;
    }

    public Integer getBaseNums() {
        return baseNums;
    }

    public Integer getBuyNums() {
        return buyNums;
    }

    public int getBuyNumMax() {
        return buyNumMax;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getCountLesson() {
        return countLesson;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public List<RelatedTeachersBean> getRelatedTeachers() {
        return relatedTeachers;
    }

    /**
     * A teacher named on the course card.
     */
    public static class RelatedTeachersBean {
        private String name;
        private String headPic;

        public String getName() {
            return name;
        }

        public String getHeadPic() {
            return headPic;
        }
    }
}
