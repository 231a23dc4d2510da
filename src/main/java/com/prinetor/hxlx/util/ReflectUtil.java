package com.prinetor.hxlx.util;

import java.lang.reflect.Method;

public class ReflectUtil {

    /** Calls a method by name on the target; null when it cannot be called. */
    @SuppressWarnings("unchecked")
    public static <T> T invoke(String methodName, Object target, Class<?> returnType, Class<?>[] parameterTypes, Object[] args) {
        try {
            Method method = target.getClass().getMethod(methodName, parameterTypes == null ? new Class<?>[0] : parameterTypes);
            Object result = method.invoke(target, args == null ? new Object[0] : args);
            return returnType.isInstance(result) ? (T) result : null;
        } catch (Exception e) {
            return null;
        }
    }
}
