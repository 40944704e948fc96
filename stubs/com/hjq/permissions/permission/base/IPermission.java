// Stand-in for XXPermissions' com.hjq.permissions.permission.base.IPermission (the library is not served here):
// one permission the app checks or asks for.
package com.hjq.permissions.permission.base;

import android.content.Context;
import android.content.Intent;

public interface IPermission {

    String getPermissionName();

    boolean isGrantedPermission(Context context);

    /** The settings page that grants it, for a permission that no runtime dialog grants (else null). */
    Intent getPermissionSettingIntent(Context context);
}
