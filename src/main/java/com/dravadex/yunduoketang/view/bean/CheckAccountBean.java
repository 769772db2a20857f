/*
 * Response holder carrying a message and two int flags that report whether a mobile number or a
 * user name already exists.
 */
package com.dravadex.yunduoketang.view.bean;

/**

 用户是否存在的bean

 */

public class CheckAccountBean {

    private String msg;
    private int mobileExist;
    private int userNameExist;

    public String getMsg() {
        return msg;
    }

    public int getMobileExist() {
        return mobileExist;
    }

    public int getUserNameExist() {
        return userNameExist;
    }


}
