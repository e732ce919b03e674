/*
 * An Observer whose four callbacks do nothing, so subclasses override only the ones they need. An
 * error that no override handles is dropped.
 */
package com.obmetia.iov.driver.rxjava;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 只需重写用到的回调
 */
public class MyObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
