// Stand-in for Alipay mPaaS logging (not served here): the full-link field record that LoggerFactoryBinder's native
// transaction calls name (no native library is loaded, so nothing makes one).
package com.alipay.fulllink.msg;

public class FieldInfo {
}
