/*
 * Forwards the dialog's cancel press to the permission callback's cancelPermission; with a null
 * callback, cancelling does nothing further.
 */
package unnamed;

import com.prinenex.work.base.CommonDialog;

/**
 * 权限申请取消回调
 */
public final class CancelCallback implements CommonDialog.CancelListener {

    public final PermissionRequester.PermissionCallback callback;

    public CancelCallback(PermissionRequester.PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.cancelPermission();
        }
    }
}
