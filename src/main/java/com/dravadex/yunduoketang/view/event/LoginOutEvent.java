package com.dravadex.yunduoketang.view.event;

/**
 * 退出登录
 */
public class LoginOutEvent {
}
