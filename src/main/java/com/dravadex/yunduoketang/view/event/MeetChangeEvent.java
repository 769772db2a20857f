package com.dravadex.yunduoketang.view.event;

/**
 * 本地选择的约课课时变化
 */
public class MeetChangeEvent {
}
