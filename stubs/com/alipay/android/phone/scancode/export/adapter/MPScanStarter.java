// Stand-in for Alipay mPaaS scan (com.alipay.android.phone.scancode.export.adapter, not served).
package com.alipay.android.phone.scancode.export.adapter;

public interface MPScanStarter {
    void restart();
}
