/*
 * Forwards an upload's response and error from Rx, and its progress from UploadFileRequestBody, to
 * three abstract callbacks.
 */
package com.obmetia.iov.driver.retrofit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 上传文件的结果和进度,进度回到主线程
 */
public abstract class FileUploadObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    @Override
    public void onComplete() {
    }

    void onProgressChange(long bytesWritten, long contentLength) {
        // This runs on the thread that writes the request body. Multiplying before dividing keeps
        // whole percents, so 512 of 2048 bytes gives 25.
        int progress = (int) (bytesWritten * 100 / contentLength);
        // Posting to the main thread lets onProgress touch views.
        AndroidSchedulers.mainThread().scheduleDirect(() -> onProgress(progress));
    }

    public abstract void onUpLoadSuccess(T t);

    public abstract void onUpLoadFail(Throwable e);

    public abstract void onProgress(int progress);
}
