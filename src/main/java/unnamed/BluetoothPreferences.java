/*
 * Persists the chosen printer's address and name in the app preferences and mirrors the address in
 * a static field.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

/** The chosen Bluetooth printer: its address and name, kept in the app's settings; connectedAddress is the address in memory. */
public class BluetoothPreferences {
    public static final String KEY_ADDRESS = "printerAddress";
    public static final String KEY_NAME = "printerName";
    /**
     * Never null: empty until init or a save, and a null save stores "".
     */
    public static String connectedAddress = "";

    /** Loads the saved address into connectedAddress. */
    public static void init(Context context) {
        connectedAddress = getSavedAddress(context);
    }

    public static void saveDeviceAddress(Context context, String address) {
        // apply updates memory at once and writes to disk in the background.
        PrefUtils.prefs(context).edit().putString(KEY_ADDRESS, address).apply();
        connectedAddress = address == null ? "" : address;
    }

    public static void saveDeviceName(Context context, String name) {
        PrefUtils.prefs(context).edit().putString(KEY_NAME, name).apply();
    }

    public static String getSavedAddress(Context context) {
        return PrefUtils.prefs(context).getString(KEY_ADDRESS, "");
    }

    public static String getSavedDevice(Context context) {
        return PrefUtils.prefs(context).getString(KEY_NAME, "");
    }

    /** Forgets the saved printer when the adapter no longer has it paired. */
    @SuppressLint("MissingPermission")
    public static void syncWithAdapter(Context context, BluetoothAdapter adapter) {
        String address = getSavedAddress(context);
        // Nothing changes without an adapter or a saved address.
        if (adapter == null || address.isEmpty()) {
            return;
        }
        // Only paired devices count. A saved address that is not paired falls through to clearing.
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (address.equals(device.getAddress())) {
                connectedAddress = address;
                return;
            }
        }
        // Both the address and the name are cleared, and connectedAddress becomes "".
        saveDeviceAddress(context, "");
        saveDeviceName(context, "");
    }
}
