/*
 * Describes one open course session and adapts it to BasicLive, mapping openCourseName to the
 * lesson name and liveServiceProvider to the live company type, and returning null as the
 * customer. Its status is the stored playStatus, except that getStatus reports BEGINING while a
 * reserved session is within half an hour of its start.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.orhanobut.logger.Logger;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.view.bean.BasicLive;

import java.text.ParseException;
import java.util.Date;

public class OpenCourseBean implements BasicLive {
	public static final int END=0;//结束
	public static final int SHOWING=1;//进行中
	public static final int READY=-1;//预约中
	public static final int BEGINING=2;//即将开始
	
	int id;
	String teacherName;
	String openCourseName;
	String startOpenData;
	String startTime;
	String endTime;
	String cover;
	String liveroomIdGh;
	String liveServiceProvider;
	int playStatus;//-1预约中，1进行中，0结束
	String detailDesc;
	private String address;
	String liveroomNo;
	String watchPassword;
	String serviceType;
	String studentUrlGh;
	String replayUrlGh;
	int itemOneId;//课程栏目id
	int itemSecondId;//课程子栏目id
	int hasReplay;
	YunduoCCCloudClassParams ccsl;
	private String classType;
	YunduoBjy bjy;
	YunduoCcLiveParams ccPaream;
	YunduoBlvsParam blvsParam;
	public int getId() {
		return id;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getOpenCourseName() {
		return openCourseName;
	}

	public String getStartOpenData() {
		return startOpenData;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getCover() {
		return cover;
	}

	public String getLiveroomIdGh() {
		return liveroomIdGh;
	}

	public String getLiveServiceProvider() {
		return liveServiceProvider;
	}

	public int getPlayStatus() {
		return playStatus;
	}


	public void setPlayStatus(int playStatus) {
		this.playStatus = playStatus;
	}

	/**
	 * Only a stored value of -1 (READY) is re-examined. startOpenData and startTime are joined
	 * with a space and parsed with DateUtil.FORMATOR_HM, and 2 is returned if the current time
	 * falls strictly between 1,800,000 ms (30 minutes) before the start and the start itself. For
	 * a 10:00 start, 09:45 gives 2, while 09:20 or 10:05 still give -1.
	 */
	public int getStatus(){
		if (playStatus==-1){
			Date date= DateUtil.getNow();
			String startTime=getStartOpenData()+" "+getStartTime();
			String endTime=getStartOpenData()+" "+getEndTime();
			try {
				Date ss_start=DateUtil.FORMATOR_HM.parse(startTime);
				// The end time is parsed as well, so an unparsable end time also ends in the catch
				// and leaves the stored status.
				DateUtil.FORMATOR_HM.parse(endTime);
				//开课前半小时内视为即将开始
				if (date.getTime()<ss_start.getTime()&&date.getTime()>(ss_start.getTime()-1800000)){
					return BEGINING;
				}
			}catch (ParseException e){
				Logger.d(e.getMessage());
			}
		}
		return playStatus;
	}

	

	public int isHasReplay() {
		return hasReplay;
	}
	
	

	/**
	 * Open courses carry no customer value, so this always returns null.
	 */
	@Override
	public String getCustomer() {
		return null;
	}

	@Override
	public String getLiveCompanyType() {
		return liveServiceProvider;
	}

	@Override
	public YunduoCCCloudClassParams getCCCloudClassParams() {
		return ccsl;
	}

	@Override
	public YunduoBjy getBjy() {
		return bjy;
	}

	@Override
	public String getAddress() {
		return address;
	}

	@Override
	public String getLiveroomNo() {
		return liveroomNo;
	}

	@Override
	public String getWatchPassword() {
		return watchPassword;
	}

	@Override
	public String getServiceType() {
		return serviceType;
	}

	@Override
	public String getLessonName() {
		return openCourseName;
	}

	@Override
	public YunduoBlvsParam getBlvsParam() {
		return blvsParam;
	}

	@Override
	public String getClassType() {
		return classType;
	}

}
