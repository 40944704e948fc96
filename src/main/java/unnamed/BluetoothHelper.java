/*
 * Static wrappers over a BluetoothAdapter and an Activity's receiver registration. Each method
 * does nothing when its argument is null. unregisterReceiver undoes a registration made by
 * registerReceiver with the same receiver and activity.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public class BluetoothHelper {
    /**
     * 取消本机的蓝牙设备扫描
     *
     * @see BluetoothAdapter#cancelDiscovery()
     */
    public static void cancelDiscovery(BluetoothAdapter mBTAdapt) {
        if (null != mBTAdapt) {
            mBTAdapt.cancelDiscovery();
        }
    }

    /**
     * 是否开启本机蓝牙
     */
    public static boolean isBluetoothEnabled(BluetoothAdapter mBTAdapt) {
        // Returns false both when no adapter is given and when the adapter is turned off.
        return mBTAdapt != null && mBTAdapt.isEnabled();
    }

    /**
     * 注册广播
     *
     * @see android.content.Context#registerReceiver(BroadcastReceiver,
     * IntentFilter)
     */
    public static void registerReceiver(BroadcastReceiver blueReciever, Activity activity) {
        if (blueReciever != null && activity != null) {
            // Six actions, each produced by StringDecryptor.decrypt, go into one filter, so the
            // receiver gets any of them through a single registration.
            IntentFilter filtFound = new IntentFilter();
            filtFound.addAction(StringDecryptor.decrypt("", ""));
            filtFound.addAction(StringDecryptor.decrypt("", ""));
            filtFound.addAction(StringDecryptor.decrypt("", ""));
            filtFound.addAction(StringDecryptor.decrypt("", ""));
            filtFound.addAction(StringDecryptor.decrypt("", ""));
            filtFound.addAction(StringDecryptor.decrypt("", ""));
            // The whole registration is skipped when either argument is null, which leaves nothing
            // for unregisterReceiver to undo.
            activity.registerReceiver(blueReciever, filtFound);
        }
    }

    /**
     * 解除注册
     */
    public static void unregisterReceiver(BroadcastReceiver blueReciever, Activity activity) {
        if (blueReciever != null && activity != null) {
            // Android throws IllegalArgumentException if this receiver is not registered on this
            // activity; only null arguments are screened here.
            activity.unregisterReceiver(blueReciever);
        }
    }

    /**
     * 开始查找范围内的设备
     *
     * @see BluetoothAdapter#startDiscovery()
     */
    public static void startDiscovery(BluetoothAdapter mBTAdapt) {
        if (null != mBTAdapt) {
            mBTAdapt.startDiscovery();
        }
    }
}
