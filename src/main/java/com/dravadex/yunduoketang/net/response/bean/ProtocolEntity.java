/*
 * Holds one protocol document's type, title, URL and body text behind getters only, and implements
 * Serializable so the whole object can be serialized.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.io.Serializable;

public class ProtocolEntity implements Serializable {
	int protocolType;
	String protocolUrl;
	String protocolContent;
	String protocolTitle;
	public int getProtocolType() {
		return protocolType;
	}
	public String getProtocolUrl() {
		return protocolUrl;
	}
	public String getProtocolContent() {
		return protocolContent;
	}
	public String getProtocolTitle() {
		return protocolTitle;
	}
	
}
