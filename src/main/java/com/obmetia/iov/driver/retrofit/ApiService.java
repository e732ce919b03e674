/*
 * Declares the driver app's HTTP endpoints for Retrofit, relative to the base URL set in
 * RetrofitFactory.init. Every endpoint except upload and downloadFile returns an Observable of
 * BaseBean, whose code, message and data BaseObserver unpacks. Those two return the raw
 * ResponseBody instead. Form endpoints need FormUrlEncoded for their Field parameters, path
 * endpoints put the id into the URL, and paged lists take current and size. The interceptor added
 * in RetrofitFactory replaces the accessKey header parameters, setting the header from preferences
 * when each request is sent.
 */
package com.obmetia.iov.driver.retrofit;

import com.obmetia.iov.driver.bean.AccountBean;
import com.obmetia.iov.driver.bean.BaseBean;
import com.obmetia.iov.driver.bean.CountBean;
import com.obmetia.iov.driver.bean.DestinationsBean;
import com.obmetia.iov.driver.bean.EnterpriseBean;
import com.obmetia.iov.driver.bean.LoginBean;
import com.obmetia.iov.driver.bean.MessageBean;
import com.obmetia.iov.driver.bean.MoneyBean;
import com.obmetia.iov.driver.bean.MyCarBean;
import com.obmetia.iov.driver.bean.OrderDetailBean;
import com.obmetia.iov.driver.bean.OrdersBean;
import com.obmetia.iov.driver.bean.ReceiptBean;
import com.obmetia.iov.driver.bean.RxUpdate;
import com.obmetia.iov.driver.bean.UserBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 司机端接口
 */
public interface ApiService {

    /**
     * There is no access key parameter here, since the key is what login returns. The interceptor
     * still adds the stored header, which is empty before the first login.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseBean<LoginBean>> login(@Field("account") String account, @Field("password") String password);

    @FormUrlEncoded
    @POST("register")
    Observable<BaseBean<Boolean>> register(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    @FormUrlEncoded
    @POST("password/forget")
    Observable<BaseBean<Boolean>> forgetPassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    @FormUrlEncoded
    @POST("sms/send")
    Observable<BaseBean<Boolean>> sendCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("sms/check")
    Observable<BaseBean<Boolean>> checkCode(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("driver/phone")
    Observable<BaseBean<Boolean>> resetPhone(@Field("phone") String phone, @Field("code") String code);

    /**
     * GET calls send their arguments as query parameters, so count with lat 31.2 and lng 121.5
     * requests driver/count?lat=31.2&lng=121.5.
     */
    @GET("driver/info")
    Observable<BaseBean<UserBean>> getUserInfo(@Header("accessKey") String key);

    @GET("driver/car")
    Observable<BaseBean<MyCarBean>> myCar(@Header("accessKey") String key);

    @GET("driver/count")
    Observable<BaseBean<CountBean>> count(@Header("accessKey") String key, @Query("lat") double lat, @Query("lng") double lng);

    @GET("app/version")
    Observable<BaseBean<RxUpdate>> updateVersion(@Query("versionCode") long versionCode, @Header("accessKey") String key);

    @GET("driver/messages")
    Observable<BaseBean<MessageBean>> message(@Header("accessKey") String key, @Query("current") int current, @Query("size") int size);

    @GET("driver/orders")
    Observable<BaseBean<OrdersBean>> orders(@Header("accessKey") String key, @Query("status") int status, @Query("current") int current, @Query("size") int size);

    @GET("hall/orders")
    Observable<BaseBean<ReceiptBean>> hallOrders(@Header("accessKey") String key, @Query("lat") double lat, @Query("lng") double lng, @Query("current") int current, @Query("size") int size);

    /**
     * The orderId fills {orderId}, so "A1" requests order/A1/detail, and the driver's position
     * goes along as query parameters.
     */
    @GET("order/{orderId}/detail")
    Observable<BaseBean<OrderDetailBean>> orderDetail(@Path("orderId") String orderId, @Header("accessKey") String key, @Query("lat") double lat, @Query("lng") double lng);

