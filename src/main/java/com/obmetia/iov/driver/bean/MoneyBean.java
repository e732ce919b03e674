/*
 * One page of wallet money records, reusing PageBean's paging fields. MyPackageFragment requests
 * it with a type and a page size of 10, then reads current to decide whether to replace or append.
 */
package com.obmetia.iov.driver.bean;

public class MoneyBean extends PageBean<MoneyBean.RecordsBean> {
    public static class RecordsBean {
        /**
         * 2订单收入,3提现,4提现失败退款,6订单结算
         */
        private int resource;
        private boolean income;
        private double money;
        private long time;

        public int getResource() {
            return resource;
        }

        public boolean isIncome() {
            return income;
        }

        public double getMoney() {
            return money;
        }

        public long getTime() {
            return time;
        }
    }
}
