/*
 * Drives the password-reset code flow: sending an SMS code to the entered number, checking a code,
 * and running a 60-second countdown on the send button. setBtnCode must run first, because it
 * builds the click stream whose subscription, held in disposables, both throttles clicks and
 * counts down through timeConsumer. A failed send or an invalid number disposes that subscription
 * and resubscribes to a fresh stream, which stops the countdown and lets the button be clicked
 * again at once. Successful steps are reported through ForgetInterface, and errors become toasts.
 */
package com.obmetia.iov.driver.model;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.obmetia.iov.driver.activity.BaseActivity;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.MyUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ForgetActivityModel{
    private ForgetInterface forgetInterface;
    /**
     * The button whose text and clickability are changed by the countdown and failure paths.
     */
    private TextView btnCode;
    /**
     * Current subscription to mObservableCountTime; it is replaced on every reset.
     */
    private Disposable disposables;
    private Observable<Long> mObservableCountTime;

    public ForgetActivityModel(ForgetInterface forgetInterface,TextView btnCode){
        this.forgetInterface=forgetInterface;
        this.btnCode=btnCode;
    }
    public interface ForgetInterface{
        void sendCodeSuccess();
        void checkCodeSuccess();
    }
    /**
     * 获取验证码
     */
    public void sendCode(EditText telephoneEdt, Context context){
        // Sends the number exactly as typed, without trimming. Both failure kinds go to
        // getCodeFail, which relies on setBtnCode having already run.
        RetrofitFactory.getInstance()
                .sendCode(telephoneEdt.getText().toString())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>(context){
                               @Override
                               public void onSuccess(Boolean data) {
                                    forgetInterface.sendCodeSuccess();
                               }
                               @Override
                               public void onFail(int code, String message) {
                                   getCodeFail(context,btnCode,message);
                               }

                           @Override
                           public void onError(String message) {
                               getCodeFail(context, btnCode,message);
                           }
                       }
                );
    }

    public void checkCode(String telephone,String code,Context context) {
        // Only a success reaches the interface, so the caller moves on only from checkCodeSuccess.
        // Both failure kinds just show the message as a toast.
        RetrofitFactory.getInstance()
                .checkCode(telephone,code)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>(context) {
                    @Override
                    public void onSuccess(Boolean data) {
                        forgetInterface.checkCodeSuccess();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        MyUtils.showToast(context, message);
                    }

                    @Override
                    public void onError(String message) {
                        MyUtils.showToast(context, message);
                    }
                });
    }

    /**
     * 发送短信配置60s定时
     * @param btnCode
     * @param context
     * @param telephoneEdt
     */
    public void setBtnCode(TextView btnCode, BaseActivity context, EditText telephoneEdt){
        // throttleFirst lets the first click through and ignores further clicks for the next 60
        // seconds. Each accepted click is flatMapped into a 1-second interval limited to 60 ticks,
        // which feeds timeConsumer.
        mObservableCountTime = RxView.clicks(btnCode).throttleFirst(60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> {
                    // A valid number disables the button and sends the code. An invalid one resets
                    // the subscription so the throttle window starts over, and it restores the
                    // button label.
                    if (MyUtils.isMobile(telephoneEdt.getText().toString())) {
                        btnCode.setClickable(false);
                        sendCode(telephoneEdt,context);
                    } else{
                        MyUtils.showToast(context, "手机号码格式错误!");
                        disposables.dispose();
                        disposables = mObservableCountTime.subscribe(timeConsumer);
                        btnCode.setClickable(true);
                        btnCode.setText("发送验证码");
                    }
                    return Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .take(60);
                })
                .compose(RxSchedulers.lifecycle(context));

        // Stored so that getCodeFail and the invalid-number branch can dispose it.
        disposables = mObservableCountTime.subscribe(timeConsumer);
    }

    //获取验证码失败
    private void getCodeFail(Context context, TextView btnCode, String message) {
        // Disposing ends the running countdown. Resubscribing builds a fresh click stream whose
        // throttle has not started yet, so the user can retry immediately.
        MyUtils.showToast(context, message);
        disposables.dispose();
        disposables = mObservableCountTime.subscribe(timeConsumer);
        btnCode.setClickable(true);
        btnCode.setText("发送验证码");
    }

    Consumer<Long> timeConsumer = count -> {
        // interval counts up from 0, and take(60) stops after count 59. Count 0 shows "59s" and
        // count 58 shows "1s". Count 59 gives 60 - 60 = 0, which re-enables the button and
        // restores its label.
        if (60 - (count + 1) == 0) {
            btnCode.setClickable(true);
            btnCode.setText("发送验证码");
        } else{
            btnCode.setText(60 - (count + 1) + "s");
        }
    };
}
