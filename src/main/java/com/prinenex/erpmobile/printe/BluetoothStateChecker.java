/*
 * Checks whether Bluetooth can be used and whether a device address has been saved, then reports
 * the result through one listener callback per check. Both check methods take the default adapter
 * if none was set, then stop at the first failed condition: no adapter, adapter not on, or no
 * saved address. Otherwise they pass the saved name and address to onStateReady. Every path calls
 * the listener, so setListener must run before any check. checkAndEnable differs only in switching
 * on an adapter that is fully off and then carrying on.
 */
package com.prinenex.erpmobile.printe;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import unnamed.BluetoothPreferences;

public class BluetoothStateChecker {
    public Context context;
    public BluetoothAdapter adapter;
    public BluetoothStateListener listener;

    public interface BluetoothStateListener {
        void onStateReady(String name, String mac);
        void onAdapterMissing();
        void onAdapterDisabled();
        void onNoSavedDevice();
    }

    public BluetoothStateChecker(Context context) {
        this.context = context;
    }

    /** 开启蓝牙 */
    public static boolean enableBluetooth() {
        // Returns false on a device with no Bluetooth adapter; otherwise it returns what enable()
        // reports.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.enable();
    }

    public BluetoothAdapter getAdapter() {
        return adapter;
    }

    /**
     * Reads state only and never changes the adapter. A disabled adapter whose getState() still
     * reads STATE_ON counts as ready and falls through to the saved-address check.
     */
    public void checkStatus() {
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (adapter == null) {
            listener.onAdapterMissing();
            return;
        }
        if (!adapter.isEnabled()) {
            if (adapter.getState() != BluetoothAdapter.STATE_ON){
                listener.onAdapterDisabled();
                return;
            }
        }

        String mac = BluetoothPreferences.getSavedAddress(context);
        if (TextUtils.isEmpty(mac)) {
            listener.onNoSavedDevice();
            return;
        }
        String name = BluetoothPreferences.getSavedDevice(context);
        listener.onStateReady(name, mac);
    }

    public void checkAndEnable() {
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (adapter == null) {
            listener.onAdapterMissing();
            return;
        }
        if (!adapter.isEnabled()) {
            // Only a fully off adapter is switched on. Any other non-enabled state, such as
            // turning on or turning off, is reported as disabled. After enable() the check goes
            // straight on to the saved address without waiting for the adapter to come up.
            if (adapter.getState() != BluetoothAdapter.STATE_OFF){
                listener.onAdapterDisabled();
                return;
            }
            adapter.enable();
        }

        String mac = BluetoothPreferences.getSavedAddress(context);
        if (TextUtils.isEmpty(mac)) {
            listener.onNoSavedDevice();
            return;
        }
        String name = BluetoothPreferences.getSavedDevice(context);
        listener.onStateReady(name, mac);
    }

    public void setListener(BluetoothStateListener listener) {
        this.listener = listener;
    }

    public void setAdapter(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }
}
