/*
 * Shows the driver's vehicle. init puts the LoadingView into its loading state, and getData
 * fetches the car for entry 0 of the stored key array. A success fills plate, type, length and the
 * picture pager. A failure or error puts the message into the LoadingView's empty state with its
 * button, whose click comes back as onReload and repeats getData.
 */
package com.obmetia.iov.driver.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.rollviewpager.RollPagerView;
import com.obmetia.httploadingview.LoadingView;
import com.obmetia.iov.driver.adapter.HomePagerLoopAdapter;
import com.obmetia.iov.driver.bean.MyCarBean;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.zyc.R;

import java.util.List;

/**
 * 我的车辆: 车牌、车型、车长和车辆图片
 */
public class MyCarActivity extends BaseActivity implements LoadingView.OnBtnClickListener {
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.rollPagerView)
    RollPagerView rollPagerView;
    @BindView(R.id.tv_plate)
    TextView tv_plate;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.tv_car_length)
    TextView tv_car_length;
    @BindView(R.id.loadingView)
    LoadingView loadingView;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_car);
    }

    @Override
    public void init() {
        tv_tittle.setText("我的车辆");
        // The listener is set before the first load, so a failed load's retry button already leads
        // to onReload.
        loadingView.setOnBtnClickListener(this);
        loadingView.loading();
        getData();
    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    public void getData() {
        RetrofitFactory.getInstance()
                .myCar(SharedPreferencesUtils.getKey(this)[0])
                .compose(RxSchedulers.compose())
                .compose(RxSchedulers.lifecycle(this))
                .subscribe(new BaseObserver<MyCarBean>(this) {
                    @Override
                    public void onSuccess(MyCarBean data) {
                        loadingView.success();
                        // MyUtils.getRealValue is applied to each text, so missing values go
                        // through it rather than straight to setText.
                        tv_plate.setText(MyUtils.getRealValue(data.getPn()));
                        tv_car_type.setText(MyUtils.getRealValue(data.getCarType()));
                        tv_car_length.setText(MyUtils.getRealValue(data.getCarLength()));
                        List<MyCarBean.ImgsBean> imgs = data.getImgs();
                        //没有图片时显示一张默认图
                        if (imgs.size() == 0) {
                            imgs.add(null);
                        }
                        // A new HomePagerLoopAdapter is built on every successful load, so a
                        // reload replaces the earlier pages rather than adding to them.
                        rollPagerView.setAdapter(new HomePagerLoopAdapter(rollPagerView, imgs, MyCarActivity.this));
                    }

                    @Override
                    public void onFail(int code, String message) {
                        loadingView.empty(message, true);
                    }

                    @Override
                    public void onError(String message) {
                        loadingView.empty(message, true);
                    }
                });
    }

    @Override
    public void onReload() {
        // Only the request is repeated; the LoadingView is not switched back to loading here.
        getData();
    }
}
