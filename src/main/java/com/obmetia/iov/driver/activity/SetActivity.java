/*
 * Settings screen with a title, a back button and a log-out button; log-out wipes the stored
 * preferences, posts EventBusOutLogin, opens LoginActivity and closes this screen.
 */
package com.obmetia.iov.driver.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmetia.iov.driver.bean.EventBusOutLogin;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.zyc.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: log out clears the stored data, closes home and opens login.
 */
public class SetActivity extends BaseActivity {
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set);
    }

    @Override
    public void init() {
        tv_tittle.setText("设置");
    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.btn_out)
    void outLogin() {
        SharedPreferencesUtils.deleteSharedPreferences(this);
        // Posted after the wipe, so any subscriber that reacts sees the cleared preferences.
        EventBus.getDefault().post(new EventBusOutLogin());
        openActivity(LoginActivity.class);
        // Closed after login is opened, so back does not lead here.
        finish();
    }
}
