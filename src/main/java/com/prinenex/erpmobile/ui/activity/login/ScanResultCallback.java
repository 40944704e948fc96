/*
 * Receives each full-screen scan and decides whether the scanner keeps running. Empty text shows a
 * scan-failed toast and restarts the scan. Text that fails isValidAddress shows the verify error
 * with the text after a full-width colon, then restarts. Valid text is normalised into the
 * activity's field through applyAddress, and the scanner activity is finished.
 */
package com.prinenex.erpmobile.ui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.scancode.export.adapter.MPScanCallbackAdapter;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.android.phone.scancode.export.adapter.MPScanStarter;
import com.prinenex.erpmobile.R;

/**
 * mPaas 全屏扫码结果回调
 */
public final class ScanResultCallback extends MPScanCallbackAdapter {
    public final LocalAddressActivity activity;

    public ScanResultCallback(LocalAddressActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onScanFinish(Context context, MPScanResult result, MPScanStarter starter) {
        String text = result != null ? result.getText() : null;
        if (TextUtils.isEmpty(text)) {
            LocalAddressActivity.showMessage(activity, activity.getString(R.string.str_scan_fail));
            if (starter != null) {
                starter.restart();
            }
            // Returning false together with restart keeps the scanner open for another try; a null
            // starter leaves it idle.
            return false;
        }
        if (activity.isValidAddress(text == null ? "" : text)) {
            LocalAddressActivity.applyAddress(activity, text);
            // The context is finished only when it is an Activity, which closes the scanner screen
            // and returns to the address form.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return true;
        }
        LocalAddressActivity.showMessage(activity, activity.getString(R.string.str_set_address_verify_error) + "\uff1a" + text);
        if (starter != null) {
            starter.restart();
        }
        return false;
    }
}
