// Stand-in for XXPermissions' com.hjq.permissions.permission.PermissionLists (the library is not served here): the
// permissions the app asks for, checked through the Android permission API. A runtime permission newer than the
// device counts as its older equivalent, or as granted where there is none (as the library does).
package com.hjq.permissions.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

public final class PermissionLists {

    public static IPermission getCameraPermission() {
        return new Permission(Manifest.permission.CAMERA, 1, null);
    }

    public static IPermission getAccessFineLocationPermission() {
        return new Permission(Manifest.permission.ACCESS_FINE_LOCATION, 1, null);
    }

    public static IPermission getAccessCoarseLocationPermission() {
        return new Permission(Manifest.permission.ACCESS_COARSE_LOCATION, 1, null);
    }

    public static IPermission getAccessBackgroundLocationPermission() {
        return new Permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION, 29, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static IPermission getSystemAlertWindowPermission() {
        return new Permission(Manifest.permission.SYSTEM_ALERT_WINDOW, 1, null);
    }

    public static IPermission getPostNotificationsPermission() {
        // Below Android 13 there is no older name, so this stub counts notification posting as
        // granted even when the user has turned the app's notifications off, whereas the library
        // then checks whether notifications are enabled.
        return new Permission(Manifest.permission.POST_NOTIFICATIONS, 33, null);
    }

    public static IPermission getRecordAudioPermission() {
        return new Permission(Manifest.permission.RECORD_AUDIO, 1, null);
    }

    public static IPermission getReadExternalStoragePermission() {
        return new Permission(Manifest.permission.READ_EXTERNAL_STORAGE, 1, null);
    }

    public static IPermission getWriteExternalStoragePermission() {
        return new Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1, null);
    }

    public static IPermission getReadMediaImagesPermission() {
        return new Permission(Manifest.permission.READ_MEDIA_IMAGES, 33, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static IPermission getReadMediaVideoPermission() {
        return new Permission(Manifest.permission.READ_MEDIA_VIDEO, 33, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static IPermission getReadContactsPermission() {
        return new Permission(Manifest.permission.READ_CONTACTS, 1, null);
    }

    public static IPermission getBluetoothScanPermission() {
        return new Permission(Manifest.permission.BLUETOOTH_SCAN, 31, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static IPermission getBluetoothConnectPermission() {
        return new Permission(Manifest.permission.BLUETOOTH_CONNECT, 31, null);
    }

    private static final class Permission implements IPermission {
        private final String name;
        private final int sinceSdk;
        private final String olderName;

        Permission(String name, int sinceSdk, String olderName) {
            this.name = name;
            this.sinceSdk = sinceSdk;
            this.olderName = olderName;
        }

        @Override
        public String getPermissionName() {
            return Build.VERSION.SDK_INT >= sinceSdk ? name : olderName;
        }

        @Override
        public boolean isGrantedPermission(Context context) {
            if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(name)) {
                return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
            }
            String current = getPermissionName();
            return current == null || ContextCompat.checkSelfPermission(context, current) == PackageManager.PERMISSION_GRANTED;
        }

        @Override
        public Intent getPermissionSettingIntent(Context context) {
            if (!Manifest.permission.SYSTEM_ALERT_WINDOW.equals(name)) {
                return null;
            }
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Permission && name.equals(((Permission) other).name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
