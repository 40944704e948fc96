/*
 * Passes straight through to XXPermissions for requests, grant checks, do-not-ask-again checks and
 * the settings page. It also turns a grant check into the app's on/off string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.base.IPermission;
import com.prinenex.erpmobile.R;

import java.util.Collections;
import java.util.List;

/**
 * 权限申请入口：XXPermissions 的请求与检查
 */
public final class PermissionHelper {

    public static XXPermissions with(Context context) {
        return XXPermissions.with(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return XXPermissions.with(fragment);
    }

    /**
     * XXPermissions 的检查模式（调试时核对清单），这里不做这项检查
     */
    public static void setAutoGrant(boolean checkMode) {
    }

    public static boolean checkPermissions(Context context, List<? extends IPermission> permissions) {
        return XXPermissions.isGrantedPermissions(context, permissions);
    }

    /**
     * 被拒绝的权限里是否有被永久拒绝（不再询问）的
     */
    public static boolean isPermanentlyDenied(Activity activity, List<? extends IPermission> deniedPermissions) {
        return XXPermissions.isDoNotAskAgainPermissions(activity, deniedPermissions);
    }

    /**
     * 跳到系统设置页，由用户手动授予
     */
    public static void startPermissionActivity(Context context, List<? extends IPermission> permissions) {
        XXPermissions.startPermissionActivity(context, permissions);
    }

    public static void requestPermission(Activity activity, IPermission permission) {
        // The result callback does nothing, so callers learn the outcome only by checking again,
        // e.g. through checkPermissions.
        XXPermissions.with(activity).permission(permission).request((granted, denied) -> {
        });
    }

    public static String getPermissionState(Context context, IPermission permission) {
        // Wraps the one permission in a single-element list and reuses the list form.
        return getPermissionsState(context, Collections.singletonList(permission));
    }

    public static String getPermissionsState(Context context, List<? extends IPermission> permissions) {
        // Gives the str_on text when checkPermissions reports the list granted, otherwise the
        // str_close text.
        return context.getString(checkPermissions(context, permissions) ? R.string.str_on : R.string.str_close);
    }
}
