// Stand-in for Alipay mPaaS logging (not served here): the monitor logger; a merge request goes to android.util.Log.
package com.alipay.mobile.common.logging.impl;

import android.util.Log;

import com.alipay.mobile.common.logging.LogContextImpl;

public class MonitorLoggerImpl {
    public MonitorLoggerImpl(LogContextImpl context) {
    }

    public void mergeLog(String key, int sampleRate) {
        Log.i("MonitorLogger", "merge " + key + " " + sampleRate);
    }
}
