// Stand-in for Alipay mPaaS logging (not served here): the log context: extra business params, session id, baseline,
// mode and ABI.
package com.alipay.mobile.common.logging;

import android.content.Context;
import android.os.Build;

import com.alipay.mobile.common.logging.impl.MpaasLoggerImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LogContextImpl {
    private final Map<String, String> bizExternParams = new HashMap<>();
    private String sessionId = "";

    public LogContextImpl(Context context) {
    }

    public void a() {
        refreshSessionId();
    }

    public void putBizExternParams(String key, String value) {
        bizExternParams.put(key, value);
    }

    public String getMpaasBaseline() {
        return MpaasLoggerImpl.a;
    }

    public String getMpaasMode() {
        return "";
    }

    public String getProductABI() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public boolean isPrintTraceLogRelease() {
        return false;
    }

    public void refreshSessionId() {
        sessionId = UUID.randomUUID().toString();
    }
}
