/*
 * Holds the profile of one user in thirteen fields: names, contact strings, identity strings, an
 * int integralRemaining and a double recharge. The thirteen-argument constructor takes them in
 * field order, and each setter replaces one value with no validation.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * The logged-in user.
 */
public class UserInfo {
    /**
     * Boxed, so null until it is assigned; after the no-arg constructor every String field is also
     * null and both numbers are 0.
     */
    private Long id;
    private String username;
    private String name;
    private String nickName;
    private String mobile;
    private String email;
    private String headPicMax;
    private String userSign;
    /**
     * identityTypeCode and identityId are separate strings, and the class does not check that they
     * agree with each other.
     */
    private String identityTypeCode;
    private String identityId;
    private String hkAddress;
    /**
     * An int, so it cannot hold fractions, and nothing here stops it from going negative.
     */
    private int integralRemaining;
    /**
     * A double, so decimal amounts are stored in binary floating point and may not add up exactly;
     * for example, 0.1 + 0.2 yields 0.30000000000000004.
     */
    private double recharge;

    public UserInfo() {
    }

    public UserInfo(Long id, String username, String name, String nickName, String mobile, String email, String headPicMax, String userSign, String identityTypeCode, String identityId, String hkAddress, int integralRemaining, double recharge) {
        this.id = id;
        this.username = username;
        this.name = name;
        this.nickName = nickName;
        this.mobile = mobile;
        this.email = email;
        this.headPicMax = headPicMax;
        this.userSign = userSign;
        this.identityTypeCode = identityTypeCode;
        this.identityId = identityId;
        this.hkAddress = hkAddress;
        this.integralRemaining = integralRemaining;
        this.recharge = recharge;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadPicMax() {
        return headPicMax;
    }

    public void setHeadPicMax(String headPicMax) {
        this.headPicMax = headPicMax;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getIdentityTypeCode() {
        return identityTypeCode;
    }

    public void setIdentityTypeCode(String identityTypeCode) {
        this.identityTypeCode = identityTypeCode;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getHkAddress() {
        return hkAddress;
    }

    public void setHkAddress(String hkAddress) {
        this.hkAddress = hkAddress;
    }

    public int getIntegralRemaining() {
        return integralRemaining;
    }

    public void setIntegralRemaining(int integralRemaining) {
        this.integralRemaining = integralRemaining;
    }

    public double getRecharge() {
        return recharge;
    }

    public void setRecharge(double recharge) {
        this.recharge = recharge;
    }
}
