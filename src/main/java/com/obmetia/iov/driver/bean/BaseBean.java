/*
 * Envelope for server replies with a code, a message and typed data; upload() parses a raw body
 * into one with String data.
 */
package com.obmetia.iov.driver.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import okhttp3.ResponseBody;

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

    /**
     * 上传文件的返回: data 为图片路径;读不出时为 null
     */
    public static BaseBean<String> upload(ResponseBody responseBody) {
        try {
            // The anonymous TypeToken keeps the String type argument that a plain class literal
            // would lose; string() reads the whole body, so it can be parsed only once.
            return new Gson().fromJson(responseBody.string(), new TypeToken<BaseBean<String>>() {
            }.getType());
        } catch (IOException | JsonParseException e) {
            // Read or parse failures give null, so callers must check before calling getData().
            return null;
        }
    }
}
