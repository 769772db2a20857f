/*
 * Extends Course with the fields of the course answers and turns some of them into display
 * decisions. The kind flags are nullable Integers read through the private isOne, which counts a
 * flag as set only when it equals 1, so null, 0 or any other value is unset; isMeet, isMix and
 * isOther all rest on it. getcurrentVipPrice combines realPrice, userIsVip and the first member
 * discount. For Parcelable, the whole object is written as one Gson JSON string and read back the
 * same way, so the parcel holds exactly the JSON form.
 */
package com.dravadex.yunduoketang.net.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravadex.yunduoketang.database.bean.Course;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.google.gson.Gson;

import java.util.List;

/**
 * A course as the course answers give it (lists, home page, detail).
 * liveFlag, videoFlag and faceFlag tell which kinds of lessons it holds, meetFlag that it is a
 * one-to-one (meet) course; a course of none of these kinds has no directory.
 */
public class CourseBean extends Course implements Parcelable {
    private String typeName;
    private int type;
    private String coverUrl;
    /**
     * Nullable, so a flag missing from the answer stays null; read it through isMeet, isMix or
     * isOther, which handle null, because unboxing it directly would throw.
     */
    private Integer liveFlag;
    private Integer videoFlag;
    private Integer faceFlag;
    private Integer meetFlag;
    private Integer buyFlag;
    private Integer collectFlag;
    private Integer comId;
    private long orderId;
    private long teacherId;
    private long protocolId;
    private int isAgreeProtocol;
    private double originalPrice;
    /**
     * Nullable, unlike the other prices: getRealPrice can return null, while getcurrentVipPrice
     * reads null as 0.
     */
    private Double realPrice;
    private double currentPrice;
    private int sellType;
    private int isHideOriginalPrice;
    private Integer memberFlag;
    private int recommendFlag;
    private Integer baseNums;
    private Integer buyNums;
    private int buyNumMax;
    private int limitBuyFlag;
    private int onlyVipFlag;
    private int userIsVip;
    /**
     * Only element 0 is read, by getcurrentVipPrice; later entries have no effect on the price.
     */
    private List<MemberBean> classTypeMemberDiscounts;
    private String beginDate;
    private String endDate;
    private int countLesson;
    private double courseNumNew;
    private String ctLearnCount;
    private int postion;
    private String itemOneName;
    private String itemSecondName;
    private int itemOneId;
    private int itemSecondId;
    private String detailDesc;
    /**
     * Read by isDataValid, where only the value 1 means expired.
     */
    private int isOutDate;
    private int is_vali_day;
    private String yxq;
    private int meet_totalClassHour;
    private int meet_lessonPlan;
    private long meet_moduleNoId;
    private float over_flow_time;
    private String over_flow_info;
    /**
     * Stored as text and parsed on every call by the percent getters below.
     */
    private String studyCountPercent;
    private String studyFinishPercent;
    private int stuAuth;
    private String test_listen_auth;
    private String user_see_auth;
    private List<RelatedTeachers> relatedTeachers;
    /**
     * Public fields with no accessors; nothing in this class sets them.
     */
    public String liveDirectoryName;
    public String videoDirectoryName;

    public String getTypeName() {
        return typeName;
    }

