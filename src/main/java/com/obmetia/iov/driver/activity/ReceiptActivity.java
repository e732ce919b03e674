/*
 * Fetches open orders page by page from the hall request, sending the latest location with each
 * request, and lets the driver open or grab an order. PageView drives the paging: onReload()
 * resets it to page 1, and loadData() fetches whatever page it now holds. Both go through
 * getData(), whose reply initReceipt() either swaps in or appends. Reloads come from onResume(),
 * from the one-shot location fix and from a successful grab, so page 1 may be requested more than
 * once before the fix arrives. The location client lives from init() to beforeDestroy().
 */
package com.obmetia.iov.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.obmetia.httploadingview.LoadingView;
import com.obmetia.iov.driver.adapter.ReceiptRecycleAdapter;
import com.obmetia.iov.driver.bean.ReceiptBean;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.MyViewUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.driver.view.PageView;
import com.obmetia.iov.zyc.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * 接单大厅: the open orders, 10 a page, with their distances from the last fix (0 before one). A
 * row opens the order's detail; 抢单 takes the order and the hall reloads without it.
 */
public class ReceiptActivity extends BaseActivity implements ReceiptRecycleAdapter.ReceiptRecycleInterface, PageView.PageViewInterface,
        SwipyRefreshLayout.OnRefreshListener, LoadingView.OnBtnClickListener, AMapLocationListener {
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.pageView)
    PageView pageView;
    /**
     * Created on the first page-1 reply and reused after that, so later page-1 replies only reset
     * its data.
     */
    ReceiptRecycleAdapter receiptRecycleAdapter;
    public AMapLocationClient mlocationClient;
    /**
     * Both stay 0.0 until a fix with error code 0 arrives, and are sent as they are with every
     * hall request.
     */
    private double lat, lng;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_receipt);
    }

    @Override
    public void init() {
        tv_tittle.setText("接单大厅");
        //关联接口
        pageView.setPageViewInterface(this);
        //设置异常页面点击的接口
        pageView.setReLoadBtnListener(this);
        //刷新与加载的接口
        pageView.refreshLayout.setOnRefreshListener(this);
        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // Single-fix mode, so lat and lng are not refreshed while the screen stays open.
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.setLocationListener(this);
        mlocationClient.startLocation();
    }

    @Override
    protected void onResume() {
        // Every return to the hall reloads page 1, so an order taken meanwhile is gone.
        super.onResume();
        onReload();
    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    /**
     * 获取大厅订单
     */
    public void getData(Context context) {
        // Sends the first stored key, the position, PageView's current page and a page size of 10,
        // which must match the size given to setTotalPage.
        RetrofitFactory.getInstance()
                .hallOrders(SharedPreferencesUtils.getKey(context)[0], lat, lng, pageView.getLoadCurrentPage(), 10)
                .compose(RxSchedulers.<ReceiptBean>compose())
                .compose(RxSchedulers.lifecycle(this))
                .subscribe(new BaseObserver<ReceiptBean>(context) {
                    @Override
                    public void onSuccess(ReceiptBean receiptBean) {
                        // The load is marked done before the data is applied, so initReceipt may
                        // still switch PageView to its empty view afterwards.
                        pageView.loadSuccess();
                        initReceipt(receiptBean);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // A failure code from the server and a request error are shown alike, with
                        // the code dropped.
                        pageView.loadFail(message, true);
                    }

                    @Override
                    public void onError(String message) {
                        pageView.loadFail(message, true);
                    }
                });
    }

    private void initReceipt(ReceiptBean receiptBean) {
        // Page 1 replaces the list; later pages append. The adapter reads its list as soon as it
        // is attached, so it is attached once it holds the first page.
        if (receiptBean.getCurrent() == 1) {
            // Total and page size 10 go to PageView so later loads know how many pages exist.
            pageView.setTotalPage(receiptBean.getTotal(), 10);
            if (receiptRecycleAdapter == null) {
                receiptRecycleAdapter = new ReceiptRecycleAdapter(this);
                receiptRecycleAdapter.setData(receiptBean);
                pageView.setRecyclerViewAdapter(MyViewUtils.getLinearLayoutManager(this), receiptRecycleAdapter);
            } else {
                receiptRecycleAdapter.setData(receiptBean);
            }
            // setData has already run, so an empty first page first clears the old rows and then
            // shows the empty view.
            if (receiptBean.getRecords().size() == 0) {
                pageView.loadEmpty("暂无可抢订单~", true, R.mipmap.icon_no_order,
                        (int) getResources().getDimension(R.dimen.order_logo_w),
                        (int) getResources().getDimension(R.dimen.order_logo_h));
            }
        } else {
            // Later pages rely on the adapter made on page 1 and add this page's records to it.
            receiptRecycleAdapter.update(receiptBean);
        }
    }

    @Override
    public void openDetail(int position, String orderId, int hurry) {
        Bundle bundle = new Bundle();
        bundle.putString("id", orderId);
        bundle.putInt("type", hurry);
        openActivity(GetOrderDetailActivity.class, bundle);
    }

    @Override
    public void add(View view, int position, String orderId) {
        // Failures only show a toast and leave the list as it is; the reload on success goes back
        // to page 1.
        RetrofitFactory.getInstance()
                .grabOrder(orderId, SharedPreferencesUtils.getKey(this)[0])
                .compose(RxSchedulers.<Boolean>compose())
                .compose(RxSchedulers.lifecycle(this))
                .subscribe(new BaseObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(Boolean data) {
                        MyUtils.showToast(ReceiptActivity.this, "抢单成功");
                        onReload();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        MyUtils.showToast(ReceiptActivity.this, message);
                    }

                    @Override
                    public void onError(String message) {
                        MyUtils.showToast(ReceiptActivity.this, message);
                    }
                });
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A failed fix (nonzero error code) keeps the previous lat and lng and triggers no reload.
        if (location != null && location.getErrorCode() == 0) {
            lat = location.getLatitude();
            lng = location.getLongitude();
            onReload();
        }
    }

    @Override
    public void onReload() {
        // Resetting to 1 makes the request ask for page 1, whose reply initReceipt treats as a
        // fresh list.
        pageView.setLoadCurrentPage(1);
        getData(this);
    }

    @Override
    public void loadData(int page) {
        getData(this);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection refreshLayoutDirection) {
        pageView.refreshData(refreshLayoutDirection);
    }

    @Override
    public void beforeDestroy() {
        super.beforeDestroy();
        // Releases the location client made in init(), after the base class's teardown.
        mlocationClient.onDestroy();
    }
}
