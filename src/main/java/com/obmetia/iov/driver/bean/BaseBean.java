package com.obmetia.iov.driver.bean;

/**
 * 服务器统一返回格式 {"code":200,"message":"...","data":...}
 */
public class BaseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
