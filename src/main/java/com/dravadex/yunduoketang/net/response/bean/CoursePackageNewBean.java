/*
 * Carries one course package as the server describes it: prices, purchase counts, publish and
 * validity data, protocol-signing flags, paging fields for its lesson list, VIP membership state,
 * and nested teacher, lesson and stage lists. Almost every field is package-private with only a
 * getter, so values are filled from outside the class's own methods. hasColl, hasBuy, the four VIP
 * fields and isOutDate can also be changed through setters after the object is filled.
 * getcurrentVipPrice is the only method that computes anything: it chooses between realPrice and
 * the first VIP price entry, based on the membership fields and commodityVipPrices.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.dravadex.yunduoketang.util.CheckUtil;

import java.util.List;

public class CoursePackageNewBean {
	int id;
	String name;
	/**
	 * originalPrice and realPrice are both plain doubles; getcurrentVipPrice falls back to
	 * realPrice, never to originalPrice.
	 */
	double originalPrice;
	double realPrice;
	int baseNum;
	int baseNums;
	int buyNums;
	String description;
	String categoryCode;
	String categoryName;
	String publishStatus;
	long publishTime;
	long companyId;
	long schoolId;
	long creator;
	long createTime;
	long updateTime;
	long updator;
	int delFlag;
	String cover;
	int recommendFlag;
	int comId;
	int payCount;
	int stageCount;
	int classTypeCount;
	int is_vali_day;
	String validityDayStr;
	String orderBy;
	/**
	 * page and pageSize sit beside the second set of paging fields further down; the two sets are
	 * separate fields and nothing in this class keeps them in step.
	 */
	int page;
	int pageSize;
	long userId;
	long stuId;
	long colId;
	String introduce;
	int totalCount;
	long protocolId;
	int isAgreeProtocol;  //0是默认值，没有协议   1有协议
	int protocolIsAgree;   //0是默认值，不用签订   1是需要签订
	/**
	 * courseProtocolConfig holds the nested protocol object, while protocolConfig is a separate
	 * int; the two are independent fields.
	 */
	ProtocalBean courseProtocolConfig;
	int protocolConfig;
	int hasBuy;
	int hasColl;
	String classPackageLearnPercent;
	int hasStage;
	
	//课程包课程分页字段
	int previousPageNo;
	int firstIndex;
	int lastPageNo;
	int totalRecords;
	int totalPages;
	int nextPageNo;
	int limit;
	int start;
	
	String detailDesc;
	int validityFlag;
	int validityDay;
	long validityDate;
	//课程包课时数
	int countLesson;
	
	//课程包是否vip专享
	int onlyVipFlag;
	//用户是否是vip用户
	int userIsVip;
	//课程包vip购买后的memberId
	int userMemberId;
	//用户vip购买后的vip状态
	int userMemberStatus;
	//购买各档会员的价格及信息
	List<MemberBean> commodityVipPrices;
	
	/**
	 * The nested lists stay null when nothing fills them; getcurrentVipPrice checks
	 * commodityVipPrices before using it, but these getters hand out the raw reference.
	 */
	List<TeacherBean> teachers;
	//历史课时
	List<CourseBean> outStageClasses;
	//周期课程或普通课程
    List<StageAndClassTypesBean> stageAndClassTypes;
    List<RelatedTeachers> relatedTeachers;
    String todayLessonInfo;
    //是否是远程面授  1 是  2 否
    int sellType;
    //是否隐藏原价 展示立即开通
    int isHideOriginalPrice;
    /**
     * isOutDate follows boolean bean naming, so its accessors are isOutDate and setOutDate rather
     * than getIsOutDate.
     */
    boolean isOutDate;
    boolean chose;

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}
	
	public int getTotalRecords() {
		return totalRecords;
	}
	
	public int getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	public double getOriginalPrice() {
		return originalPrice;
	}
	public double getRealPrice() {
		return realPrice;
	}
	public int getBaseNum() {
		return baseNum;
	}
	
	public int getBaseNums() {
		return baseNums;
	}
	public int getBuyNums() {
		return buyNums;
	}
	public String getDescription() {
		return description;
	}
	public String getCategoryCode() {
		return categoryCode;
	}
	public String getPublishStatus() {
		return publishStatus;
	}
	
	public long getPublishTime() {
		return publishTime;
	}
	public long getCompanyId() {
		return companyId;
	}
	public long getSchoolId() {
		return schoolId;
	}
	
	public long getCreator() {
		return creator;
	}
	
	public long getCreateTime() {
		return createTime;
	}
	
	public long getUpdateTime() {
		return updateTime;
	}
	
	public long getUpdator() {
		return updator;
	}
	
	public int getDelFlag() {
		return delFlag;
	}
	public String getCover() {
		return cover;
	}
	public int getRecommendFlag() {
		return recommendFlag;
	}
	public int getComId() {
		return comId;
	}
	
	public int getPayCount() {
		return payCount;
	}
	
	public int getStageCount() {
		return stageCount;
	}
	
	public int getClassTypeCount() {
		return classTypeCount;
	}
	public int getIs_vali_day() {
		return is_vali_day;
	}
	
	public String getValidityDayStr() {
		return validityDayStr;
	}
	
	
	public String getOrderBy() {
		return orderBy;
	}
	
	public long getUserId() {
		return userId;
	}
	public long getStuId() {
		return stuId;
	}
	public long getColId() {
		return colId;
	}
	public String getCategoryName() {
		return categoryName;
	}
	
	public String getIntroduce() {
		return introduce;
	}
	
	public int getTotalCount() {
		return totalCount;
	}
	
	public long getProtocolId() {
		return protocolId;
	}
	
	public int getIsAgreeProtocol() {
		return isAgreeProtocol;
	}
	
	public int getProtocolIsAgree() {
		return protocolIsAgree;
	}
	
	public int getProtocolConfig() {
		return protocolConfig;
	}
	
	public ProtocalBean getCourseProtocolConfig() {
		return courseProtocolConfig;
	}

	/**
	 * hasColl and hasBuy are among the few fields with setters, so their values can change after
	 * the object has been filled.
	 */
	public void setHasColl(int hasColl) {
		this.hasColl = hasColl;
	}

	public int getHasColl() {
		return hasColl;
	}

	public void setHasBuy(int hasBuy) {
		this.hasBuy = hasBuy;
	}
	
	public int getHasBuy() {
		return hasBuy;
	}

	public String getClassPackageLearnPercent() {
		return classPackageLearnPercent;
	}

	public int getHasStage() {
		return hasStage;
	}

	public int getPreviousPageNo() {
		return previousPageNo;
	}
	
	public int getFirstIndex() {
		return firstIndex;
	}
	
	public int getLastPageNo() {
		return lastPageNo;
	}
	
	public int getTotalPages() {
		return totalPages;
	}
	
	public int getNextPageNo() {
		return nextPageNo;
	}
	
	public int getLimit() {
		return limit;
	}
	
	public int getStart() {
		return start;
	}
	
	public String getDetailDesc() {
		return detailDesc;
	}
	public int getValidityFlag() {
		return validityFlag;
	}
	public int getValidityDay() {
		return validityDay;
	}
	public long getValidityDate() {
		return validityDate;
	}
	
	public int getCountLesson() {
		return countLesson;
	}

	public int getOnlyVipFlag() {
		return onlyVipFlag;
	}

	public void setOnlyVipFlag(int onlyVipFlag) {
		this.onlyVipFlag = onlyVipFlag;
	}

	public int getUserIsVip() {
		return userIsVip;
	}

	public void setUserIsVip(int userIsVip) {
		this.userIsVip = userIsVip;
	}

	public int getUserMemberId() {
		return userMemberId;
	}

	public void setUserMemberId(int userMemberId) {
		this.userMemberId = userMemberId;
	}

	public int getUserMemberStatus() {
		return userMemberStatus;
	}

	public void setUserMemberStatus(int userMemberStatus) {
		this.userMemberStatus = userMemberStatus;
	}

	public List<MemberBean> getCommodityVipPrices() {
		return commodityVipPrices;
	}

	public List<TeacherBean> getTeachers() {
		return teachers;
	}

	public List<CourseBean> getOutStageClasses() {
		return outStageClasses;
	}

	public List<StageAndClassTypesBean> getStageAndClassTypes() {
		return stageAndClassTypes;
	}

	public List<RelatedTeachers> getRelatedTeachers() {
		return relatedTeachers;
	}

	public String getTodayLessonInfo() {
		return todayLessonInfo;
	}

	public int getSellType() {
		return sellType;
	}

	public int getIsHideOriginalPrice() {
		return isHideOriginalPrice;
	}

	public boolean isOutDate() {
		return isOutDate;
	}

	public void setOutDate(boolean outDate) {
		isOutDate = outDate;
	}

	public boolean isChose() {
		return chose;
	}

	/**
	 * Returns the price to show the current user. It starts from realPrice and replaces it with
	 * the memberDiscount of the first commodityVipPrices entry only when userMemberStatus and
	 * userIsVip are both 1 and the list passes CheckUtil.isNotEmpty. For example, realPrice 99.0
	 * with both flags at 1 and a first entry whose discount converts to 59.9 gives 59.9; with
	 * userIsVip at 0 it gives 99.0. Later entries in the list are never looked at.
	 */
	public double getcurrentVipPrice(){
		double current;
		try {
			current=getRealPrice();
			// Both flags must equal exactly 1; any other value, including the default 0, keeps
			// realPrice.
			if (getUserMemberStatus()==1&&getUserIsVip()==1){
				if (CheckUtil.isNotEmpty(getCommodityVipPrices())){
					// Double.valueOf converts the discount; if reading the entry or converting it
					// throws, control jumps to the catch below.
					current=Double.valueOf(getCommodityVipPrices().get(0).getMemberDiscount());
				}
			}
		} catch (Exception e) {
			// Any exception resets the result to realPrice, so the method returns a number instead
			// of throwing.
			current=getRealPrice();
		}
		return current;
	}
}
