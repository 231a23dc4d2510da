/*
 * Returns a new, empty, mutable ArrayList whose element type is inferred at the call site.
 */
package com.prinetor.hxlx.util;

import java.util.ArrayList;

public class Lists {

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<>();
    }
}
