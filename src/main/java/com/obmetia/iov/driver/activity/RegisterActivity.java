/*
 * Registers a new account from phone, code and password. init() passes the code button, the phone
 * field and this activity, as the ForgetInterface callback, to a ForgetActivityModel; both
 * callbacks are empty here. submit() sends the register request only when all three fields are
 * non-empty. It closes the screen on success and keeps the form, showing the server's message, on
 * failure.
 */
package com.obmetia.iov.driver.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmetia.iov.driver.model.ForgetActivityModel;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.zyc.R;

/**
 * 注册: phone, SMS code (the code button of ForgetActivityModel) and password.
 */
public class RegisterActivity extends BaseActivity implements ForgetActivityModel.ForgetInterface {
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
        // The model is created inline and not stored in a field.
        new ForgetActivityModel(this, tv_code).setBtnCode(tv_code, this, edt_phone);
    }

    @OnClick(R.id.img_back)
    void back() {
        // The keyboard is hidden before finish() so it is not left open over the screen below.
        MyUtils.hideInput(this);
        finish();
    }

    @OnClick(R.id.btn_register)
    void submit() {
        // Only length 0 is rejected; for example, a password of one space passes on to the
        // request.
        if (edt_phone.getText().length() == 0 || edt_code.getText().length() == 0 || edt_password.getText().length() == 0) {
            MyUtils.showToast(this, "手机号、验证码和密码不能为空!");
            return;
        }
        // Values are sent as typed, with no trimming.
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
                        MyUtils.showToast(RegisterActivity.this, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        MyUtils.showToast(RegisterActivity.this, msg);
                    }
                });
    }

    /**
     * Left empty: sending a code needs no extra step on this screen.
     */
    @Override
    public void sendCodeSuccess() {
    }

    /**
     * Left empty; the code is only sent along with the register request.
     */
    @Override
    public void checkCodeSuccess() {
    }
}
