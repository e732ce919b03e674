/*
 * Holds the customer-service phone number that GetOrderDetailActivityModel.getService passes to
 * its listener.
 */
package com.obmetia.iov.driver.bean;

public class EnterpriseBean {
    private String servicePhone;

    public String getServicePhone() {
        return servicePhone;
    }
}
