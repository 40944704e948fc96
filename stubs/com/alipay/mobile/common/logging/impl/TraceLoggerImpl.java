// Stand-in for Alipay mPaaS logging (not served here): the trace logger; each line goes to android.util.Log.
package com.alipay.mobile.common.logging.impl;

import android.util.Log;

import com.alipay.mobile.common.logging.LogContextImpl;

public class TraceLoggerImpl {
    public TraceLoggerImpl(LogContextImpl context) {
    }

    public void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
