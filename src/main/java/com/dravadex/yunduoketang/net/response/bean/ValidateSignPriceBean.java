/*
 * Holds a single reSign flag, false by default, with a setter and a getter.
 */
package com.dravadex.yunduoketang.net.response.bean;

public class ValidateSignPriceBean {
	boolean reSign;//reSign 为true, 表示需要重新签订
	public void setReSign(boolean reSign) {
		this.reSign = reSign;
	}
	
	public boolean isReSign() {
		return reSign;
	}
}
