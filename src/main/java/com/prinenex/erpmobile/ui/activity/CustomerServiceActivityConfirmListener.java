/*
 * Dialog confirm handler that keeps the activity and, on confirm, opens the app settings screen
 * through CustomerServiceActivity.goToAppSettings.
 */
package com.prinenex.erpmobile.ui.activity;

import com.prinenex.work.base.CommonDialog;

public final class CustomerServiceActivityConfirmListener implements CommonDialog.ConfirmListener {
    public final CustomerServiceActivity activity;
    public CustomerServiceActivityConfirmListener(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        CustomerServiceActivity.goToAppSettings(activity);
    }
}
