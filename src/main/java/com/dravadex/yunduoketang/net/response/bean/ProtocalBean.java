package com.dravadex.yunduoketang.net.response.bean;

/**
 * The agreement that a course package asks its buyers to sign.
 */
public class ProtocalBean {
}
