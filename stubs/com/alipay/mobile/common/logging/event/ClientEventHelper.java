// Stand-in for Alipay mPaaS logging (not served here): the client event helper; field a is the time this process set
// up its logging.
package com.alipay.mobile.common.logging.event;

public class ClientEventHelper {
    private static final ClientEventHelper INSTANCE = new ClientEventHelper();

    public final long a = System.currentTimeMillis();

    public static ClientEventHelper a() {
        return INSTANCE;
    }
}
