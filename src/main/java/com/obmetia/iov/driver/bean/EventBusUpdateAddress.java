/*
 * Event object carrying an updated list of an order's delivery points together with the amounts
 * shown with them. It is a plain mutable holder: a sender fills it through the setters and
 * receivers read the same values. The setter stores the list reference itself, so the list is
 * shared with whoever set it.
 */
package com.obmetia.iov.driver.bean;

import java.util.List;

/**
 * 联单配送点状态更新事件
 */
public class EventBusUpdateAddress {
    private List<DestinationsBean> destinationsBeanList;
    private float total;
    private float operator;
    private boolean agency;
    private float agencyAmount;

    public List<DestinationsBean> getDestinationsBeanList() {
        return destinationsBeanList;
    }

    public void setDestinationsBeanList(List<DestinationsBean> destinationsBeanList) {
        this.destinationsBeanList = destinationsBeanList;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getOperator() {
        return operator;
    }

    public void setOperator(float operator) {
        this.operator = operator;
    }

    public boolean isAgency() {
        return agency;
    }

    public void setAgency(boolean agency) {
        this.agency = agency;
    }

    public float getAgencyAmount() {
        return agencyAmount;
    }

    public void setAgencyAmount(float agencyAmount) {
        this.agencyAmount = agencyAmount;
    }
}
