/*
 * Backs the main screen: it fetches a summary for the current location and the user's avatar and
 * car plate, checks for an app update and, when the user accepts, downloads the installer.
 * Location arrives through setLocation, which stores lat and lng and triggers getData.
 * postLocation sends a point for an order separately and does not touch those fields. checkUpdate
 * keeps the update text and link in fields that clickTipsButton reads later when the dialog button
 * is pressed. Results go to MainInterface, and download errors travel through a HandlerHolder to
 * handlerMessage to be shown as a toast.
 */
package com.obmetia.iov.driver.model;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.ljd.retrofit.progress.ProgressHelper;
import com.obmetia.iov.driver.activity.MainActivity;
import com.obmetia.iov.driver.bean.CountBean;
import com.obmetia.iov.driver.bean.MyCarBean;
import com.obmetia.iov.driver.bean.RxUpdate;
import com.obmetia.iov.driver.bean.UserBean;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.rxjava.MyObserver;
import com.obmetia.iov.driver.utils.HandlerUtils;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.driver.view.TipsDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MainActivityModel implements TipsDialog.ClickTipsInterface,HandlerUtils.OnReceiveMessageListener {
    private MainInterface mainInterface;
    /**
     * Used for the lifecycle binding, the download and the error toast.
     */
    private MainActivity mainActivity;
    /**
     * Both start at 0, which hasLocation treats as "no fix yet".
     */
    private double lat;
    private double lng;
    /**
     * Receives error messages from the download observer and passes them to handlerMessage.
     */
    private HandlerUtils.HandlerHolder handlerHolder;
    /**
     * Handles of the summary, update-check, download and user requests, kept for dispose. getPlate
     * and postLocation are not tracked.
     */
    private Disposable disposableData;
    private Disposable disposableUpdate;
    private Disposable disposableDownLoad;
    private Disposable disposableUser;
    public MainActivityModel(MainInterface mainInterface, MainActivity mainActivity){
        this.mainInterface=mainInterface;
        this.mainActivity=mainActivity;
        handlerHolder=new HandlerUtils.HandlerHolder(this);
    }
    public interface MainInterface{
        void onSuccess(CountBean data);
        void onFail(String message);
        void setHead(String headUrl);
        void setPlate(String plate);
    }

    /**
     * Returns false while either coordinate is exactly 0, so a fix of latitude 31.2 and longitude
     * 0.0 also reads as no location.
     */
    public boolean hasLocation(){
        return lat!=0&&lng!=0;
    }

    public void setLocation(double latitude, double longitude,Context context){
        MyUtils.logErroInformation("jinlai");
        // Each new fix replaces the stored coordinates, and the summary is refreshed with them
        // immediately.
        lat=latitude;
        lng=longitude;
        getData(context);
    }

    public void getData(Context context){
        // Sends the first stored key entry with the current lat and lng. If called before any fix,
        // it sends 0 for both.
        RetrofitFactory.getInstance().count(SharedPreferencesUtils.getKey(context)[0],lat,lng)
                .compose(RxSchedulers.<CountBean>compose())
                .subscribe(new BaseObserver<CountBean>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposableData=d;
                    }

                    @Override
                    public void onSuccess(CountBean data) {
                        mainInterface.onSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        mainInterface.onFail(message);
                    }

                    @Override
                    public void onError(String message) {
                        mainInterface.onFail(message);
                    }
                });
    }

    /**
     * Update state written by checkUpdate and read by clickTipsButton: isUpdate marks a pending
     * offer, des holds the log text, url the download link, and tipsDialog the dialog being shown.
     */
    boolean isUpdate;
    String des="";
    String url="";
    TipsDialog tipsDialog;
    public void checkUpdate(Context context){
        RetrofitFactory.getInstance()
                .updateVersion(MyUtils.getVersionCode(context),SharedPreferencesUtils.getKey(context)[0])
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<RxUpdate>(context){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposableUpdate=d;
                    }

                    @Override
                    public void onSuccess(RxUpdate data) {
                        // Update code 1 is a forced update: it is titled "强制更新", cannot be
                        // cancelled and has its close icon hidden. Code 2 is optional and can be
                        // closed. Any other code shows nothing and leaves isUpdate unchanged.
                        if (data.getUpdate()==1||data.getUpdate()==2){
                            isUpdate=true;
                            des=data.getAppVersionVO().getUpdateLog();
                            url=data.getAppVersionVO().getDownloadUrl();
                            tipsDialog=new TipsDialog(context);
                            String title=data.getUpdate()==1?"强制更新":"版本更新";
                            // Passing this registers clickTipsButton as the dialog's button
                            // handler.
                            tipsDialog.initDialog(title, des,MainActivityModel.this);
                            tipsDialog.button.setText("下载更新");
                            if (data.getUpdate()==1){
                                tipsDialog.setCancelable(false);
                                tipsDialog.img_cancel.setVisibility(View.GONE);
                            }
                            tipsDialog.show();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    @Override
    public void clickTipsButton() {
        // Without a prior update offer, the button only dismisses the dialog.
        if (isUpdate){
            // Emits a single item through RxSchedulers.lifecycle(mainActivity), so starting the
            // download is tied to that activity's lifecycle binding.
            Observable.create(e -> {
                e.onNext(1);
            }).compose(RxSchedulers.lifecycle(mainActivity))
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            String baseName = "版本更新";

                            // Both subscribe and observe on io, so outPutApk writes the response
                            // stream off the main thread.
                            RetrofitFactory.getDownLoadInstance(mainActivity, baseName,des).downloadFile(url)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribe(new MyObserver<ResponseBody>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            super.onSubscribe(d);
                                            disposableDownLoad=d;
                                        }

                                        @Override
                                        public void onNext(ResponseBody responseBody) {
                                            super.onNext(responseBody);
                                            ProgressHelper.outPutApk(responseBody.byteStream(),mainActivity);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            // This runs on an io thread, so the error text is
                                            // posted to handlerHolder as a message with what 0
                                            // instead of being shown as a toast here.
                                            Message message=new Message();
                                            message.what=0;
                                            message.obj=e.toString();
                                            handlerHolder.sendMessage(message);
                                        }
                                    });
                        }
                    });
        }
        // Dismisses in both branches. It relies on tipsDialog having been created by checkUpdate,
        // which is also where this callback is registered.
        tipsDialog.dismiss();
    }

    public void getUser(Context context){
        RetrofitFactory.getInstance()
                .getUserInfo(SharedPreferencesUtils.getKey(context)[0])
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserBean>(context){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposableUser=d;
                    }

                    @Override
                    public void onSuccess(UserBean data) {
                        // The avatar path is prefixed with RetrofitFactory.imgUrl, then saved to
                        // shared preferences and pushed to setHead. Failures in this request are
                        // ignored.
                        SharedPreferencesUtils.changeAvatar(RetrofitFactory.imgUrl + data.getAvatar(),context);
                        mainInterface.setHead(RetrofitFactory.imgUrl + data.getAvatar());
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    public void getPlate(Context context){
        RetrofitFactory.getInstance()
                .myCar(SharedPreferencesUtils.getKey(context)[0])
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MyCarBean>(context){

                    @Override
                    public void onSuccess(MyCarBean data) {
                        // Pushes the plate string from getPn. Failures are silent.
                        mainInterface.setPlate(data.getPn());
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }
    @Override
    public void handlerMessage(Message msg) {
        // msg.obj holds the exception text set by the download observer.
        MyUtils.showToast(mainActivity,msg.obj.toString());
    }

    public void postLocation(String orderId, double lng, double lat, Context context){
        // The parameters shadow the fields, so the stored lat and lng stay unchanged. For example,
        // lng 121.5 and lat 31.2 produce a JSON body with "lng":121.5 and "lat":31.2, sent as
        // application/json together with the order id and the first stored key entry.
        HashMap<String, Object> map = new HashMap<>();
        map.put("lng",lng);
        map.put("lat",lat);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitFactory.getInstance()
                .locuspoint(orderId,SharedPreferencesUtils.getKey(context)[0],requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>(context) {
                    @Override
                    public void onSuccess(Boolean data) {
                        // Only success is logged; both failure callbacks do nothing.
                        MyUtils.logInformation("上传成功："+lng+"---"+lat);
                    }

                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onFail(int code, String message) {

                    }
                });
    }

    /**
     * Each handle is null until its request subscribes, hence the checks. Calling this more than
     * once does no harm, because disposing an already disposed Disposable has no effect.
     */
    public void dispose() {
        if (disposableData != null) {
            disposableData.dispose();
        }
        if (disposableUpdate != null) {
            disposableUpdate.dispose();
        }
        if (disposableDownLoad != null) {
            disposableDownLoad.dispose();
        }
        if (disposableUser != null) {
            disposableUser.dispose();
        }
    }
}
