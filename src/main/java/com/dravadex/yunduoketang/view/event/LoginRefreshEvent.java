package com.dravadex.yunduoketang.view.event;

/**
 * 登录成功后刷新登录页
 */
public class LoginRefreshEvent {
}
