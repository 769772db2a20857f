/*
 * Holds one scheduled lesson: its date and times, room and teacher, live-room identifiers and
 * password, several int flags, display state for grouped lists, and the provider parameter objects
 * ccsl, bjy and blvsParam. Every field has a public setter, and the class exposes the BasicLive
 * accessors, with getCCCloudClassParams and getCcsl both returning ccsl. compareTo turns
 * lessonDate plus lessonTimeStart into milliseconds through getTime and orders later lessons
 * first. Times that cannot be parsed count as 0, so those lessons sort to the end.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.orhanobut.logger.Logger;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.view.bean.BasicLive;

/**
 * 课程人脸管理用到
 */
public class LiveFace implements BasicLive,Comparable {
	private String serviceType;
	private String lessonId;
	private String address;

	String teacherName;
	private String lessonName;
	private String lessonDate;
	private String lessonTimeStart;
	private String lessonTimeEnd;
	private String classroomName;
	private String liveRoom;
	private String liveCompanyType;
	/**
	 * meetHeadTitleId, meetShowDivider and meetIsEmpty are only stored and returned; no method
	 * here uses them in a computation.
	 */
	private int meetHeadTitleId;
	private boolean meetShowDivider;
	private boolean meetIsEmpty;
	private String customer;
	private String remark;
	private String liveroomIdGh;
	private String liveroomNo;
	private String watchPassword;
	private String dayStatus;
	private String teachType; //视频上课类型(免费体验课,试听课,免费课程)
	/**
	 * status is a boxed Integer, so unlike the int flags it can be null when it was never set.
	 */
	private Integer status;
	private String classModuleName;//课程所在栏目
	private int hasReplay;
	private String secretKey;
	private int freeFlag;
	private int delFlag;
	private int materialFlag;
	int cancelCourseFlag;
	YunduoCCCloudClassParams ccsl;
	private String classType;
	YunduoBjy bjy;
	YunduoBlvsParam blvsParam;
	/**
	 * onclick and clickId are public and start at false and -1, so code can read or write them
	 * directly as well as through isOnclick, setOnclick, getClickId and setClickId.
	 */
	public boolean onclick=false;
	public int clickId=-1;


	public void setAddress(String address) {
		this.address = address;
	}

	public void setBjy(YunduoBjy bjy) {
		this.bjy = bjy;
	}

	public void setBlvsParam(YunduoBlvsParam blvsParam) {
		this.blvsParam = blvsParam;
	}

	public void setCancelCourseFlag(int cancelCourseFlag) {
		this.cancelCourseFlag = cancelCourseFlag;
	}

	public void setCcsl(YunduoCCCloudClassParams ccsl) {
		this.ccsl = ccsl;
	}

