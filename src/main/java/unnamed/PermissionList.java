/*
 * Each method returns one IPermission from XXPermissions' PermissionLists. These fit the
 * IPermission parameters of PermissionHelper's request and check methods.
 */
package unnamed;

import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

/**
 * 应用申请的权限
 */
public final class PermissionList {

    public static IPermission camera() {
        return PermissionLists.getCameraPermission();
    }

    public static IPermission fineLocation() {
        return PermissionLists.getAccessFineLocationPermission();
    }

    public static IPermission coarseLocation() {
        return PermissionLists.getAccessCoarseLocationPermission();
    }

    /**
     * On Android 10 and later this is a separate permission from fine and coarse location.
     */
    public static IPermission backgroundLocation() {
        return PermissionLists.getAccessBackgroundLocationPermission();
    }

    /**
     * 悬浮窗（显示在其他应用上层）
     */
    public static IPermission backgroundPermission() {
        return PermissionLists.getSystemAlertWindowPermission();
    }

    public static IPermission notificationPermission() {
        // Runtime notification permission, which exists from Android 13.
        return PermissionLists.getPostNotificationsPermission();
    }

    public static IPermission recordAudio() {
        return PermissionLists.getRecordAudioPermission();
    }

    /**
     * The storage pair covers older Android; the media images and video permissions below take
     * their place for reading media from Android 13.
     */
    public static IPermission readStoragePermission() {
        return PermissionLists.getReadExternalStoragePermission();
    }

    public static IPermission writeStoragePermission() {
        return PermissionLists.getWriteExternalStoragePermission();
    }

    public static IPermission readMediaImagesPermission() {
        return PermissionLists.getReadMediaImagesPermission();
    }

    public static IPermission readMediaVideoPermission() {
        return PermissionLists.getReadMediaVideoPermission();
    }

    public static IPermission readContacts() {
        return PermissionLists.getReadContactsPermission();
    }

    /**
     * The scan and connect permissions are runtime permissions from Android 12.
     */
    public static IPermission bluetoothScan() {
        return PermissionLists.getBluetoothScanPermission();
    }

    public static IPermission bluetoothConnect() {
        return PermissionLists.getBluetoothConnectPermission();
    }
}
