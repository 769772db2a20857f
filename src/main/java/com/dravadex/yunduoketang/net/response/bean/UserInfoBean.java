/*
 * Extends the UserInfo record with extra response fields: a sign string, the violation-policy
 * switch and its text, and VIP membership data. policyStatus, policyMsg and all the membership
 * fields have setters, while sign can only be read.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.dravadex.yunduoketang.database.bean.UserInfo;

public class UserInfoBean extends UserInfo {

    String sign;

    private int policyStatus;   //是否展示违规政策 1是不展示  2是展示
    private String policyMsg;  //违规政策展示文案



    /**
     * memberId and memberStatus are ints that default to 0 when not filled, whereas memberLevel,
     * vipIsOverdue and userVipConfigIco are strings that stay null; vipIsOverdue is kept as text,
     * not as a boolean.
     */
    int memberId;
    String memberLevel;
    String vipIsOverdue;
    String userVipConfigIco;
    int memberStatus;
    public String getSign() {
        return sign;
    }

    public int getPolicyStatus() {
        return policyStatus;
    }

    public void setPolicyStatus(int policyStatus) {
        this.policyStatus = policyStatus;
    }

    public String getPolicyMsg() {
        return policyMsg;
    }

    public void setPolicyMsg(String policyMsg) {
        this.policyMsg = policyMsg;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getVipIsOverdue() {
        return vipIsOverdue;
    }

    public void setVipIsOverdue(String vipIsOverdue) {
        this.vipIsOverdue = vipIsOverdue;
    }

    public String getUserVipConfigIco() {
        return userVipConfigIco;
    }

    public void setUserVipConfigIco(String userVipConfigIco) {
        this.userVipConfigIco = userVipConfigIco;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }
}
