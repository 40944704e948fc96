/*
 * Callbacks for a permission flow on an Activity: requesting the denied permissions and reporting
 * through the granted or denied Runnable, and showing rationale or denial for that list.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface PermissionCallbacks {

  /**
   * 请求权限
   */
  void requestPermissions(@NonNull Activity activity, @NonNull final List<IPermission> deniedPermissions, @NonNull Runnable grantedResult, @NonNull Runnable deniedResult);

  void showRationale(@NonNull Activity activity, @NonNull final List<IPermission> deniedPermissions);

  void showDenied(@NonNull Activity activity, @NonNull final List<IPermission> deniedPermissions);
}
