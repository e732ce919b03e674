/*
 * Lets the user bind a new phone number by requesting an SMS verification code and then submitting
 * the number with that code. setBtnCode builds a single click stream on tv_code. Each accepted
 * click checks the number, sends the code request and starts a 60-tick, one-second countdown that
 * timeConsumer draws into tv_code. When either request fails, getCodeFail disposes the current
 * subscription and subscribes again to the same stream, which resets the button. A successful bind
 * stores the new number and shows a dialog; dismissing the dialog calls MyUtils.clearActivity and
 * finishes.
 */
package com.obmetia.iov.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.zyc.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class NewPhoneActivity extends BaseActivity {
    /**
     * The live subscription to mObservableCountTime. It is replaced each time the code button is
     * reset, so only one countdown subscription is active at a time.
     */
    private Disposable disposables;
    /**
     * Built once in setBtnCode. It must be set before any click reaches the flatMap, because the
     * reset paths subscribe to it again.
     */
    private Observable<Long> mObservableCountTime;

    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.edt_code)
    TextView edt_code;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_phone);
    }

    @Override
    public void init() {
        tv_tittle.setText("绑定新手机");
        // Runs after the content view is set because it reads tv_code.
        setBtnCode();
    }

    @OnClick(R.id.img_back)
    void back(){
        MyUtils.hideInput(this);
        finish();
    }

    @OnClick(R.id.btn_finish)
    void submit() {
        // If either field is empty, nothing is sent and no message is shown.
        if (edt_phone.getText().length()==0 || edt_code.getText().length()==0){
            return;
        }
        sendPhone();
    }

    public void setBtnCode() {
        // throttleFirst accepts one click and then drops clicks for 60 seconds, the same length as
        // the countdown. Subscribing again registers a fresh click listener with a new throttle
        // window, so a reset lets the next click through at once.
        mObservableCountTime = RxView.clicks(tv_code)
                .throttleFirst(60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, Observable<Long>>() {
                    @Override
                    public Observable<Long> apply(Object o) throws Exception {
                        // Only a number that passes MyUtils.isMobile disables the button and
                        // triggers sendCode. Otherwise the stream is disposed and resubscribed, so
                        // the throttle is cleared and the label is restored.
                        if (MyUtils.isMobile(edt_phone.getText().toString())) {
                            tv_code.setClickable(false);
                            sendCode(NewPhoneActivity.this);
                        } else {
                            MyUtils.showToast(NewPhoneActivity.this, "手机号码格式错误!");
                            disposables.dispose();
                            disposables = mObservableCountTime.subscribe(timeConsumer);
                            tv_code.setClickable(true);
                            tv_code.setText("发送验证码");
                        }
                        // Emits ticks 0 through 59 on the main thread, one per second, then
                        // completes.
                        return Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .take(60);
                    }
                }).compose(RxSchedulers.<Long>lifecycle(this));
        disposables = mObservableCountTime.subscribe(timeConsumer);
    }

    Consumer<Long> timeConsumer = new Consumer<Long>() {
        @Override
        public void accept(Long aLong) throws Exception {
            // Shows the seconds left. Tick 0 gives 60-(0+1) = "59s", and tick 58 gives "1s". At
            // tick 59 the value is 0, so the button becomes clickable again with its send-code
            // label.
            long time = 60 - (aLong + 1);
            if (time == 0) {
                tv_code.setClickable(true);
                tv_code.setText("发送验证码");
            } else {
                tv_code.setText((60 - (aLong + 1)) + "s");
            }
        }
    };

    /**
     * Shared by the failure callbacks of both sendCode and sendPhone. A failed bind therefore also
     * cancels any running countdown and re-enables the code button.
     */
    private void getCodeFail(String msg) {
        MyUtils.showToast(NewPhoneActivity.this, msg);
        disposables.dispose();
        disposables = mObservableCountTime.subscribe(timeConsumer);
        tv_code.setClickable(true);
        tv_code.setText("发送验证码");
    }

    /**
     * 发送验证码
     */
    public void sendCode(Context context) {
        RetrofitFactory.getInstance()
                .sendCode(edt_phone.getText().toString())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>(context) {
                    @Override
                    public void onSuccess(Boolean bean) {
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        getCodeFail(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        getCodeFail(msg);
                    }
                });
    }

    /**
     * 绑定新手机号
     */
    public void sendPhone() {
        // Sends the typed number and code together. Only onSuccess leads to the confirmation
        // dialog.
        RetrofitFactory.getInstance()
                .resetPhone(edt_phone.getText().toString(),edt_code.getText().toString())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(Boolean bean) {
                        showDialogTips();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        getCodeFail(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        getCodeFail(msg);
                    }
                });
    }

    /**
     * 修改成功提示
     */
    public void showDialogTips() {
        // The new number is saved locally before the dialog appears.
        SharedPreferencesUtils.changeMobile(edt_phone.getText().toString(),this);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.dialog));
        final AlertDialog dialog = builder.create();
        builder.setMessage("手机修改成功,下次请使用新手机号码登录!");
        builder.setPositiveButton("知道了", (dialogInterface, which) -> dialog.dismiss());
        // Any dismissal, whether by button or otherwise, runs MyUtils.clearActivity and closes
        // this screen.
        builder.setOnDismissListener(dialogInterface -> {
                    MyUtils.clearActivity();
                    finish();
                });
        builder.show();
    }
}
