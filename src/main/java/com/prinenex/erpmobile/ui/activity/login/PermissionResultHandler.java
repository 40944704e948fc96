/*
 * Handles the outcome of the camera permission request. When nothing is denied, it opens the
 * full-screen scanner with the activity's ScanRequest and a ScanResultCallback. A permanent denial
 * shows a hint to enable the camera, and any other denial is silent.
 */
package com.prinenex.erpmobile.ui.activity.login;

import com.alipay.android.phone.scancode.export.adapter.MPScan;
import com.hjq.permissions.permission.base.IPermission;
import com.prinenex.erpmobile.R;

import java.util.List;

import unnamed.PermissionHelper;
import com.hjq.permissions.OnPermissionCallback;

public final class PermissionResultHandler implements OnPermissionCallback {
    public final LocalAddressActivity activity;

    public PermissionResultHandler(LocalAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<? extends IPermission> granted, List<? extends IPermission> denied) {
        // The double negation means "denied is empty".
        if (!(!denied.isEmpty())) {
            MPScan.startMPaasScanFullScreenActivity(this.activity, LocalAddressActivity.getScanRequest(this.activity), new ScanResultCallback(this.activity));
        } else if (PermissionHelper.isPermanentlyDenied(this.activity, (List) denied)) {
            LocalAddressActivity.showMessage(this.activity, this.activity.getResources().getString(R.string.str_camara2_permission));
        }
    }
}
