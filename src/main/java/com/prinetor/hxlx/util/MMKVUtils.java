/*
 * Stores values in a private SharedPreferences file named "mmkv", fetched from the app context on
 * every call. Writes use apply, so they return at once while the disk write happens later.
 */
package com.prinetor.hxlx.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prinetor.hxlx.AppContext;

/**
 * The app's key-value store, on SharedPreferences. putObject stores an object as Gson JSON, which
 * getString reads back and getObject parses.
 */
public class MMKVUtils {
    /**
     * Created eagerly when the class loads; every caller shares this one instance.
     */
    private static final MMKVUtils instance = new MMKVUtils();

    public static MMKVUtils getInstance() {
        return instance;
    }

    /**
     * Looked up on each call, so AppContext must be set before first use.
     */
    private SharedPreferences preferences() {
        return AppContext.getAppContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply returns before the write reaches disk, but reads in this process see the new value
        // at once.
        preferences().edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public void putObject(String key, Object value) {
        // The value is kept as a string, so getString on the same key returns the raw JSON.
        putString(key, GsonUtil.toSerializeNullsJson(value));
    }

    public Object getObject(String key, Class<?> type) {
        // Returns Object; the caller casts it to the type it passed.
        return GsonUtil.fromJson(getString(key, ""), type);
    }

}
