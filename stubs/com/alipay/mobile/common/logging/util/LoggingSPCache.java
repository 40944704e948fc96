// Stand-in for Alipay mPaaS logging (not served here): set up once with the app's context; it keeps the context.
package com.alipay.mobile.common.logging.util;

import android.content.Context;

public class LoggingSPCache {
    private static LoggingSPCache instance;
    private final Context context;

    private LoggingSPCache(Context context) {
        this.context = context;
    }

    public static synchronized void createInstance(Context context) {
        if (instance == null) {
            instance = new LoggingSPCache(context);
        }
    }
}
