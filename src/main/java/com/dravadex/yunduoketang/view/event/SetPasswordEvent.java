package com.dravadex.yunduoketang.view.event;

/**
 * 设置密码完成
 */
public class SetPasswordEvent {
}
