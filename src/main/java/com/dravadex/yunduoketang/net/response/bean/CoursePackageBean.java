/*
 * Models a course package as several lists show it: identity, publish and delete state, the
 * protocol link, pricing, sales and course counts, the learning percent and its teachers. All of
 * these fields are read-only; chose is the only field with a setter. isShowProtocol reads
 * isAgreeProtocol the same way CourseBean does.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * A course package of the home page, the favourites and the user's packages.
 */
public class CoursePackageBean {
    private int id;
    private String name;
    private String cover;
    private String publishStatus;
    private int delFlag;
    private long protocolId;
    private int isAgreeProtocol;
    private double originalPrice;
    private double realPrice;
    private int sellType;
    private int isHideOriginalPrice;
    private Integer baseNums;
    private Integer buyNums;
    private int totalCount;
    private int stageCount;
    private int classTypeCount;
    private int countLesson;
    /**
     * Kept as text; nothing here parses it, unlike the percent getters of CourseBean.
     */
    private String classPackageLearnPercent;
    private List<RelatedTeachers> relatedTeachers;
    /**
     * The only settable field: false until setChose is called, unless the answer itself carries a
     * chose value.
     */
    private boolean chose;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public long getProtocolId() {
        return protocolId;
    }

    public int getIsAgreeProtocol() {
        return isAgreeProtocol;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public int getSellType() {
        return sellType;
    }

    public int getIsHideOriginalPrice() {
        return isHideOriginalPrice;
    }

    public Integer getBaseNums() {
        return baseNums;
    }

    public Integer getBuyNums() {
        return buyNums;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getStageCount() {
        return stageCount;
    }

    public int getClassTypeCount() {
        return classTypeCount;
    }

    public int getCountLesson() {
        return countLesson;
    }

    public String getClassPackageLearnPercent() {
        return classPackageLearnPercent;
    }

    public List<RelatedTeachers> getRelatedTeachers() {
        return relatedTeachers;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    public boolean isShowProtocol() {
        // Only exactly 1 shows the protocol; 0 or a missing value hides it.
        return isAgreeProtocol == 1;
    }
}
