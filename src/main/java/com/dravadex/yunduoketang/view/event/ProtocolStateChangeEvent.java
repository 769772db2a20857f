package com.dravadex.yunduoketang.view.event;

/**
 * 协议签署状态变化
 */
public class ProtocolStateChangeEvent {
}
