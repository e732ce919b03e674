package com.obmetia.iov.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Parent of every screen: sets the content, binds the views, then calls init(). The open screens
 * are kept in activityList so that MyUtils.clearActivity() can finish them all.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    public static final List<Activity> activityList = new ArrayList<>();

    protected RxPermissions rxPermissions;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RetrofitFactory.init(this);
        activityList.add(this);
        rxPermissions = new RxPermissions(this);
        initContentView(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        init();
    }

    protected abstract void initContentView(Bundle savedInstanceState);

    protected abstract void init();

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Subclasses release their resources here and call super. The views are still bound: they are
     * unbound right after, in onDestroy.
     */
    protected void beforeDestroy() {
    }

    @Override
    protected void onDestroy() {
        beforeDestroy();
        unbinder.unbind();
        activityList.remove(this);
        super.onDestroy();
    }
}
