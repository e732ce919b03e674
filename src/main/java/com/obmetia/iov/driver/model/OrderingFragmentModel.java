/*
 * Supports an order-list screen: it pages orders by status, deletes an order after confirmation,
 * picks and uploads one image, and attaches an uploaded image URL to an order. Every request
 * reports through OrderingInterface rather than returning a value. Only one upload and one list
 * request are kept at a time. Starting a new one disposes the previous one, so a slow earlier
 * response cannot overwrite newer results. A successful delete resets the PageView to page 1 and
 * calls getData again.
 */
package com.obmetia.iov.driver.model;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.luck.picture.lib.PictureSelector;
import com.obmetia.iov.driver.bean.OrdersBean;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.FileUploadObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.retrofit.UploadFileRequestBody;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.driver.view.PageView;
import com.obmetia.iov.zyc.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class OrderingFragmentModel  {
    private OrderingInterface orderingInterface;
    public OrderingFragmentModel(OrderingInterface orderingInterface){
        this.orderingInterface=orderingInterface;
    }
    /**
     * Latest upload and list-request subscriptions; each is null until its first request
     * subscribes.
     */
    Disposable uploadDisposable;
    Disposable ordersDisposable;

    /**
     * 打开相册
     */
    public void SelectPicture(Activity activity, int type){
        // One image, camera allowed, compressed and not cropped. The result returns to activity
        // under request code 188, so the handler there must match that code.
        int requestCode=188;
        PictureSelector.create(activity)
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
                .forResult(requestCode,type);
    }

    public void upLoadPicture(String imagePath){
        // Cancels the previous upload so that only the newest image reports progress and results.
        if (uploadDisposable!=null)
            uploadDisposable.dispose();
        File file = new File(imagePath);
        FileUploadObserver<ResponseBody> fileUploadObserver = new FileUploadObserver<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                uploadDisposable=d;
            }

            @Override
            public void onUpLoadSuccess(ResponseBody responseBody) {
                orderingInterface.upLoadSuccess(responseBody);
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                orderingInterface.upLoadFail("上传失败");
            }

            @Override
            public void onProgress(int progress) {
                orderingInterface.upLoading(progress);
            }
        };
        // The same observer is handed to the request body and also subscribed below, so progress
        // and outcome reach one set of callbacks.
        UploadFileRequestBody uploadImg = new UploadFileRequestBody(file, fileUploadObserver);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), uploadImg);
        // Uploaded on io and observed on the main thread, so interface callbacks can update views.
        RetrofitFactory.getInstance().upload(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileUploadObserver);
    }

    public interface OrderingInterface{
        void upLoadSuccess(ResponseBody responseBody);

        void upLoadFail(String message);

        void upLoading(int progress);

        void getDataFail(String message);

        void getDataSuccess(OrdersBean data);

        void confirmSuccess();

        void confirmFail(String message);

        void sureDelete(String orderId);
    }

    public void getData(Context context,int status, PageView pageView){
        // Dropping the earlier request keeps a slow response for an old status or page from
        // arriving after the current one.
        if (ordersDisposable!=null){
            ordersDisposable.dispose();
        }
        // Requests page pageView.getLoadCurrentPage() of orders with the given status, 10 per
        // page. The page number is read at call time, so it must be set on pageView beforehand.
        RetrofitFactory.getInstance().orders(SharedPreferencesUtils.getKey(context)[0],
                status,
                pageView.getLoadCurrentPage(),
                10)
                .compose(RxSchedulers.<OrdersBean>compose())
                .subscribe(new BaseObserver<OrdersBean>(context) {
                    @Override
                    public void onSuccess(OrdersBean data) {
                        orderingInterface.getDataSuccess(data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        ordersDisposable=d;
                    }

                    @Override
                    public void onFail(int code, String message) {
                        orderingInterface.getDataFail(message);
                    }

                    @Override
                    public void onError(String message) {
                        orderingInterface.getDataFail(message);
                    }
                });
    }

    public void deleteOrder(Context context,String orderId, PageView pageView, int status){
        RetrofitFactory.getInstance().deleteOrder(orderId, SharedPreferencesUtils.getKey(context)[0])
                .compose(RxSchedulers.<Boolean>compose())
                .subscribe(new BaseObserver<Boolean>(context) {
                    @Override
                    public void onSuccess(Boolean data) {
                        // On true the page is reset to 1 and the same status is reloaded, so the
                        // list is rebuilt from its first page. On false only a failure toast is
                        // shown.
                        if (data){
                            pageView.setLoadCurrentPage(1);
                            getData(context,status,pageView);
                            MyUtils.showToast(context,"删除成功");
                        }else {
                            MyUtils.showToast(context,"删除失败");
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        MyUtils.showToast(context,message);
                    }

                    @Override
                    public void onError(String message) {
                        MyUtils.showToast(context,message);
                    }
                });
    }

    public void imgToOrder(Context context, String url,String orderId){
        // Links url to orderId using the first stored key entry. Both failure kinds go to
        // confirmFail with the message.
        RetrofitFactory.getInstance().uploadToOrder(orderId, SharedPreferencesUtils.getKey(context)[0],url)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>(context) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        orderingInterface.confirmSuccess();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        orderingInterface.confirmFail(message);
                    }

                    @Override
                    public void onError(String message) {
                        orderingInterface.confirmFail(message);
                    }
                });
    }

    public void showDialogTips(Context context, String orderId) {
        // Confirmation dialog for deleting orderId. The positive button only hands orderId to
        // sureDelete, leaving the deletion to the interface implementer, and the negative button
        // just closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper
                (context, R.style.dialog));
        AlertDialog dialog = builder.create();
        // 设置对话框消息
        builder.setMessage("确认删除订单吗?");
        // 设置确定按钮
        builder.setPositiveButton("确定", (dialogInterface, which) -> {
            orderingInterface.sureDelete(orderId);
            dialog.dismiss();
        });
        // 设置取消按钮
        builder.setNegativeButton("取消", (dialogInterface, which) -> dialog.dismiss());
        builder.show();
    }
}
