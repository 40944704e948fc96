/*
 * Callback for PermissionRequester that, on apply, requests the camera permission for the stored
 * activity and routes the outcome to LoginPCResultListener; cancel does nothing.
 */
package unnamed;

import android.app.Activity;

public final class LoginPCPermissionCallback implements PermissionRequester.PermissionCallback {

    public final Activity activity;

    public LoginPCPermissionCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void applyPermission() {
        PermissionHelper.with(this.activity).permission(PermissionList.camera()).request(new LoginPCResultListener(this.activity));
    }

    @Override
    public void cancelPermission() {
    }
}
