// Stand-in for Alipay mPaaS logging (not served here): Base64 decoding, through android.util.Base64.
package com.alipay.mobile.common.logging.util;

public class Base64 {
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
