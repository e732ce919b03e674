/*
 * Login screen that shows the app version, goes straight to MainActivity when a stored key is
 * present, and otherwise sends the typed account and password to LoginModel. The activity passes
 * itself as the LoginModel.LoginInterface callback, so the request's result returns through
 * loginSuccess or loginFail. The register and forgot links only open other screens.
 */
package com.obmetia.iov.driver.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmetia.iov.driver.bean.LoginBean;
import com.obmetia.iov.driver.model.LoginModel;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.zyc.R;

public class LoginActivity extends BaseActivity implements LoginModel.LoginInterface {


    @BindView(R.id.edt_user)
    EditText edt_user;

    @BindView(R.id.edt_password)
    EditText edt_password;


    @BindView(R.id.tvVersion)
    TextView tvVersion;

    private LoginModel loginModel;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void init() {

        tvVersion.setText("当前版本:" + MyUtils.getVersionName(this));

        loginModel = new LoginModel(LoginActivity.this);
        /**
         * 如果本地存储有token，跳转至首页
         */
        if (SharedPreferencesUtils.getKey(this)[0] != null && SharedPreferencesUtils.getKey(this)[0].length() > 5) {
            openActivity(MainActivity.class);

            finish();
        }
    }

    @OnClick(R.id.btn_login)
    void login() {

        // Only the length is checked, so whitespace-only input still goes to the request.
        if (edt_user.getText().length() == 0 || edt_password.getText().length() == 0) {
            MyUtils.showToast(LoginActivity.this, "账号和密码不能为空!");
        } else {

            loginModel.login(edt_user.getText().toString(),
                    edt_password.getText().toString(),
                    this);

        }
    }

    @OnClick(R.id.tv_register)
    void register() {
        openActivity(RegisterActivity.class);
    }


    @OnClick(R.id.tv_forget)
    void forget() {
        openActivity(ForgetActivity.class);
    }

    /**
     * Keys are saved first, then the profile, then the screen switches; hideInput closes the
     * keyboard before finish.
     */
    @Override
    public void loginSuccess(LoginBean loginBean) {

        SharedPreferencesUtils.saveKey(loginBean.getKeys().getAccessKey(), loginBean.getKeys().getSecretKey(), loginBean.getId(),
                LoginActivity.this);

        SharedPreferencesUtils.saveUser(loginBean.getId(), loginBean.getMobile(), loginBean.getEmail(), loginBean.getNickName(),
                LoginActivity.this);
        openActivity(MainActivity.class);
        MyUtils.hideInput(this);
        finish();
    }

    @Override
    public void loginFail(String message) {

        // The message comes from LoginModel and is shown as is; the screen stays open for another
        // attempt.
        MyUtils.showToast(LoginActivity.this, message);

    }
}
