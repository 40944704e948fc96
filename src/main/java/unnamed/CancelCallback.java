package unnamed;

/**
 * 权限申请取消回调
 */
public final class CancelCallback implements ConfirmDialog.CancelListener {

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
