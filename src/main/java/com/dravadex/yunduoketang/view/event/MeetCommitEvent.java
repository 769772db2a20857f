package com.dravadex.yunduoketang.view.event;

/**
 * 约课已提交
 */
public class MeetCommitEvent {
}
