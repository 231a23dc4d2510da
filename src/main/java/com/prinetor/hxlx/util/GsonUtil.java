/*
 * Static helpers around Gson; each call builds a new Gson with its own settings. fromJson and
 * toSerializeNullsJson register StringConverter for String values, toJson pretty-prints, and
 * fromJsonArray uses default settings. fromObj builds a map from an object's public getter-like
 * methods by reflection.
 */
package com.prinetor.hxlx.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GsonUtil {

    /**
     * 将jsonString分析成相应的类对象
     *
     * @param jsonString
     * @param type       例, type可通过 new TypeToken<List<BannerModel>>() { }.getType();获得
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String jsonString, Type type) {
        Gson gson = new GsonBuilder().serializeNulls()// 序列化null值
                .registerTypeAdapter(String.class, new StringConverter())
                .create();
        return gson.fromJson(jsonString, type);
    }

    /**
     * 将对象类型转化为json。
     *
     * @param object
     * @return jsonstring
     */
    public static String toJson(Object object) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(object);
    }

    /**
     * 将对象类型转化为json，String类型使用StringConverter处理，且不转义HTML字符。
     *
     * @param object
     * @return jsonstring
     */
    public static String toSerializeNullsJson(Object object) {
        GsonBuilder gsonB = new GsonBuilder();
        // 注册String类型的转换器
        gsonB.registerTypeAdapter(String.class, new StringConverter());
        // 不将HTML字符（如<,>,&,=,'）转义为\u003c,\u003e等形式
        Gson gson = gsonB.disableHtmlEscaping().create();
        return gson.toJson(object);
    }

    /**
     * 将json转换为对象类型
     *
     * @param jsonString
     * @param type 例, type可通过 new TypeToken<T>() {}.getType();获得
     */
    public static <T> T fromJsonArray(String jsonString, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, type);
    }

    /**
     * 通过getter方法将实体类转换为map
     *
     * @return
     */
    public static Map<String, Object> fromObj(Object t) {
        Map<String, Object> map = new HashMap<String, Object>();
        Method[] methods = t.getClass().getMethods();
        try {
            for (Method method : methods) {
                String methodName = method.getName();
                // Any public method whose name contains get matches, including inherited ones.
                // getUserName gives key UserName, then userName after lower-casing the first
                // letter; getClass gives class, which is skipped.
                if (methodName.contains("get")) {
                    // Matched methods are invoked with no arguments.
                    Object value = method.invoke(t);
                    String key = methodName.substring(methodName.indexOf("get") + 3);
                    String first = key.substring(0, 1).toLowerCase();
                    key = first + key.substring(1);
                    if (!key.equals("class")) {
                        map.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure discards the partial map and returns null. Examples are a matched method
            // that needs parameters, or a name such as budget that leaves an empty key.
            return null;
        }
        return map;
    }

}
