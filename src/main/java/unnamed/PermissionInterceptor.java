/*
 * Hooks for a permission flow. requestPermissions and requestSpecialPermissions each start a
 * request for a list of IPermission along with the request object and receiver. finishPermissions
 * reports the outcome as granted, denied and special lists, plus whether everything was granted.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface PermissionInterceptor {

    void requestPermissions(@NonNull Activity activity, @NonNull List<IPermission> permissions,
                            @NonNull Wa0<?, ?> request, @NonNull N50 receiver, @Nullable M50 interceptor);

    void requestSpecialPermissions(@NonNull Activity activity, @NonNull List<IPermission> permissions,
                                   @NonNull Wa0<?, ?> request, @NonNull N50 receiver, @Nullable M50 interceptor);

    void finishPermissions(@NonNull Activity activity, boolean allGranted, @NonNull List<IPermission> grantedList,
                           @NonNull List<IPermission> deniedList, @NonNull List<IPermission> specialList, @Nullable M50 interceptor);
}
