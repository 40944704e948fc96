// Stand-in for Alipay mPaaS logging (not served here): the crash bridge; it keeps the crash head info, reports no crash.
package com.alipay.mobile.common.logging;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CrashBridge {
    private static final Map<String, String> HEAD_INFO = new HashMap<>();

    public static void bind() {
    }

    public static void createExceptionHandler(Context context) {
    }

    public static void initExceptionHandler(Context context) {
    }

    public static void addCrashHeadInfo(String key, String value) {
        HEAD_INFO.put(key, value);
    }
}
