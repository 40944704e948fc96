// Stand-in for Alipay mPaaS logging (not served here): calls a method by class and method name through reflection
// (a missing class or method throws to the caller).
package com.alipay.mobile.common.logging.util;

public class ReflectUtil {
    public static Object invokeMethod(String className, String methodName, Class<?>[] types, Object target, Object[] args)
            throws Exception {
        return Class.forName(className).getMethod(methodName, types).invoke(target, args);
    }
}
