/*
 * Builds the one ApiService the app uses and holds it in static fields. init must run before
 * getInstance, which returns null until then. init reads the server address from resources, adds
 * an interceptor that stamps the stored access key on each request, and records the image prefix.
 * A repeated init with the same address keeps the existing service.
 */
package com.obmetia.iov.driver.retrofit;

import android.app.Activity;
import android.content.Context;

import com.obmetia.iov.driver.utils.MyUtils;
import com.obmetia.iov.driver.utils.SharedPreferencesUtils;
import com.obmetia.iov.zyc.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求: 服务器地址取自 R.string.server_url,每个请求的 accessKey 头带上本地保存的key
 */
public class RetrofitFactory {
    /**
     * 图片地址前缀,服务器返回的图片路径拼在后面
     */
    public static String imgUrl;
    private static String baseUrl;
    private static Context appContext;
    private static ApiService apiService;

    /**
     * BaseActivity.onCreate 最先调用;同一个服务器地址只创建一次
     */
    public static void init(Context context) {
        // The application context outlives any activity, so the interceptor can hold it.
        appContext = context.getApplicationContext();
        String url = appContext.getString(R.string.server_url);
        if (url.equals(baseUrl)) {
            return;
        }
        // The key is read when each request is sent, not at init, so a key saved at login applies
        // at once. header replaces any accessKey that the ApiService parameters already set.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("accessKey", SharedPreferencesUtils.getKey(appContext)[0])
                        .build()))
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
        baseUrl = url;
        // Retrofit rejects a base URL whose path does not end in "/", so the image prefix is
        // simply that address with "img/" appended.
        imgUrl = url + "img/";
    }

    public static ApiService getInstance() {
        return apiService;
    }

    /**
     * 下载文件(downloadFile 以流的形式返回)
     */
    public static ApiService getDownLoadInstance(Activity activity, String name, String description) {
        // Shows a toast with the name and returns the same shared service, whose downloadFile
        // streams the body.
        MyUtils.showToast(activity, name + ":正在下载");
        return apiService;
    }
}
