/*
 * Reports the protocol-signing state for one product: which protocol applies, its title and type,
 * the product id and type, and whether signing is pending, done or not needed. All fields are read
 * through getters only.
 */
package com.dravadex.yunduoketang.net.response.bean;

public class PayorderCheckBean {
	long  protocolId;
	String  protocolTitle;
	int signFlag;//1  未签订   2 是已经签订了  3 是不需要签订
	int protocolType;
	int productId;//商品id
	int productType;//商品类型
	int useTime;//签订协议的时间，默认为0
	public long getProtocolId() {
		return protocolId;
	}
	
	public String getProtocolTitle() {
		return protocolTitle;
	}
	
	public int getSignFlag() {
		return signFlag;
	}
	
	public int getProtocolType() {
		return protocolType;
	}

	public int getProductId() {
		return productId;
	}

	public int getProductType() {
		return productType;
	}

	public int getUseTime() {
		return useTime;
	}
}
