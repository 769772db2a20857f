/*
 * Wraps a list of date strings, which getDates returns as is.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * 日程安排有课程的日期bean
 */
public class ScheduleClassBean {
	
	List<String> dates;
	
	public List<String> getDates(){
		return dates;
	}
}
