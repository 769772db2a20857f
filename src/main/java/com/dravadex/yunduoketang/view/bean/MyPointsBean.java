/*
 * The points history, in the same shape as the balance history in MyMoneyBean: groups by month,
 * each with its month key, the month's obtained and used totals, and the individual changes. The
 * totals come as sent; nothing here sums the entries.
 */
package com.dravadex.yunduoketang.view.bean;

import java.util.List;

/**
 * 积分明细，按月分组
 */
public class MyPointsBean {
    List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        String yearMonth; // 如 2020-05
        ExtralMapBean extralMap;
        List<DataListBean> dataList;

        public String getYearMonth() {
            return yearMonth;
        }

        public ExtralMapBean getExtralMap() {
            return extralMap;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        /**
         * 当月获得与使用合计
         */
        public static class ExtralMapBean {
            double obtain;
            double use;

            public double getObtain() {
                return obtain;
            }

            public double getUse() {
                return use;
            }
        }

        /**
         * 一条积分变动，amount 正数为获得、负数为使用
         */
        public static class DataListBean {
            String title;
            String createTime;
            /**
             * The sign gives the direction: 50 means 50 points obtained, while -10 means 10 points
             * used.
             */
            double amount;

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getAmount() {
                return amount;
            }
        }
    }
}
