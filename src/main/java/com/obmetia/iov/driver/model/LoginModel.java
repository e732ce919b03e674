/*
 * Sends the account and password to the login endpoint and hands the LoginBean or an error message
 * to a callback passed with each call. The activity given at construction serves only as the
 * context for BaseObserver. Results arrive on the main thread, and a non-200 code and a network or
 * parse failure both reach loginFail.
 */
package com.obmetia.iov.driver.model;

import com.obmetia.iov.driver.activity.LoginActivity;
import com.obmetia.iov.driver.bean.LoginBean;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;

public class LoginModel {
    private LoginActivity loginActivity;

    public LoginModel(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    public interface LoginInterface {
        void loginSuccess(LoginBean loginBean);

        void loginFail(String message);
    }

    /**
     * The callback is not stored, so each call may pass its own.
     */
    public void login(String account, String password, LoginInterface loginInterface) {
        RetrofitFactory.getInstance()
                .login(account, password)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<LoginBean>(loginActivity) {
                    @Override
                    public void onSuccess(LoginBean data) {
                        loginInterface.loginSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        loginInterface.loginFail(message);
                    }

                    @Override
                    public void onError(String message) {
                        loginInterface.loginFail(message);
                    }
                });
    }
}
