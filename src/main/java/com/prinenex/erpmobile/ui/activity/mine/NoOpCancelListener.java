/*
 * Dialog cancel listener that takes no action when the user cancels.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import com.prinenex.work.base.CommonDialog;

public final class NoOpCancelListener implements CommonDialog.CancelListener {

    @Override
    public void onCancel() {
    }
}
