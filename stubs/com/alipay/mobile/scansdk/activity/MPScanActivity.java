// Stand-in for Alipay mPaaS scan's full-screen scan (not served), started by MPScan: the first code found in a
// frame goes to the caller's callback, with this screen as context and restart() as its starter; back cancels.
package com.alipay.mobile.scansdk.activity;

import com.alipay.android.phone.scancode.export.ScanRequest;
import com.alipay.android.phone.scancode.export.adapter.MPScanCallbackAdapter;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.mobile.scansdk.ui2.MPCustomScanView;

import java.util.List;

public class MPScanActivity extends MPaasToolsCaptureActivity {
    public static ScanRequest request;
    public static MPScanCallbackAdapter callback;

    @Override
    public MPCustomScanView getCustomScanView() {
        MPCustomScanView view = new MPCustomScanView(this) {
            @Override
            protected void onScanResult(List<MPScanResult> results) {
                if (callback != null) {
                    callback.onScanFinish(MPScanActivity.this, results.get(0), MPScanActivity.this::restart);
                }
            }
        };
        if (request != null) {
            view.setFormats(request.getFormats());
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        if (callback != null) {
            callback.onScanCancel(this);
        }
        finish();
    }
}
