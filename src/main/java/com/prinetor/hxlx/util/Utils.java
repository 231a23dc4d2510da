package com.prinetor.hxlx.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils {

    /** A time in milliseconds as text in the pattern given, "yyyy-MM-dd HH:mm:ss" when none. */
    public static String formatUTC(long time, String pattern) {
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm:ss" : pattern, Locale.CHINA).format(time);
    }
}