	public void setClassModuleName(String classModuleName) {
		this.classModuleName = classModuleName;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	public void setClassroomName(String classroomName) {
		this.classroomName = classroomName;
	}

	public void setClickId(int clickId) {
		this.clickId = clickId;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public void setDayStatus(String dayStatus) {
		this.dayStatus = dayStatus;
	}

	public void setDelFlag(int delFlag) {
		this.delFlag = delFlag;
	}

	public void setFreeFlag(int freeFlag) {
		this.freeFlag = freeFlag;
	}

	public void setHasReplay(int hasReplay) {
		this.hasReplay = hasReplay;
	}

	public void setLessonDate(String lessonDate) {
		this.lessonDate = lessonDate;
	}

	public void setLessonName(String lessonName) {
		this.lessonName = lessonName;
	}

	public void setLessonTimeEnd(String lessonTimeEnd) {
		this.lessonTimeEnd = lessonTimeEnd;
	}

	public void setLessonTimeStart(String lessonTimeStart) {
		this.lessonTimeStart = lessonTimeStart;
	}

	public void setLiveCompanyType(String liveCompanyType) {
		this.liveCompanyType = liveCompanyType;
	}

	public void setLiveRoom(String liveRoom) {
		this.liveRoom = liveRoom;
	}

	public void setLiveroomIdGh(String liveroomIdGh) {
		this.liveroomIdGh = liveroomIdGh;
	}

	public void setLiveroomNo(String liveroomNo) {
		this.liveroomNo = liveroomNo;
	}

	public void setMaterialFlag(int materialFlag) {
		this.materialFlag = materialFlag;
	}

	public void setMeetHeadTitleId(int meetHeadTitleId) {
		this.meetHeadTitleId = meetHeadTitleId;
	}

	public void setMeetIsEmpty(boolean meetIsEmpty) {
		this.meetIsEmpty = meetIsEmpty;
	}

	public void setMeetShowDivider(boolean meetShowDivider) {
		this.meetShowDivider = meetShowDivider;
	}

	public void setOnclick(boolean onclick) {
		this.onclick = onclick;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTeachType(String teachType) {
		this.teachType = teachType;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setWatchPassword(String watchPassword) {
		this.watchPassword = watchPassword;
	}

	public int getHasReplay() {
		return hasReplay;
	}

	public String getLessonId() {
		return lessonId;
	}

	public void setLessonId(String lessonId) {
		this.lessonId = lessonId;
	}

	public boolean isOnclick() {
		return onclick;
	}

	public int getClickId() {
		return clickId;
	}

	@Override
		public String getLessonName() {
			return lessonName;
		}



		public String getLessonDate() {
			return lessonDate;
		}



		public String getLessonTimeStart() {
			return lessonTimeStart;
		}



		public String getLessonTimeEnd() {
			return lessonTimeEnd;
		}



		public String getClassroomName() {
			return classroomName;
		}



		public String getLiveRoom() {
			return liveRoom;
		}



		@Override
	public String getLiveCompanyType() {
			return liveCompanyType;
		}



		public String getLiveroomIdGh() {
			return liveroomIdGh;
		}



		@Override
		public String getLiveroomNo() {
			return liveroomNo;
		}



		public String getDayStatus() {
			return dayStatus;
		}



		public String getTeachType() {
			return teachType;
		}



		public Integer getStatus() {
			return status;
		}



		@Override
	public String getCustomer() {
			return customer;
		}

	public String getSecretKey() {
		return secretKey;
	}

	@Override
	public String getAddress() {
		return address;
	}

	@Override
	public String getServiceType() {
		return serviceType;
	}

	@Override
	public String getWatchPassword() {
			return watchPassword;
		}



		public String getRemark() {
			return remark;
		}



		public String getClassModuleName() {
			return classModuleName;
		}



		public String getTeacherName() {
			return teacherName;
		}

		

		public int getMeetHeadTitleId() {
			return meetHeadTitleId;
		}

		

		public boolean isMeetShowDivider() {
			return meetShowDivider;
		}

		

		public boolean isMeetIsEmpty() {
			return meetIsEmpty;
		}

		

		public int getDelFlag() {
			return delFlag;
		}

		

		public int getFreeFlag() {
			return freeFlag;
		}

		

		public int getMaterialFlag() {
			return materialFlag;
		}

		

		public int getCancelCourseFlag() {
			return cancelCourseFlag;
		}

		

		public YunduoCCCloudClassParams getCcsl() {
			return ccsl;
		}

	@Override
	public YunduoBjy getBjy() {
		return bjy;
	}

	@Override
	public YunduoBlvsParam getBlvsParam() {
		return blvsParam;
	}

	@Override
		public String getClassType() {
			return classType;
		}



		/**
		 * Returns the same hasReplay value as getHasReplay, under the is-prefixed name that
		 * OpenCourseBean also uses.
		 */
		public int isHasReplay() {
			return hasReplay;
		}



	/**
	 * Converts a date-time string to epoch milliseconds with DateUtil.getDate, logging the input
	 * at error level on every call. When the parsed result fails CheckUtil.isNotEmpty, it returns
	 * 0, which is below any positive time and so places that lesson last under compareTo.
	 * DateUtil.getDate is called a second time to get the value rather than reusing the first
	 * result.
	 */
	private long getTime(String time){
			Logger.e("时间是》》》》"+time);
			long startLongTime;
			if (CheckUtil.isNotEmpty(DateUtil.getDate(time))){
				startLongTime=DateUtil.getDate(time).getTime();
			}else {
				startLongTime=0;
			}
			return startLongTime;
	}

	/**
	 * Orders by start time, latest first, and expects another LiveFace; any other type fails the
	 * cast with ClassCastException. For example, if this lesson parses to 5000 ms and the other to
	 * 3000 ms, the result is -1 and this one comes first. Equal times, including two unparsable
	 * ones, give 0.
	 */
	@Override
	public int compareTo(Object o) {//按照开课时间进行降序排列
		LiveFace liveFace=(LiveFace)o;
		// The date and start time are joined with no separator before parsing, and whatever
		// DateUtil.getDate cannot read from this joined text counts as 0. A null part becomes the
		// text null through string concatenation.
		long thisTime=getTime(lessonDate+lessonTimeStart);
		long otherTime=getTime(liveFace.lessonDate+liveFace.lessonTimeStart);
		int i=0;
		// The signs are reversed from natural ascending order: a later time yields -1 and an
		// earlier one yields 1.
		if (thisTime>otherTime){
			i=-1;
		}else if (thisTime<otherTime){
			i=1;
		}
		return i;
	}

	/**
	 * Fills the BasicLive provider-parameter slot with the same ccsl object that getCcsl returns.
	 */
	@Override
	public YunduoCCCloudClassParams getCCCloudClassParams() {
		return ccsl;
	}

}