    /**
     * These POST calls declare no body, so Retrofit sends an empty one, and the path id and header
     * carry the whole request.
     */
    @POST("order/{orderId}/grab")
    Observable<BaseBean<Boolean>> grabOrder(@Path("orderId") String orderId, @Header("accessKey") String key);

    @POST("order/{orderId}/accept")
    Observable<BaseBean<Boolean>> acceptOrder(@Path("orderId") String orderId, @Header("accessKey") String key);

    /**
     * The RequestBody is sent exactly as the caller built it, with its own content type and no
     * form encoding.
     */
    @POST("order/{orderId}/locuspoint")
    Observable<BaseBean<Boolean>> locuspoint(@Path("orderId") String orderId, @Header("accessKey") String key, @Body RequestBody body);

    /**
     * The three destination calls share one shape: the address id goes in the path and the
     * position in the form body. Arrive and start return the updated list of stops, while end
     * returns the whole order with its amounts.
     */
    @FormUrlEncoded
    @POST("destination/{addressId}/arrive")
    Observable<BaseBean<List<DestinationsBean>>> arriveStar(@Path("addressId") String addressId, @Header("accessKey") String key, @Field("lat") double lat, @Field("lng") double lng);

    @FormUrlEncoded
    @POST("destination/{addressId}/start")
    Observable<BaseBean<List<DestinationsBean>>> startDeliver(@Path("addressId") String addressId, @Header("accessKey") String key, @Field("lat") double lat, @Field("lng") double lng);

    @FormUrlEncoded
    @POST("destination/{addressId}/end")
    Observable<BaseBean<CountBean.OrdersBean>> toEnd(@Path("addressId") String addressId, @Header("accessKey") String key, @Field("lat") double lat, @Field("lng") double lng, @Field("mileage") double mileage);

    /**
     * The pictures travel as one string form value.
     */
    @FormUrlEncoded
    @POST("order/{orderId}/finish")
    Observable<BaseBean<Boolean>> finishOrder(@Path("orderId") String orderId, @Header("accessKey") String key, @Field("pics") String pics);

    @FormUrlEncoded
    @POST("order/{orderId}/receipt")
    Observable<BaseBean<Boolean>> uploadToOrder(@Path("orderId") String orderId, @Header("accessKey") String key, @Field("receipt") String receipt);

    @POST("order/{orderId}/agency")
    Observable<BaseBean<Boolean>> collectAgency(@Path("orderId") String orderId, @Header("accessKey") String key);

    @POST("order/{orderId}/delete")
    Observable<BaseBean<Boolean>> deleteOrder(@Path("orderId") String orderId, @Header("accessKey") String key);

    @GET("enterprise")
    Observable<BaseBean<EnterpriseBean>> getService(@Header("accessKey") String key);

    @GET("driver/account")
    Observable<BaseBean<AccountBean>> accountMoney(@Header("accessKey") String key);

    @GET("driver/money")
    Observable<BaseBean<MoneyBean>> moneyRecords(@Header("accessKey") String key, @Query("type") int type, @Query("current") int current, @Query("size") int size);

    @FormUrlEncoded
    @POST("driver/withdraw")
    Observable<BaseBean<Boolean>> withdraw(@Header("accessKey") String key, @Field("amount") String amount, @Field("payPassword") String payPassword);

    /**
     * Returns the raw ResponseBody rather than a BaseBean, so RxSchedulers.compose, whose type is
     * bound to BaseBean, cannot be applied to it.
     */
    @Multipart
    @POST("upload")
    Observable<ResponseBody> upload(@Part MultipartBody.Part file);

    /**
     * Streaming leaves the body unbuffered, so a large file is read as it arrives. Url replaces
     * the base URL with the given one, which is resolved against the base when it is relative.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
