// Stand-in for Alipay mPaaS logging (not served here): a logger bound to the log context; it keeps nothing.
package com.alipay.mobile.common.logging.impl;

import com.alipay.mobile.common.logging.LogContextImpl;

public class EventLoggerImpl {
    public EventLoggerImpl(LogContextImpl context) {
    }
}
