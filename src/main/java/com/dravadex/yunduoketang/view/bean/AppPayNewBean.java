/*
 * Carries the data behind a payment screen: the commodity, usable and unusable coupon lists,
 * supported payment types, the order, the coupon, integral and recharge settings, a package stage
 * title and company payment account details. It is a plain holder. Each field has a setter and a
 * getter that store and return it unchanged, with no validation or derived values, so any rule
 * linking the open flags, use flags and amounts lives in the callers. The nested Commodity,
 * ClassPackageStage and CompanyPayConfig are inner, non-static classes, so each can only be
 * created with an enclosing AppPayNewBean instance.
 */
package com.dravadex.yunduoketang.view.bean;

import com.dravadex.yunduoketang.net.response.bean.OrderBean;

import java.io.Serializable;
import java.util.List;

public class AppPayNewBean {
    Commodity commodity;
    /**
     * Coupons are split into two lists that the bean never reconciles, so a coupon could appear in
     * both or neither, and either list stays null until set.
     */
    List<MyCouponBean.DataBean> allowUsedCoupons;
    List<MyCouponBean.DataBean> deniedUsedCoupons;
    /**
     * Payment types are plain strings, and the bean does not restrict which values appear.
     */
    List<String> payTypeSupportList;
    ClassPackageStage classPackageStage;
    OrderBean payOrder;
    /**
     * Boxed Boolean, so it is null when never set; getCouponsOpenFlag returns it as is, and using
     * it directly in a condition then throws NullPointerException.
     */
    Boolean couponsOpenFlag;
    /**
     * Defaults to 0 when never set; the meaning of each number is not defined here.
     */
    int couponsUseWay;
    double integralNum;
    /**
     * The primitive open flags default to false, unlike the boxed use flags next to them, which
     * default to null.
     */
    boolean integralOpen;
    Boolean integralUseFlag;
    int integralMaxUse;
    /**
     * Defaults to 0 when never set, so any calculation that divides by it has to handle zero.
     */
    int integralExScae;
    int integralMaxUseScale;
    boolean rechargeOpen;
    Boolean rechargeUseFlag;
    /**
     * Stored as a double, like integralNum, so sums and comparisons are subject to binary
     * floating-point rounding.
     */
    double rechargeNum;
    CompanyPayConfig companyPayConfig;

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through the getter.
     */
    public void setAllowUsedCoupons(List<MyCouponBean.DataBean> allowUsedCoupons) {
        this.allowUsedCoupons = allowUsedCoupons;
    }

