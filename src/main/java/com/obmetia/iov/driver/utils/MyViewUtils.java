package com.obmetia.iov.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obmetia.iov.zyc.R;

/**
 * View helpers: image loads with placeholders, list layout, screen width, window dimming.
 */
public class MyViewUtils {

    /**
     * 头像: a round picture, grey until it is loaded or when it fails.
     */
    public static void loadHead(String url, ImageView imageView, Context context) {
        ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 车辆图片: the default car picture until it is loaded or when it fails.
     */
    public static void loadCar(String url, ImageView imageView, Context context) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.bg_default_car).error(R.mipmap.bg_default_car))
                .into(imageView);
    }

    /**
     * A plain picture, grey until it is loaded. skipCache loads it again instead of from the cache.
     */
    public static void initNormalImage(String url, ImageView imageView, Context context, boolean skipCache) {
        ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).skipMemoryCache(skipCache))
                .into(imageView);
    }

    public static LinearLayoutManager getLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public static int getSystemWidth(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Dims the window behind a popup: 1 is clear, 0.5 half dark.
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
