/*
 * Turns each server reply into one of three callbacks. onSuccess gets the data when the envelope
 * code is 200, and onFail gets the code and message for any other code. onError gets a readable
 * message when the request itself fails. onSubscribe and onComplete do nothing.
 */
package com.obmetia.iov.driver.retrofit;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.obmetia.iov.driver.bean.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * code 200 交给 onSuccess,其他 code(如401 授权失败)交给 onFail,网络或解析错误交给 onError
 */
public abstract class BaseObserver<T> implements Observer<BaseBean<T>> {

    public BaseObserver(Context context) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseBean<T> bean) {
        if (bean.getCode() == 200) {
            onSuccess(bean.getData());
        } else {
            onFail(bean.getCode(), bean.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            // HttpException carries the HTTP status, so a 502 reply gives 服务器错误(502).
            onError("服务器错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            onError("数据解析错误");
        } else if (e instanceof IOException) {
            onError("网络连接失败,请检查网络");
        } else {
            // A throwable without a message yields the text "null".
            onError(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    public abstract void onFail(int code, String message);

    public abstract void onError(String message);
}
