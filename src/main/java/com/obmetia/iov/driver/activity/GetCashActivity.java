/*
 * Shows the balance, account and name handed over in the intent, and sends a withdrawal with the
 * typed amount and password, keyed by entry 0 of the stored key array. The only local check is
 * that an amount was typed; the password may be empty and is sent as it is, and the amount is
 * passed as raw text. On success the screen closes; on failure it stays and shows a toast.
 */
package com.obmetia.iov.driver.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.zyc.R;

/**
 * 提现到钱包带来的支付宝账号("cash" 余额, "account", "name");服务器检查支付密码和余额
 */
public class GetCashActivity extends BaseActivity {
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.edt_money)
    EditText edt_money;
    @BindView(R.id.edt_password)
    EditText edt_password;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_get_cash);
    }

    @Override
    public void init() {
        tv_tittle.setText("提现");
        // The double extra defaults to 0, so a missing balance shows as whatever
        // getRealNumberValue makes of "0.0".
        tv_money.setText(MyUtils.getRealNumberValue(getIntent().getDoubleExtra("cash", 0) + ""));
        // Missing account or name strings are passed to MyUtils.getRealValue as null.
        tv_account.setText(MyUtils.getRealValue(getIntent().getStringExtra("account")));
        tv_name.setText(MyUtils.getRealValue(getIntent().getStringExtra("name")));
    }

    @OnClick(R.id.img_back)
    void back() {
        MyUtils.hideInput(this);
        finish();
    }

    @OnClick(R.id.btn_cash)
    void submit() {
        if (edt_money.getText().length() == 0) {
            MyUtils.showToast(this, "请输入提现金额");
            return;
        }
        // Unlike the requests in EditPersonActivity and MyCarActivity, this one is not composed
        // with RxSchedulers.lifecycle.
        RetrofitFactory.getInstance()
                .withdraw(SharedPreferencesUtils.getKey(this)[0], edt_money.getText().toString(), edt_password.getText().toString())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(Boolean data) {
                        MyUtils.showToast(GetCashActivity.this, "提现成功");
                        MyUtils.hideInput(GetCashActivity.this);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        MyUtils.showToast(GetCashActivity.this, message);
                    }

                    @Override
                    public void onError(String message) {
                        MyUtils.showToast(GetCashActivity.this, message);
                    }
                });
    }
}
