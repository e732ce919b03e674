/*
 * Full detail of one order as returned by GetOrderDetailActivityModel.getData. It holds timing
 * fields as long values, the contact people at both ends, price fields, an agency flag and amount,
 * the receipt, the customer comment and the delivery points. Fields are read-only from code.
 * destinations is declared as an ArrayList, as in the other order beans, so it can be passed
 * wherever an ArrayList of the Parcelable DestinationsBean is required without conversion.
 */
package com.obmetia.iov.driver.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailBean {
    private int id;
    private String number;
    private long useTime;
    private long createTime;
    private long confirmTime;
    private int urgency;
    private String linkman;
    private String phone;
    private String consignee;
    private String consigneephone;
    private String carType;
    private String customerRemark;
    private List<String> extras;
    private double futureAmount;
    private double totalAmount;
    private boolean agencyPay;
    private double agencyAmount;
    private String receipt;
    private CommentBean comment;
    /**
     * Each point's distance is measured from the lat and lng that getData sent with the detail
     * request.
     */
    private ArrayList<DestinationsBean> destinations;

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public long getUseTime() {
        return useTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public int getUrgency() {
        return urgency;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPhone() {
        return phone;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneephone() {
        return consigneephone;
    }

    public String getCarType() {
        return carType;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public List<String> getExtras() {
        return extras;
    }

    public double getFutureAmount() {
        return futureAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public boolean isAgencyPay() {
        return agencyPay;
    }

    public double getAgencyAmount() {
        return agencyAmount;
    }

    public String getReceipt() {
        return receipt;
    }

    public CommentBean getComment() {
        return comment;
    }

    public ArrayList<DestinationsBean> getDestinations() {
        return destinations;
    }

    /**
     * Customer rating of the order: an integer point score and a free-text remark.
     */
    public static class CommentBean {
        private int commentPoint;
        private String commentRemark;

        public int getCommentPoint() {
            return commentPoint;
        }

        public String getCommentRemark() {
            return commentRemark;
        }
    }
}
