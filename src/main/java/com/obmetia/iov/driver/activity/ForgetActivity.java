/*
 * Resets a forgotten password in two server steps. submit checks that phone, code and new password
 * are all filled in and hands phone and code to ForgetActivityModel.checkCode. The model then
 * calls checkCodeSuccess back, which sends the reset. The code button is handed to the model in
 * init, and the model drives sending the code to the phone in edt_phone.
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
 * 忘记密码: the code is checked first (ForgetActivityModel.checkCode), then the new password is set.
 */
public class ForgetActivity extends BaseActivity implements ForgetActivityModel.ForgetInterface {
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.btn_code)
    TextView btn_code;
    @BindView(R.id.edt_password)
    EditText edt_password;

    private ForgetActivityModel forgetActivityModel;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget);
    }

    @Override
    public void init() {
        tv_tittle.setText("忘记密码");
        // The model is given the button, and in setBtnCode also the phone field it sends the code
        // to.
        forgetActivityModel = new ForgetActivityModel(this, btn_code);
        forgetActivityModel.setBtnCode(btn_code, this, edt_phone);
    }

    @OnClick(R.id.img_back)
    void back() {
        MyUtils.hideInput(this);
        finish();
    }

    @OnClick(R.id.btn_finish)
    void submit() {
        if (edt_phone.getText().length() == 0 || edt_code.getText().length() == 0 || edt_password.getText().length() == 0) {
            MyUtils.showToast(this, "手机号、验证码和新密码不能为空!");
            return;
        }
        forgetActivityModel.checkCode(edt_phone.getText().toString(), edt_code.getText().toString(), this);
    }

    /**
     * Nothing happens here when a code has been sent; any change on the button is up to
     * ForgetActivityModel.
     */
    @Override
    public void sendCodeSuccess() {
    }

    /**
     * 验证码正确，设置新密码
     */
    @Override
    public void checkCodeSuccess() {
        // The three fields are read again when the check succeeds, so edits made while the check
        // ran are what gets sent. Unlike EditPersonActivity's request, this one is not composed
        // with RxSchedulers.lifecycle.
        RetrofitFactory.getInstance()
                .forgetPassword(edt_phone.getText().toString(), edt_code.getText().toString(), edt_password.getText().toString())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(Boolean bean) {
                        MyUtils.showToast(ForgetActivity.this, "密码修改成功,请登录");
                        MyUtils.hideInput(ForgetActivity.this);
                        // On success the screen closes, returning the user to the previous screen
                        // to log in, as the toast says.
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        MyUtils.showToast(ForgetActivity.this, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        MyUtils.showToast(ForgetActivity.this, msg);
                    }
                });
    }
}
