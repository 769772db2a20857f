package com.dravadex.yunduoketang.view.event;

/**
 * 去登录
 */
public class ToLoginEvent {
}
