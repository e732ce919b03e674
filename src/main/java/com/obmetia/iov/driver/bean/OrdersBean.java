/*
 * One page of the driver's order list. OrderingFragment receives it through OrderingFragmentModel,
 * replaces its adapter list when current is 1 and appends the records otherwise. Each RecordsBean
 * is a summary row with its status, time, amounts, agency flags, receipt and delivery points.
 */
package com.obmetia.iov.driver.bean;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class OrdersBean extends PageBean<OrdersBean.RecordsBean> {
    public static class RecordsBean {
        private int orderId;
        private String number;
        private int status;
        private long useTime;
        private double futureAmount;
        private double totalAmount;
        private boolean agency;
        private boolean agencyPay;
        /**
         * Kept as a float, unlike the double amounts beside it, matching the float agencyAmount
         * that reaches OrderingFragment.goToAgenc.
         */
        private float agencyAmount;
        private String receipt;
        private ArrayList<DestinationsBean> destinations;

        public int getOrderId() {
            return orderId;
        }

        public String getNumber() {
            return number;
        }

        public int getStatus() {
            return status;
        }

        public long getUseTime() {
            return useTime;
        }

        public double getFutureAmount() {
            return futureAmount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public boolean isAgency() {
            return agency;
        }

        public boolean isAgencyPay() {
            return agencyPay;
        }

        public float getAgencyAmount() {
            return agencyAmount;
        }

        public String getReceipt() {
            return receipt;
        }

        public ArrayList<DestinationsBean> getDestinations() {
            return destinations;
        }
    }
}
