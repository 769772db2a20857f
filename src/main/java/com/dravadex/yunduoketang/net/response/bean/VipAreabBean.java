package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * Answer of vip/myVip and vip/vipArea: the user's VIP state and the school's VIP levels.
 */
public class VipAreabBean {
    private int isVip;
    private int memberStatus;
    private int userMemberId;
    private int memberBuyLength;
    private int limitDay;
    private String vipEndDate;
    private double ljxf;
    private CompanyMemberConfig companyMemberConfig;
    private List<CompanyMemberLevelAndLevelDetial> companyMemberLevelAndLevelDetial;

    public int getIsVip() {
        return isVip;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public int getUserMemberId() {
        return userMemberId;
    }

    public int getMemberBuyLength() {
        return memberBuyLength;
    }

    public int getLimitDay() {
        return limitDay;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public double getLjxf() {
        return ljxf;
    }

    public CompanyMemberConfig getCompanyMemberConfig() {
        return companyMemberConfig;
    }

    public List<CompanyMemberLevelAndLevelDetial> getCompanyMemberLevelAndLevelDetial() {
        return companyMemberLevelAndLevelDetial;
    }

    /**
     * How the school makes members: becomeMember 1 by what they spend, 0 by buying a level.
     */
    public static class CompanyMemberConfig {
        private int becomeMember;
        private String memberPageBanner;

        public int getBecomeMember() {
            return becomeMember;
        }

        public String getMemberPageBanner() {
            return memberPageBanner;
        }
    }

    /**
     * A VIP level: its discount (in tenths), the spending that reaches it, and what it costs to buy
     * (openWay 1: given by the school only).
     */
    public static class CompanyMemberLevelAndLevelDetial {
        private int id;
        private String vipName;
        private String ico;
        private double discount;
        private int consumption;
        private int openWay;
        private List<Cmld> cmld;

        public int getId() {
            return id;
        }

        public String getVipName() {
            return vipName;
        }

        public String getIco() {
            return ico;
        }

        public double getDiscount() {
            return discount;
        }

        public int getConsumption() {
            return consumption;
        }

        public int getOpenWay() {
            return openWay;
        }

        public List<Cmld> getCmld() {
            return cmld;
        }
    }

    /**
     * A way to buy a VIP level (a length of time at a price).
     */
    public static class Cmld {
        private int id;
        private String name;
        private double price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }
    }
}
