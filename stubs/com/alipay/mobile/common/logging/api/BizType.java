// Stand-in for Alipay mPaaS logging (not served here): the business type a behaviour log is filed under.
package com.alipay.mobile.common.logging.api;

public enum BizType {
    MPAAS_CLIENT
}
