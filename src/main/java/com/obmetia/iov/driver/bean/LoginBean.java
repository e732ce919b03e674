/*
 * Login response holding the user's identity fields and a nested pair of keys. Only getters exist,
 * so instances are never built with values in code; the private fields are filled from outside.
 */
package com.obmetia.iov.driver.bean;

public class LoginBean {
    private String id;
    private String mobile;
    private String email;
    private String nickName;
    private KeysBean keys;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getNickName() {
        return nickName;
    }

    public KeysBean getKeys() {
        return keys;
    }

    /**
     * Access key and secret key pair returned with the login, each a string with only a getter.
     */
    public static class KeysBean {
        private String accessKey;
        private String secretKey;

        public String getAccessKey() {
            return accessKey;
        }

        public String getSecretKey() {
            return secretKey;
        }
    }
}
