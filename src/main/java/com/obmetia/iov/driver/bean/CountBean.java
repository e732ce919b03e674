/*
 * Holds the home screen's counts and current orders; each OrdersBean can be passed between screens
 * as a Parcelable, as UnionSheetActivity does under "order". writeToParcel writes the fields, and
 * the Parcel constructor, reached through CREATOR, reads them back by position alone. Both must
 * therefore list the same fields in the same order: swapping two reads of one type silently
 * exchanges their values, and a type mismatch shifts every field after it.
 */
package com.obmetia.iov.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: 今日单数、累计单数、累计金额、是否有新消息和当前订单
 */
public class CountBean {
    private int today;
    private int total;
    private double amount;
    private boolean msgflag;
    /**
     * Returned as is by getOrders(), with no empty default.
     */
    private List<OrdersBean> orders;

    public int getToday() {
        return today;
    }

    public int getTotal() {
        return total;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isMsgflag() {
        return msgflag;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    /**
     * status 1未接单,2已接单,3到达发货点,4配送中,5待确认; type 1散单,2派单,3结合单; urgency 1预约,2紧急
     */
    public static class OrdersBean implements Parcelable {
        /**
         * An int; UnionSheetActivity turns it into a string for its extras.
         */
        private int orderId;
        private String number;
        private int status;
        private int type;
        private int urgency;
        private long time;
        private long createTime;
        /**
         * Amounts are doubles written with writeDouble, so they cross screens unchanged.
         */
        private double futureAmount;
        private double totalAmount;
        private double operatorAmount;
        private boolean agency;
        private boolean agencyPay;
        private double agencyAmount;
        private String phone;
        private String linkman;
        private String consignee;
        private String consigneephone;
        private String customerRemark;
        private String carType;
        private List<String> extras;
        /**
         * Typed ArrayList so it can go on an intent with putParcelableArrayListExtra, as
         * UnionSheetActivity does.
         */
        private ArrayList<DestinationsBean> destinations;

        /**
         * Creates an empty order with default values, for building one through the setters.
         */
        public OrdersBean() {
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUrgency() {
            return urgency;
        }

        public void setUrgency(int urgency) {
            this.urgency = urgency;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public double getFutureAmount() {
            return futureAmount;
        }

        public void setFutureAmount(double futureAmount) {
            this.futureAmount = futureAmount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public double getOperatorAmount() {
            return operatorAmount;
        }

        public boolean isAgency() {
            return agency;
        }

        public boolean isAgencyPay() {
            return agencyPay;
        }

        public double getAgencyAmount() {
            return agencyAmount;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getConsigneephone() {
            return consigneephone;
        }

        public void setConsigneephone(String consigneephone) {
            this.consigneephone = consigneephone;
        }

        public String getCustomerRemark() {
            return customerRemark;
        }

        public void setCustomerRemark(String customerRemark) {
            this.customerRemark = customerRemark;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public List<String> getExtras() {
            return extras;
        }

        public void setExtras(List<String> extras) {
            this.extras = extras;
        }

        public ArrayList<DestinationsBean> getDestinations() {
            return destinations;
        }

        /**
         * Stores the same list without copying; the argument must be an ArrayList, or the cast
         * throws ClassCastException.
         */
        public void setDestinations(List<DestinationsBean> destinations) {
            this.destinations = (ArrayList<DestinationsBean>) destinations;
        }

        /**
         * Reads in exactly the order writeToParcel writes; a new field must go in at the same
         * place in both.
         */
        protected OrdersBean(Parcel in) {
            orderId = in.readInt();
            number = in.readString();
            status = in.readInt();
            type = in.readInt();
            urgency = in.readInt();
            time = in.readLong();
            createTime = in.readLong();
            futureAmount = in.readDouble();
            totalAmount = in.readDouble();
            operatorAmount = in.readDouble();
            // A boolean comes back from one byte: 1 is written for true, and any nonzero byte
            // reads as true.
            agency = in.readByte() != 0;
            agencyPay = in.readByte() != 0;
            agencyAmount = in.readDouble();
            phone = in.readString();
            linkman = in.readString();
            consignee = in.readString();
            consigneephone = in.readString();
            customerRemark = in.readString();
            carType = in.readString();
            // Pairs with writeStringList; a null list written there comes back as null.
            extras = in.createStringArrayList();
            // Each stop is rebuilt through DestinationsBean.CREATOR, so that class must also keep
            // its own reads and writes in step.
            destinations = in.createTypedArrayList(DestinationsBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order of writes is the parcel layout that the constructor above reads back.
            dest.writeInt(orderId);
            dest.writeString(number);
            dest.writeInt(status);
            dest.writeInt(type);
            dest.writeInt(urgency);
            dest.writeLong(time);
            dest.writeLong(createTime);
            dest.writeDouble(futureAmount);
            dest.writeDouble(totalAmount);
            dest.writeDouble(operatorAmount);
            // One byte per boolean, matching the readByte calls in the constructor.
            dest.writeByte((byte) (agency ? 1 : 0));
            dest.writeByte((byte) (agencyPay ? 1 : 0));
            dest.writeDouble(agencyAmount);
            dest.writeString(phone);
            dest.writeString(linkman);
            dest.writeString(consignee);
            dest.writeString(consigneephone);
            dest.writeString(customerRemark);
            dest.writeString(carType);
            dest.writeStringList(extras);
            // Each stop is written by its own writeToParcel, after a count that the constructor's
            // createTypedArrayList reads first.
            dest.writeTypedList(destinations);
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the written fields is a file descriptor.
            return 0;
        }

        /**
         * Parcel and intent extras look this up by name, so it must stay public static final and
         * be called CREATOR.
         */
        public static final Creator<OrdersBean> CREATOR = new Creator<OrdersBean>() {
            @Override
            public OrdersBean createFromParcel(Parcel in) {
                return new OrdersBean(in);
            }

            @Override
            public OrdersBean[] newArray(int size) {
                // Returns an array of nulls of the given size, filled in by the caller.
                return new OrdersBean[size];
            }
        };
    }
}
