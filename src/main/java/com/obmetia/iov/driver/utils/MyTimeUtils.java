package com.obmetia.iov.driver.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for the lists and routes.
 */
public class MyTimeUtils {

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm"; a value that is no number gives "".
     */
    public static String stampToTime(String stamp) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(stamp)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Seconds as hours and minutes, e.g. 5400 gives "1小时30分钟" and 600 gives "10分钟".
     */
    public static String getUseTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }
}
