/*
 * Dialog confirm callback that, when the user confirms, opens the permission settings screen
 * through the fragment it holds.
 */
package com.prinenex.erpmobile.ui.fragment.message;

import com.prinenex.work.base.CommonDialog;

public final class ConfirmListener implements CommonDialog.ConfirmListener {
    public final XiaozhiFragment fragment;

    public ConfirmListener(XiaozhiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        XiaozhiFragment.goToPermissionSettings(fragment);
    }
}