    public int getType() {
        return type;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Integer getLiveFlag() {
        return liveFlag;
    }

    public Integer getVideoFlag() {
        return videoFlag;
    }

    public Integer getFaceFlag() {
        return faceFlag;
    }

    public Integer getMeetFlag() {
        return meetFlag;
    }

    public Integer getBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(Integer buyFlag) {
        this.buyFlag = buyFlag;
    }

    public Integer getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(Integer collectFlag) {
        this.collectFlag = collectFlag;
    }

    public Integer getComId() {
        return comId;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getTeacherId() {
        return teacherId;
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

    public Double getRealPrice() {
        return realPrice;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public int getSellType() {
        return sellType;
    }

    public int getIsHideOriginalPrice() {
        return isHideOriginalPrice;
    }

    public Integer getMemberFlag() {
        return memberFlag;
    }

    public int getRecommendFlag() {
        return recommendFlag;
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

    public int getLimitBuyFlag() {
        return limitBuyFlag;
    }

    public int getOnlyVipFlag() {
        return onlyVipFlag;
    }

    public int getUserIsVip() {
        return userIsVip;
    }

    public List<MemberBean> getClassTypeMemberDiscounts() {
        return classTypeMemberDiscounts;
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

    public double getCourseNumNew() {
        return courseNumNew;
    }

    public String getCtLearnCount() {
        return ctLearnCount;
    }

    public int getPostion() {
        return postion;
    }

    public String getItemOneName() {
        return itemOneName;
    }

    public String getItemSecondName() {
        return itemSecondName;
    }

    public int getItemOneId() {
        return itemOneId;
    }

    public int getItemSecondId() {
        return itemSecondId;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public int getIsOutDate() {
        return isOutDate;
    }

    public int getIs_vali_day() {
        return is_vali_day;
    }

    public String getYxq() {
        return yxq;
    }

    public int getMeet_totalClassHour() {
        return meet_totalClassHour;
    }

    public int getMeet_lessonPlan() {
        return meet_lessonPlan;
    }

    public long getMeet_moduleNoId() {
        return meet_moduleNoId;
    }

    public float getOver_flow_time() {
        return over_flow_time;
    }

    public String getOver_flow_info() {
        return over_flow_info;
    }

    public int getStuAuth() {
        return stuAuth;
    }

    public String getTest_listen_auth() {
        return test_listen_auth;
    }

    public String getUser_see_auth() {
        return user_see_auth;
    }

    public List<RelatedTeachers> getRelatedTeachers() {
        return relatedTeachers;
    }

    /** Directory kind of the live lessons. */
    public static int getLIVE() {
        return 1;
    }

    /** Directory kind of the recorded lessons. */
    public static int getVIDEO() {
        return 2;
    }

    public boolean isMeet() {
        // A null meetFlag gives false instead of throwing.
        return isOne(meetFlag);
    }

    /** Holds more than one kind of lessons (live, recorded, face). */
    public boolean isMix() {
        // Each flag adds 1 only when it is exactly 1. With live 1, video 1 and face null the count
        // is 2, so the course is mixed; live 1 alone gives 1, which is not mixed; all null gives
        // 0.
        int kinds = (isOne(liveFlag) ? 1 : 0) + (isOne(videoFlag) ? 1 : 0) + (isOne(faceFlag) ? 1 : 0);
        return kinds > 1;
    }

    /** Holds no live, recorded or face lessons. */
    public boolean isOther() {
        // True when none of the three flags is exactly 1, so all null counts as well; isMix and
        // isOther can never both be true.
        return !isOne(liveFlag) && !isOne(videoFlag) && !isOne(faceFlag);
    }

    /** The course's time of validity has not run out. */
    public boolean isDataValid() {
        // Any value but 1 counts as valid, so the int default 0 of a missing field keeps the
        // course valid.
        return isOutDate != 1;
    }

    public boolean isShowProtocol() {
        // Any value other than exactly 1, including the default 0, hides the protocol.
        return isAgreeProtocol == 1;
    }

    /** Percent of a lecture that, once watched, counts it as studied. */
    public double getStudyCountPercentDouble() {
        // The text "80" gives 80.0; null, or text that is not a number, gives 0.
        return toDouble(studyCountPercent);
    }

    /** Percent of a lecture that, once watched, counts it as finished. */
    public double getStudyFinishPercentDouble() {
        return toDouble(studyFinishPercent);
    }

    /**
     * Price for the current user: the real price, or for a VIP user the real price at the first VIP
     * discount (in tenths).
     */
    public double getcurrentVipPrice() {
        // A null realPrice becomes 0, and any discount applied to it then still yields 0.
        double price = realPrice == null ? 0 : realPrice;
        // Both conditions must hold: a non-VIP user, or an empty discount list, gets the plain
        // real price.
        if (userIsVip == 1 && CheckUtil.isNotEmpty(classTypeMemberDiscounts)) {
            // Example: a price of 200 with discount 8 gives 200 * 8 / 10.0 = 160.0; dividing by
            // 10.0 keeps the arithmetic in doubles.
            price = price * classTypeMemberDiscounts.get(0).getMemberDiscount() / 10.0;
        }
        return price;
    }

    private static boolean isOne(Integer flag) {
        // The null check runs first, so a null Integer is never unboxed.
        return flag != null && flag == 1;
    }

    private static double toDouble(String value) {
        try {
            // Any Exception is caught, so null (NullPointerException) and text such as "abc"
            // (NumberFormatException) both come back as 0.
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /** A course goes into a Bundle as its JSON. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every field into one string, including the fields inherited from Course;
        // flags is ignored, and createFromParcel must read back exactly this single string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CourseBean> CREATOR = new Creator<CourseBean>() {
        @Override
        public CourseBean createFromParcel(Parcel source) {
            // Gson builds a new instance from the string, so the receiver gets a copy; fields
            // missing from the JSON keep their defaults.
            return new Gson().fromJson(source.readString(), CourseBean.class);
        }

        @Override
        public CourseBean[] newArray(int size) {
            return new CourseBean[size];
        }
    };
}
