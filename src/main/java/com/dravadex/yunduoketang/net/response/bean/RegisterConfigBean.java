/*
 * Holds the registration options: a protocol URL plus three boxed flags saying whether
 * phone-number registration, username registration, and registration as a whole are on or off, set
 * through the constructor or setters.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.io.Serializable;

public class RegisterConfigBean implements Serializable {

    private String  protocolUrl;

    public String getProtocolUrl() {
        return protocolUrl;
    }

    /**
     * 是否开启手机号注册，1是开启，2是关闭
     */
    private Integer mobileFlag;

    /**
     * 是否开启用户名注册，1是开启，2是关闭
     */
    private Integer usernameFlag;

    /**
     * 是否关闭注册功能，1是关闭注册
     */
    private Integer closeFlag;

    public RegisterConfigBean(Integer mobileFlag, Integer usernameFlag, Integer closeFlag) {
        this.mobileFlag = mobileFlag;
        this.usernameFlag = usernameFlag;
        this.closeFlag = closeFlag;
    }

    public Integer getMobileFlag() {
        return mobileFlag;
    }

    public void setMobileFlag(Integer mobileFlag) {
        this.mobileFlag = mobileFlag;
    }

    public Integer getUsernameFlag() {
        return usernameFlag;
    }

    public void setUsernameFlag(Integer usernameFlag) {
        this.usernameFlag = usernameFlag;
    }

    public Integer getCloseFlag() {
        return closeFlag;
    }

    public void setCloseFlag(Integer closeFlag) {
        this.closeFlag = closeFlag;
    }

    /**
     * Each is-check compares its flag with 1 after auto-unboxing, so any other value returns false
     * and a null flag throws NullPointerException; for example, mobileFlag 2 gives false.
     */
    public boolean isMobileRegister(){
        return mobileFlag == 1;
    }

    public boolean isUsernameRegister(){
        return usernameFlag == 1;
    }

    public boolean isCloseRegister(){
        return closeFlag == 1;
    }
}
