/*
 * Eight boolean switches, each labelled by its comment as a login or registration element, with a
 * setter and a getter for each. Every switch reads false until it is set.
 */
package com.dravadex.yunduoketang.view.bean;

public class NewLoginStatus {
    private boolean poneLogin;//短信验证码登录
    private boolean passWord;//密码
    private boolean passWordConfirm;//确认密码
    private boolean username;//用户名
    private boolean verifyCode;//图形验证码
    private boolean forgotPWD;//忘记密码
    private boolean toLogin;//去登录
    private boolean protocol;//服务协议

    /**
     * The setters are independent of one another and enforce no combination rule, so, for example,
     * poneLogin and passWord can both be true at once.
     */
    public void setForgotPWD(boolean forgotPWD) {
        this.forgotPWD = forgotPWD;
    }

    public void setPassWord(boolean passWord) {
        this.passWord = passWord;
    }

    public void setPassWordConfirm(boolean passWordConfirm) {
        this.passWordConfirm = passWordConfirm;
    }

    public void setPoneLogin(boolean poneLogin) {
        this.poneLogin = poneLogin;
    }

    public void setProtocol(boolean protocol) {
        this.protocol = protocol;
    }

    public void setToLogin(boolean toLogin) {
        this.toLogin = toLogin;
    }

    public void setUsername(boolean username) {
        this.username = username;
    }

    public void setVerifyCode(boolean verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * The getter keeps the field's spelling, poneLogin, so any rename has to change the field,
     * setter and getter together.
     */
    public boolean isPoneLogin() {
        return poneLogin;
    }

    public boolean isPassWord() {
        return passWord;
    }

    public boolean isPassWordConfirm() {
        return passWordConfirm;
    }

    public boolean isUsername() {
        return username;
    }

    public boolean isVerifyCode() {
        return verifyCode;
    }

    public boolean isForgotPWD() {
        return forgotPWD;
    }

    public boolean isToLogin() {
        return toLogin;
    }

    public boolean isProtocol() {
        return protocol;
    }
}
