/*
 * Basic profile of the signed-in user: nickname, mobile number and avatar, each a string with only
 * a getter.
 */
package com.obmetia.iov.driver.bean;

public class UserBean {
    private String nickName;
    private String mobile;
    private String avatar;

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }
}
