package com.dravadex.yunduoketang.view.event;

/**
 * 退出网校
 */
public class ExitSchoolEvent {
}
