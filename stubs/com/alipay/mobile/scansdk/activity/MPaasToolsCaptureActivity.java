// Stand-in for Alipay mPaaS scan's capture screen (com.alipay.mobile.scansdk.activity.MPaasToolsCaptureActivity,
// not served): shows the subclass's scan view and starts it scanning; restart() scans again.
package com.alipay.mobile.scansdk.activity;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.alipay.mobile.scansdk.ui2.MPCustomScanView;

public abstract class MPaasToolsCaptureActivity extends ComponentActivity {
    private MPCustomScanView customScanView;

    public abstract MPCustomScanView getCustomScanView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customScanView = getCustomScanView();
        setContentView(customScanView);
        customScanView.onStartScan();
    }

    public void restart() {
        if (customScanView != null) {
            customScanView.onStartScan();
        }
    }
}
