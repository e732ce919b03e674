/*
 * One page of orders open for taking, reusing PageBean's paging fields. Each record gives an
 * order's id, time, urgency, futureAmount, required vehicle type and its delivery points as an
 * ArrayList of the Parcelable DestinationsBean.
 */
package com.obmetia.iov.driver.bean;

import java.util.ArrayList;

/**
 * 接单大厅
 */
public class ReceiptBean extends PageBean<ReceiptBean.RecordsBean> {
    public static class RecordsBean {
        private int orderId;
        private long time;
        private int urgency;
        private double futureAmount;
        private String carType;
        private ArrayList<DestinationsBean> destinations;

        public int getOrderId() {
            return orderId;
        }

        public long getTime() {
            return time;
        }

        public int getUrgency() {
            return urgency;
        }

        public double getFutureAmount() {
            return futureAmount;
        }

        public String getCarType() {
            return carType;
        }

        public ArrayList<DestinationsBean> getDestinations() {
            return destinations;
        }
    }
}
