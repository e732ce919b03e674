/*
 * Static helpers shared by the screens, holding no state beyond the log tag. They cover package
 * version lookup, short toasts, hiding the keyboard, tagged logging, a phone number check, map
 * point conversion and text defaults for values from the server.
 */
package com.obmetia.iov.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.obmetia.iov.driver.activity.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * App-wide helpers: version info, toasts, the soft keyboard, logs, value formatting.
 */
public class MyUtils {

    /**
     * One tag for every message, so filtering the log by "driver" shows all of them.
     */
    private static final String TAG = "driver";

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app looks up its own package name here, and the checked exception is rethrown
            // unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token hides the keyboard whichever view in the window has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void logInformation(String message) {
        Log.i(TAG, message);
    }

    public static void logErroInformation(String message) {
        Log.e(TAG, message);
    }

    /**
     * 手机号: 11 digits, a mainland mobile number (1 then 3-9).
     */
    public static boolean isMobile(String phone) {
        // matches must cover the whole string, so "13812345678" passes while "12812345678" or a
        // 12-digit number fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static String getRealValue(String value) {
        // Null becomes "", so text views do not show "null".
        return value == null ? "" : value;
    }

    /**
     * Money with two decimals, e.g. "12.5" gives "12.50"; a value that is no number gives "0.00".
     */
    public static String getRealNumberValue(String value) {
        try {
            // HALF_UP rounds a trailing 5 upward, so "2.345" gives "2.35", and toPlainString
            // avoids exponent notation for large values.
            return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * Finishes every open screen.
     */
    public static void clearActivity() {
        // A copy is iterated so the loop stays valid if finishing a screen changes activityList.
        for (Activity activity : new ArrayList<>(BaseActivity.activityList)) {
            activity.finish();
        }
    }
}
