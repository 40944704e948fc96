/*
 * Dialog touch-outside listener whose callback does nothing, so an outside touch triggers no
 * action.
 */
package com.prinenex.erpmobile.ui.activity;

import com.prinenex.work.base.CommonDialog;

public final class EmptyCallbackListener implements CommonDialog.TouchListener {
    @Override
    public void onTouchOutside() {}
}
