/*
 * Reads and writes the driver's session in one private preferences file. saveKey stores the keys,
 * saveUser stores the profile, and the change methods update single fields. getKey and getUser
 * read the values back as fixed-order arrays whose entries are never null, and RetrofitFactory
 * takes index 0 of getKey as the access key. Writes use apply, so the file is written in the
 * background while later reads already see the new values.
 */
package com.obmetia.iov.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in driver's keys and user data, kept in one preferences file.
 */
public class SharedPreferencesUtils {

    private static final String NAME = "driver";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return accessKey, secretKey, id; empty strings when nothing is stored
     */
    public static String[] getKey(Context context) {
        SharedPreferences sp = get(context);
        // Index 0 is the access key that every request carries, so callers depend on this order.
        return new String[]{sp.getString("accessKey", ""), sp.getString("secretKey", ""), sp.getString("id", "")};
    }

    /**
     * @return nickName, mobile, email, id, avatar, plate; empty strings when nothing is stored
     */
    public static String[] getUser(Context context) {
        SharedPreferences sp = get(context);
        return new String[]{sp.getString("nickName", ""), sp.getString("mobile", ""), sp.getString("email", ""),
                sp.getString("id", ""), sp.getString("avatar", ""), sp.getString("plate", "")};
    }

    /**
     * saveKey and saveUser both write "id", so whichever runs last decides the id that getKey and
     * getUser return.
     */
    public static void saveKey(String accessKey, String secretKey, String id, Context context) {
        get(context).edit()
                .putString("accessKey", accessKey)
                .putString("secretKey", secretKey)
                .putString("id", id)
                .apply();
    }

    public static void saveUser(String id, String mobile, String email, String nickName, Context context) {
        get(context).edit()
                .putString("id", id)
                .putString("mobile", mobile)
                .putString("email", email)
                .putString("nickName", nickName)
                .apply();
    }

    public static void changeAvatar(String avatar, Context context) {
        get(context).edit().putString("avatar", avatar).apply();
    }

    public static void changeMobile(String mobile, Context context) {
        get(context).edit().putString("mobile", mobile).apply();
    }

    public static void changePlate(String plate, Context context) {
        get(context).edit().putString("plate", plate).apply();
    }

    /**
     * Clears every field, keys included, so afterward requests carry an empty access key and
     * getUser returns six empty strings.
     */
    public static void deleteSharedPreferences(Context context) {
        get(context).edit().clear().apply();
    }
}
