/*
 * Reports the three delivery stops of an order to the server and passes each answer to the
 * GoDeliveryInterface given at construction. Each call posts the destination id, the stored access
 * key and the driver's position. The request runs on an io thread, and RxSchedulers.compose and
 * BaseObserver deliver the result on the main thread. A success goes to the callback for that
 * step. A non-200 code and a network or parse error both end in fail with a message, so the screen
 * handles one failure path. The callback object lives as long as the model and serves all three
 * calls.
 */
package com.obmetia.iov.driver.model;

import android.content.Context;

import com.obmetia.iov.driver.bean.CountBean;
import com.obmetia.iov.driver.bean.DestinationsBean;
import com.obmetia.iov.driver.retrofit.BaseObserver;
import com.obmetia.iov.driver.retrofit.RetrofitFactory;
import com.obmetia.iov.driver.retrofit.RxSchedulers;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;

import java.util.List;

public class GoDeliveryActivityModel {
    private GoDeliveryInterface goDeliveryInterface;

    public GoDeliveryActivityModel(GoDeliveryInterface goDeliveryInterface) {
        this.goDeliveryInterface = goDeliveryInterface;
    }

    /**
     * goStarSuccess answers arriveStar, startDeliverSuccess answers startDeliver and endSuccess
     * answers toEnd, while fail serves all three.
     */
    public interface GoDeliveryInterface {
        void goStarSuccess(List<DestinationsBean> destinationsBeanList);

        void startDeliverSuccess(List<DestinationsBean> destinationsBeanList);

        void endSuccess(List<DestinationsBean> destinationsBeanList, float total, float labour, boolean wuliu, float useIntegral, String pay);

        void fail(String msg);
    }

    /**
     * 到达发货地
     */
    public void arriveStar(String addressId, Context context, double lat, double lng) {
        // Index 0 of getKey is the access key, sent as the accessKey header. The client's
        // interceptor sets the same header again from preferences when the request goes out.
        RetrofitFactory.getInstance()
                .arriveStar(addressId, SharedPreferencesUtils.getKey(context)[0], lat, lng)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<DestinationsBean>>(context) {
                    @Override
                    public void onSuccess(List<DestinationsBean> data) {
                        goDeliveryInterface.goStarSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        goDeliveryInterface.fail(message);
                    }

                    @Override
                    public void onError(String message) {
                        goDeliveryInterface.fail(message);
                    }
                });
    }

    /**
     * 出发去配送点
     */
    public void startDeliver(String addressId, Context context, double lat, double lng) {
        RetrofitFactory.getInstance()
                .startDeliver(addressId, SharedPreferencesUtils.getKey(context)[0], lat, lng)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<DestinationsBean>>(context) {
                    @Override
                    public void onSuccess(List<DestinationsBean> data) {
                        goDeliveryInterface.startDeliverSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        goDeliveryInterface.fail(message);
                    }

                    @Override
                    public void onError(String message) {
                        goDeliveryInterface.fail(message);
                    }
                });
    }

    /**
     * 到达配送点,返回订单的金额和配送点
     */
    public void toEnd(String addressId, Context context, double lat, double lng, double mileage) {
        // Mileage is the one form field this step sends beyond the position.
        RetrofitFactory.getInstance()
                .toEnd(addressId, SharedPreferencesUtils.getKey(context)[0], lat, lng, mileage)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CountBean.OrdersBean>(context) {
                    @Override
                    public void onSuccess(CountBean.OrdersBean data) {
                        // Maps the order to the callback. total is totalAmount and labour is
                        // operatorAmount. The boolean is isAgency and the float after it is
                        // agencyAmount. isAgencyPay becomes the text "true" or "false". The double
                        // amounts are narrowed to float, so 12.5 stays 12.5 but 12345678.9 becomes
                        // 12345679.0.
                        goDeliveryInterface.endSuccess(data.getDestinations(), (float) data.getTotalAmount(),
                                (float) data.getOperatorAmount(), data.isAgency(), (float) data.getAgencyAmount(),
                                String.valueOf(data.isAgencyPay()));
                    }

                    @Override
                    public void onFail(int code, String message) {
                        goDeliveryInterface.fail(message);
                    }

                    @Override
                    public void onError(String message) {
                        goDeliveryInterface.fail(message);
                    }
                });
    }
}
