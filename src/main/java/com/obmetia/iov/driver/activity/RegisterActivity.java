package com.obmetia.iov.driver.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.zyc.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 注册: phone, SMS code (60 s countdown, as NewPhoneActivity) and password.
 */
public class RegisterActivity extends BaseActivity {
    private Disposable disposables;
    private Observable<Long> mObservableCountTime;

    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.edt_password)
    EditText edt_password;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void init() {
        tv_tittle.setText("注册");
        setBtnCode();
    }

    @OnClick(R.id.img_back)
    void back() {
        MyUtils.hideInput(this);
        finish();
    }

    @OnClick(R.id.btn_register)
    void submit() {
        if (edt_phone.getText().length() == 0 || edt_code.getText().length() == 0 || edt_password.getText().length() == 0) {
            MyUtils.showToast(this, "手机号、验证码和密码不能为空!");
            return;
        }
        RetrofitFactory.getInstance()
                .register(edt_phone.getText().toString(), edt_code.getText().toString(), edt_password.getText().toString())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(Boolean bean) {
                        MyUtils.showToast(RegisterActivity.this, "注册成功,请登录");
                        MyUtils.hideInput(RegisterActivity.this);
                        finish();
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

    public void setBtnCode() {
        mObservableCountTime = RxView.clicks(tv_code)
                .throttleFirst(60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> {
                    if (MyUtils.isMobile(edt_phone.getText().toString())) {
                        tv_code.setClickable(false);
                        sendCode();
                    } else {
                        getCodeFail("手机号码格式错误!");
                    }
                    return Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .take(60);
                }).compose(RxSchedulers.<Long>lifecycle(this));
        disposables = mObservableCountTime.subscribe(timeConsumer);
    }

    Consumer<Long> timeConsumer = aLong -> {
        long time = 60 - (aLong + 1);
        if (time == 0) {
            tv_code.setClickable(true);
            tv_code.setText("发送验证码");
        } else {
            tv_code.setText(time + "s");
        }
    };

    private void getCodeFail(String msg) {
        MyUtils.showToast(this, msg);
        disposables.dispose();
        disposables = mObservableCountTime.subscribe(timeConsumer);
        tv_code.setClickable(true);
        tv_code.setText("发送验证码");
    }

    /**
     * 发送验证码
     */
    public void sendCode() {
        RetrofitFactory.getInstance()
                .sendCode(edt_phone.getText().toString())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>(this) {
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
}
