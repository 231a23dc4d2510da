package com.prinetor.hxlx.util;

import java.util.List;

public class StringUtil {

    /** The items joined with the separator, "" for none. */
    public static String getArrJoinStr(List<String> items, String separator) {
        return android.text.TextUtils.join(separator, items);
    }
}
