// Stand-in for Alipay mPaaS scan (com.alipay.android.phone.scancode.export.adapter, not served): what a
// full-screen scan answers. A true return says the caller has taken the result.
package com.alipay.android.phone.scancode.export.adapter;

import android.content.Context;

public abstract class MPScanCallbackAdapter {
    public boolean onScanFinish(Context context, MPScanResult result, MPScanStarter starter) {
        return false;
    }

    public boolean onScanCancel(Context context) {
        return false;
    }
}
