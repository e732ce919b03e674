/*
 * Wallet screen: it shows the account balance and the pending settlement amount, hosts two
 * MyPackageFragment pages in a tabbed ViewPager, and gates the cash-out button. getData fetches
 * the account on every resume, on a fragment's update callback and on the loading view's retry. On
 * success it fills the header texts and caches the balance, the password flag and the Alipay
 * details that btn_cash later reads. On failure it shows the message in the loading view and hides
 * the button.
 */
package com.obmetia.iov.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.obmetia.httploadingview.LoadingView;
import com.obmetia.iov.driver.adapter.MyPackagePagerAdapter;
import com.obmetia.iov.driver.bean.AccountBean;
import com.obmetia.iov.driver.fragment.MyPackageFragment;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.zyc.R;

import java.util.ArrayList;
import java.util.List;

public class PackageActivity extends BaseActivity implements MyPackageFragment.MyPackageCallBack,LoadingView.OnBtnClickListener{
    @BindView(R.id.tab)
    TabLayout tabLayout;//tab
    @BindView(R.id.pageView)
    ViewPager pageView;

    MyPackagePagerAdapter myPackagePagerAdapter;

    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.head)
    RelativeLayout head;

    /**
     * These have no binding annotation; init finds them inside head rather than searching the
     * whole window.
     */
    TextView tv_cash;
    TextView tv_wait;

    @BindView(R.id.loadingView)
    LoadingView loadingView;

    @BindView(R.id.btn_cash)
    Button btn_cash;

    /**
     * Set only by a successful fetch and passed on to GetCashActivity; both stay empty strings
     * until then.
     */
    String account="";
    String name="";

    /**
     * Cached from the last successful fetch. hasPassword starts false, so tapping cash before any
     * fetch succeeds only shows the no-password toast.
     */
    double money;
    boolean hasPassword;

    MyPackageFragment myPackageFragment1;
    MyPackageFragment myPackageFragment2;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_package);
    }

    @Override
    public void init() {
        // The loading view starts in its loading state and stays there until getData reports
        // success or failure.
        loadingView.setBackgroundColor(getResources().getColor(R.color.white));
        loadingView.setOnBtnClickListener(this);
        loadingView.loading();
        tv_tittle.setText("钱包");
        tv_cash = head.findViewById(R.id.tv_money);
        tv_wait = head.findViewById(R.id.tv_not_count_value);
        // The two pages differ only in the int passed to newInstance. List order sets tab order,
        // and both pages report back through this activity's update.
        myPackageFragment1= MyPackageFragment.newInstance(1);
        myPackageFragment2= MyPackageFragment.newInstance(2);
        List<Fragment> list = new ArrayList<>();
        list.add(myPackageFragment1);
        list.add(myPackageFragment2);
        myPackageFragment1.setCallBack(this);
        myPackageFragment2.setCallBack(this);
        myPackagePagerAdapter = new MyPackagePagerAdapter(getSupportFragmentManager(),list);
        pageView.setAdapter(myPackagePagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so the adapter must be set
        // first.
        tabLayout.setupWithViewPager(pageView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume refreshes the balance whenever the screen returns to the
        // front, such as when coming back from GetCashActivity.
        getData();
    }

    public void getData(){
        // The user key is the first element of the array from SharedPreferencesUtils.getKey. Both
        // failure callbacks go to getDataFail.
        RetrofitFactory.getInstance()
                .accountMoney(SharedPreferencesUtils.getKey(this)[0])
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AccountBean>(this) {
                    @Override
                    public void onSuccess(AccountBean accountBean) {
                        initMoney(accountBean);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        getDataFail(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        getDataFail(msg);
                    }
                });
    }

    private void initMoney(AccountBean accountBean) {
        loadingView.success();
        btn_cash.setVisibility(View.VISIBLE);
        money=accountBean.getMoney();
        // The double is turned into a string by concatenation before formatting; for example, 12.5
        // becomes "12.5".
        tv_cash.setText(MyUtils.getRealNumberValue(accountBean.getMoney()+""));
        tv_wait.setText(MyUtils.getRealNumberValue(accountBean.getSettlementMoney()+""));
        hasPassword=accountBean.isPayPsw();
        account=accountBean.getAlipayAccount();
        name=accountBean.getAlipayName();
    }

    private void getDataFail(String msg) {
        loadingView.empty(msg,true);
        // Hiding the button on failure stops a withdrawal from starting with values cached by an
        // earlier fetch.
        btn_cash.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_back)
    void back(){
        finish();
    }

    @OnClick(R.id.btn_cash)
    void btn_cash(){
        // The password is checked before the balance. Without a password, even a positive balance
        // gets the no-password toast. With a password and money of 0 or less, the balance toast
        // appears. Only when both checks pass does GetCashActivity open, with the balance and
        // Alipay details under the keys cash, account and name.
        if(hasPassword){
            if(money>0){
                Bundle bundle = new Bundle();
                bundle.putDouble("cash",money);
                bundle.putString("account",account);
                bundle.putString("name",name);
                openActivity(GetCashActivity.class,bundle);
            }else {
                MyUtils.showToast(PackageActivity.this,"您的余额必须大于0");
            }
        }else {
            MyUtils.showToast(PackageActivity.this,"未设置支付密码");
        }
    }

    @Override
    public void update() {
        getData();
    }

    @Override
    public void onReload() {
        getData();
        myPackageFragment1.update();
        myPackageFragment2.update();
    }
}
