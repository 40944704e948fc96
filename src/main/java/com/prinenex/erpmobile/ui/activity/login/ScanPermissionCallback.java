/*
 * Turns the user's choice in the PermissionRequester prompt into the real camera permission
 * request, whose result goes to PermissionResultHandler; cancelling does nothing.
 */
package com.prinenex.erpmobile.ui.activity.login;

import unnamed.PermissionHelper;
import unnamed.PermissionList;
import unnamed.PermissionRequester;

public final class ScanPermissionCallback implements PermissionRequester.PermissionCallback {
    public final LocalAddressActivity activity;

    public ScanPermissionCallback(LocalAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancelPermission() {
    }

    @Override
    public void applyPermission() {
        PermissionHelper.with(this.activity).permission(PermissionList.camera()).request(new PermissionResultHandler(this.activity));
    }
}
