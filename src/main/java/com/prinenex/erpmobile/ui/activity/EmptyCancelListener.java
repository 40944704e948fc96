/*
 * Dialog cancel listener whose callback does nothing, so cancelling runs no extra work.
 */
package com.prinenex.erpmobile.ui.activity;

import com.prinenex.work.base.CommonDialog;

public final class EmptyCancelListener implements CommonDialog.CancelListener {
    @Override
    public void onCancel() {}
}