    public void setClassPackageStage(ClassPackageStage classPackageStage) {
        this.classPackageStage = classPackageStage;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public void setCompanyPayConfig(CompanyPayConfig companyPayConfig) {
        this.companyPayConfig = companyPayConfig;
    }

    public void setCouponsOpenFlag(Boolean couponsOpenFlag) {
        this.couponsOpenFlag = couponsOpenFlag;
    }

    public void setCouponsUseWay(int couponsUseWay) {
        this.couponsUseWay = couponsUseWay;
    }

    public void setDeniedUsedCoupons(List<MyCouponBean.DataBean> deniedUsedCoupons) {
        this.deniedUsedCoupons = deniedUsedCoupons;
    }

    public void setIntegralExScae(int integralExScae) {
        this.integralExScae = integralExScae;
    }

    public void setIntegralMaxUse(int integralMaxUse) {
        this.integralMaxUse = integralMaxUse;
    }

    public void setIntegralMaxUseScale(int integralMaxUseScale) {
        this.integralMaxUseScale = integralMaxUseScale;
    }

    public void setIntegralNum(double integralNum) {
        this.integralNum = integralNum;
    }

    public void setIntegralOpen(boolean integralOpen) {
        this.integralOpen = integralOpen;
    }

    public void setIntegralUseFlag(Boolean integralUseFlag) {
        this.integralUseFlag = integralUseFlag;
    }

    public void setPayOrder(OrderBean payOrder) {
        this.payOrder = payOrder;
    }

    public void setPayTypeSupportList(List<String> payTypeSupportList) {
        this.payTypeSupportList = payTypeSupportList;
    }

    public void setRechargeNum(double rechargeNum) {
        this.rechargeNum = rechargeNum;
    }

    public void setRechargeOpen(boolean rechargeOpen) {
        this.rechargeOpen = rechargeOpen;
    }

    public void setRechargeUseFlag(Boolean rechargeUseFlag) {
        this.rechargeUseFlag = rechargeUseFlag;
    }

    public boolean isIntegralOpen() {
        return integralOpen;
    }

    public double getIntegralNum() {
        return integralNum;
    }

    public Boolean getIntegralUseFlag() {
        return integralUseFlag;
    }

    public int getIntegralMaxUse() {
        return integralMaxUse;
    }

    public int getIntegralExScae() {
        return integralExScae;
    }

    public int getIntegralMaxUseScale() {
        return integralMaxUseScale;
    }

    public boolean isRechargeOpen() {
        return rechargeOpen;
    }

    public Boolean getRechargeUseFlag() {
        return rechargeUseFlag;
    }

    public double getRechargeNum() {
        return rechargeNum;
    }

    public Boolean getCouponsOpenFlag() {
        return couponsOpenFlag;
    }

    public int getCouponsUseWay() {
        return couponsUseWay;
    }

    /**
     * Returns the stored list itself, not a copy, and null if no list was set.
     */
    public List<MyCouponBean.DataBean> getAllowUsedCoupons() {
        return allowUsedCoupons;
    }

    public List<MyCouponBean.DataBean> getDeniedUsedCoupons() {
        return deniedUsedCoupons;
    }

    public List<String> getPayTypeSupportList() {
        return payTypeSupportList;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public CompanyPayConfig getCompanyPayConfig() {
        return companyPayConfig;
    }

    public OrderBean getPayOrder() {
        return payOrder;
    }

    public ClassPackageStage getClassPackageStage() {
        return classPackageStage;
    }

    /**
     * Commodity details. isHideOriginalPrice is an int rather than a boolean, so callers test it
     * against a number.
     */
    public class Commodity {

        String coverUrl;
        int sellType;//商品类型
        int isHideOriginalPrice;

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setIsHideOriginalPrice(int isHideOriginalPrice) {
            this.isHideOriginalPrice = isHideOriginalPrice;
        }

        public void setSellType(int sellType) {
            this.sellType = sellType;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getSellType() {
            return sellType;
        }

        public int getIsHideOriginalPrice() {
            return isHideOriginalPrice;
        }
    }

    /**
     * Holds only a title, which is null until setTitle is called.
     */
    public class ClassPackageStage {

        String title;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

    }

    /**
     * Bank and personal account details, each a plain string that stays null until its setter is
     * called. The image path fields are stored as given and not checked.
     */
    public class CompanyPayConfig implements Serializable {

        String bankAccountName;//银行帐户
        String bankAccountNumber;//帐号
        String bankCompanyName;//公司开户银行
        String personName;//帐户名称
        String personZfbAccount;//支付宝帐号
        String personZfbUrl;//支付宝的图片路径
        String personWxAccount;//微信帐号
        String personWxUrl;//微信的图片路径

        public void setBankAccountName(String bankAccountName) {
            this.bankAccountName = bankAccountName;
        }

        public void setBankAccountNumber(String bankAccountNumber) {
            this.bankAccountNumber = bankAccountNumber;
        }

        public void setBankCompanyName(String bankCompanyName) {
            this.bankCompanyName = bankCompanyName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public void setPersonWxAccount(String personWxAccount) {
            this.personWxAccount = personWxAccount;
        }

        public void setPersonWxUrl(String personWxUrl) {
            this.personWxUrl = personWxUrl;
        }

        public void setPersonZfbAccount(String personZfbAccount) {
            this.personZfbAccount = personZfbAccount;
        }

        public void setPersonZfbUrl(String personZfbUrl) {
            this.personZfbUrl = personZfbUrl;
        }

        public String getBankAccountName() {
            return bankAccountName;
        }

        public String getBankAccountNumber() {
            return bankAccountNumber;
        }

        public String getBankCompanyName() {
            return bankCompanyName;
        }

        public String getPersonName() {
            return personName;
        }

        public String getPersonZfbAccount() {
            return personZfbAccount;
        }

        public String getPersonZfbUrl() {
            return personZfbUrl;
        }

        public String getPersonWxAccount() {
            return personWxAccount;
        }

        public String getPersonWxUrl() {
            return personWxUrl;
        }
    }
}
