// Stand-in for Alipay mPaaS scan (com.alipay.android.phone.scancode.export.adapter.MPScan, not served): the
// full-screen scan is the stand-in screen MPScanActivity, which decodes with ZXing the frames handed to its scan view
// and answers the caller's callback.
package com.alipay.android.phone.scancode.export.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alipay.android.phone.scancode.export.ScanRequest;
import com.alipay.mobile.scansdk.activity.MPScanActivity;

public class MPScan {
    public static void init(Context context) {
    }

    public static void startMPaasScanFullScreenActivity(Activity activity, ScanRequest request, MPScanCallbackAdapter callback) {
        MPScanActivity.request = request;
        MPScanActivity.callback = callback;
        activity.startActivity(new Intent(activity, MPScanActivity.class));
    }
}
