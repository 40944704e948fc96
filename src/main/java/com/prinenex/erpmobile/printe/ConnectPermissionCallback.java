/*
 * Continues the Bluetooth connect flow after PermissionRequester calls back. applyPermission asks
 * PermissionHelper for the stored permissions, and the result handler either opens the permission
 * screen for the denied ones or starts the device search activity for a result. cancelPermission
 * is empty, so declining ends the flow without any message.
 */
package com.prinenex.erpmobile.printe;

import android.app.Activity;
import android.content.Intent;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PermissionHelper;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.PermissionRequester;
import unnamed.StringDecryptor;

@SourceDebugExtension("SMAP\nBluetoothPrintManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 BluetoothPrintManager.kt\ncom/prinenex/erpmobile/printe/BluetoothPrintManager$toConnectBluetooth$1\n+ 2 StartActivityUtils.kt\ncom/ax/common/util/StartActivityUtils$Companion\n*L\n1#1,197:1\n33#2,3:198\n*S KotlinDebug\n*F\n+ 1 BluetoothPrintManager.kt\ncom/prinenex/erpmobile/printe/BluetoothPrintManager$toConnectBluetooth$1\n*L\n120#1:198,3\n*E\n")
public final class ConnectPermissionCallback implements PermissionRequester.PermissionCallback {
    public final Activity activity;

    public final List<IPermission> permissions;

    public ConnectPermissionCallback(Activity activity, List<? extends IPermission> list) {
        this.activity = activity;
        this.permissions = (List<IPermission>) list;
    }

    public static final void handlePermissionResult(Activity activity, List list, List list2) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(list, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(list2, StringDecryptor.decrypt("", ""));
        // Any denied permission opens the permission screen, and the search screen is not started.
        // The granted list is only null-checked.
        if (!list2.isEmpty()) {
            PermissionHelper.startPermissionActivity(activity, list2);
            return;
        }

        // Request code 10002 comes back to this activity's onActivityResult with the search
        // result.
        activity.startActivityForResult(new Intent(activity, SearchBluetoothActivity.class), 10002);
    }

    @Override
    public void applyPermission() {
        // The lambda passes both result lists on, together with the activity the callback was
        // created with.
        PermissionHelper.with(activity).permissions(permissions).request((granted, denied) -> handlePermissionResult(activity, granted, denied));
    }

    @Override
    public void cancelPermission() {
    }
}
