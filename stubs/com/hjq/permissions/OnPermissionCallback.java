// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (the library is not served here).
package com.hjq.permissions;

import androidx.annotation.NonNull;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionCallback {

    void onResult(@NonNull List<? extends IPermission> grantedList, @NonNull List<? extends IPermission> deniedList);
}
