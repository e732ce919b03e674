/*
 * Supplies the thread and lifecycle transformers that request chains apply with compose.
 */
package com.obmetia.iov.driver.retrofit;

import com.obmetia.iov.driver.bean.BaseBean;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * 请求在io线程,结果回到主线程
     */
    public static <T> ObservableTransformer<BaseBean<T>, BaseBean<T>> compose() {
        // subscribeOn runs the HTTP call on the io pool, and observeOn delivers onNext and onError
        // on the main thread, so BaseObserver callbacks may update views.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 页面销毁时结束
     */
    public static <T> ObservableTransformer<T, T> lifecycle(RxAppCompatActivity activity) {
        // RxLifecycle ends the stream at the event opposite to the one where it was subscribed,
        // for example onDestroy for a subscription made in onCreate.
        return activity.bindToLifecycle();
    }
}
