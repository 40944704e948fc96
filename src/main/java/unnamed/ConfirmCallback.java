/*
 * Forwards the dialog's confirm press to the permission callback's applyPermission; with a null
 * callback, confirming does nothing further.
 */
package unnamed;

import com.prinenex.work.base.CommonDialog;

/**
 * 权限申请确认回调
 */
public final class ConfirmCallback implements CommonDialog.ConfirmListener {

    public final PermissionRequester.PermissionCallback callback;

    public ConfirmCallback(PermissionRequester.PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        if (callback != null) {
            callback.applyPermission();
        }
    }
}
