/*
 * Mutable event holder for one order id kept as a string, unlike the int ids in the order beans.
 */
package com.obmetia.iov.driver.bean;

/**
 * 配送中订单的id
 */
public class EventOrderId {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
