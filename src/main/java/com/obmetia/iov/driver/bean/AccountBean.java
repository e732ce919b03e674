/*
 * Read-only holder of an account's money and settlement amounts, whether a payment password is
 * set, and the Alipay account and name.
 */
package com.obmetia.iov.driver.bean;

public class AccountBean {
    private double money;
    private double settlementMoney;
    private boolean payPsw;
    private String alipayAccount;
    private String alipayName;

    public double getMoney() {
        return money;
    }

    public double getSettlementMoney() {
        return settlementMoney;
    }

    public boolean isPayPsw() {
        return payPsw;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayName() {
        return alipayName;
    }
}
