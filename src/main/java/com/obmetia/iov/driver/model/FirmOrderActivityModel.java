/*
 * Lets a user pick one gallery or camera image, uploads it as a multipart "file" part, and submits
 * an order's finish request. Every outcome is reported through FirmOrderInterface rather than
 * returned. Up to three images are handled side by side. The int type (1, 2 or 3) picks which
 * stored Disposable tracks that upload, and it is echoed back in each upload callback so the
 * caller can tell which image a progress, success or failure belongs to.
 */
package com.obmetia.iov.driver.model;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.FileUploadObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.retrofit.UploadFileRequestBody;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class FirmOrderActivityModel {
    /**
     * Receiver for all results. It is set once in the constructor and called from the observer
     * callbacks below.
     */
    FirmOrderInterface firmOrderInterface;
    /**
     * One in-flight upload handle per image slot: uploadDisposable1 belongs to type 1, and
     * likewise for 2 and 3. Each stays null until that slot's first upload subscribes.
     */
    Disposable uploadDisposable1;
    Disposable uploadDisposable2;
    Disposable uploadDisposable3;
    public FirmOrderActivityModel(FirmOrderInterface firmOrderInterface){
        this.firmOrderInterface=firmOrderInterface;
    }
    public interface FirmOrderInterface{

        void confirmSuccess();

        void confirmFail(String message);

        void upLoadSuccess(ResponseBody responseBody, int type);

        void upLoadFail(String message, int type);

        void upLoading(int progress, int type);
    }
    /**
     * 打开相册
     * @param img
     * @param context
     * @param type 1图片1,2图片2,3图片3
     */
    public void SelectPicture(ImageView img, Activity context, int type){
        // Opens the picker for exactly one image, with the camera tile enabled, compression on and
        // cropping off. The chosen file comes back to context under request code 188, so the
        // caller's result handler must match that code.
        PictureSelector.create(context)
                .openGallery(1)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)// 是否压缩
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(true)
                .minimumCompressSize(100)
                .forResult(188,type);
    }

    public void upLoadPicture(String imagePath,int type){
        // Cancels any earlier upload for the same slot before starting a new one, so an older,
        // slower upload cannot report progress or success after the newer one for that type. A
        // type other than 1–3 skips this step, and its subscription is never stored below.
        switch (type){
            case 1:
                if (uploadDisposable1!=null)
                    uploadDisposable1.dispose();
                break;
            case 2:
                if (uploadDisposable2!=null)
                    uploadDisposable2.dispose();
                break;
            case 3:
                if (uploadDisposable3!=null)
                    uploadDisposable3.dispose();
                break;
        }
        File file = new File(imagePath);
        FileUploadObserver<ResponseBody> fileUploadObserver = new FileUploadObserver<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription in this type's slot so the next call for the same type
                // can cancel it.
                super.onSubscribe(d);
                switch (type){
                    case 1:
                        uploadDisposable1=d;
                        break;
                    case 2:
                        uploadDisposable2=d;
                        break;
                    case 3:
                        uploadDisposable3=d;
                        break;
                }
            }

            @Override
            public void onUpLoadSuccess(ResponseBody responseBody) {
                firmOrderInterface.upLoadSuccess(responseBody,type);
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                firmOrderInterface.upLoadFail("上传失败",type);
            }

            @Override
            public void onProgress(int progress) {
                firmOrderInterface.upLoading(progress,type);
            }
        };
        // The same observer object is given to the request body and also subscribed to the call
        // below, so progress and the final result both reach the callbacks that carry this type.
        UploadFileRequestBody uploadImg = new UploadFileRequestBody(file, fileUploadObserver);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), uploadImg);
        // The upload runs on the io scheduler and its callbacks are observed on the Android main
        // thread, so interface methods can touch views directly.
        RetrofitFactory.getInstance().upload(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileUploadObserver);
    }

    public void confirmOrder(Context context, String orderId, String plate){
        // Sends orderId, the first entry of the stored key array, and plate. Both onFail and
        // onError map to confirmFail with the message, and onSuccess does not inspect the Boolean
        // it receives.
        RetrofitFactory.getInstance()
                .finishOrder(orderId, SharedPreferencesUtils.getKey(context)[0],plate)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>(context) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        firmOrderInterface.confirmSuccess();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        firmOrderInterface.confirmFail(message);
                    }

                    @Override
                    public void onError(String message) {
                        firmOrderInterface.confirmFail(message);
                    }
                });
    }
}
