/*
 * Runs the order-detail screen's network calls and reports each outcome through one listener given
 * at construction. Each method builds a request with the first stored key, applies the shared
 * scheduler transform and subscribes a BaseObserver whose success, failure and error callbacks are
 * mapped onto the listener. The detail and accept requests report failures to the listener, while
 * the service-phone request drops them.
 */
package com.obmetia.iov.driver.model;

import android.content.Context;

import com.obmetia.iov.driver.bean.EnterpriseBean;
import com.obmetia.iov.driver.bean.OrderDetailBean;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;

public class GetOrderDetailActivityModel {
    /**
     * The single listener for all three requests; it is fixed in the constructor and has no
     * setter.
     */
    private OrderDetailActivityModelInterface orderDetailInterface;

    public GetOrderDetailActivityModel(OrderDetailActivityModelInterface orderDetailInterface) {
        this.orderDetailInterface = orderDetailInterface;
    }

    public interface OrderDetailActivityModelInterface {
        void onSuccess(OrderDetailBean orderDetailBean);

        void onFail(String msg);

        void onAcceptOrderSuccess();

        void onAcceptOrderFail(String msg);

        void onGetEnterpriseSuccess(EnterpriseBean bean);
    }

    /**
     * 订单详情,配送点距离按当前位置计算
     */
    public void getData(Context context, String id, double lat, double lng) {
        // lat and lng are sent with the id so the returned delivery points carry distances from
        // that position.
        RetrofitFactory.getInstance()
                .orderDetail(id, SharedPreferencesUtils.getKey(context)[0], lat, lng)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<OrderDetailBean>(context) {
                    @Override
                    public void onSuccess(OrderDetailBean data) {
                        orderDetailInterface.onSuccess(data);
                    }

                    // Server failures and transport errors reach the listener through the same
                    // onFail with only the message; the code is dropped.
                    @Override
                    public void onFail(int code, String message) {
                        orderDetailInterface.onFail(message);
                    }

                    @Override
                    public void onError(String message) {
                        orderDetailInterface.onFail(message);
                    }
                });
    }

    /**
     * 客服电话
     */
    public void getService(Context context) {
        RetrofitFactory.getInstance()
                .getService(SharedPreferencesUtils.getKey(context)[0])
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<EnterpriseBean>(context) {
                    @Override
                    public void onSuccess(EnterpriseBean data) {
                        orderDetailInterface.onGetEnterpriseSuccess(data);
                    }

                    // Failures are ignored, so the listener hears nothing and
                    // onGetEnterpriseSuccess is simply never called.
                    @Override
                    public void onFail(int code, String message) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    /**
     * 接单
     */
    public void acceptOrder(String id, Context context) {
        // The Boolean body is not inspected: any successful response is reported as an accepted
        // order.
        RetrofitFactory.getInstance()
                .acceptOrder(id, SharedPreferencesUtils.getKey(context)[0])
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>(context) {
                    @Override
                    public void onSuccess(Boolean data) {
                        orderDetailInterface.onAcceptOrderSuccess();
                    }

                    // As in getData, both kinds of failure collapse into onAcceptOrderFail with
                    // just the message.
                    @Override
                    public void onFail(int code, String message) {
                        orderDetailInterface.onAcceptOrderFail(message);
                    }

                    @Override
                    public void onError(String message) {
                        orderDetailInterface.onAcceptOrderFail(message);
                    }
                });
    }
}
