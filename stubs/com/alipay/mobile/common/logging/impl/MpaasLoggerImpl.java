// Stand-in for Alipay mPaaS logging (not served here): the mPaaS logger; field a is the baseline version, and a
// behaviour event goes to android.util.Log.
package com.alipay.mobile.common.logging.impl;

import android.util.Log;

import com.alipay.mobile.common.logging.LogContextImpl;
import com.alipay.mobile.common.logging.api.BizType;

import java.util.Map;

public class MpaasLoggerImpl {
    public static final String a = "";

    public MpaasLoggerImpl(LogContextImpl context) {
    }

    public void behavior(String behaviorId, BizType bizType, Map<String, String> params) {
        Log.i("MpaasLogger", bizType + " " + behaviorId + " " + params);
    }
}
