/*
 * Starts Bluetooth discovery on the default adapter and schedules its stop on the main thread
 * after the given delay. stopSearch cancels any pending stop and ends discovery at once. One
 * shared instance is created on first request.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

/** Bluetooth printer search of the printer library: runs the adapter's discovery for the given time. */
public class PrinterSearcher {
    /** Listener of a search (found devices come through the system's discovery broadcasts). */
    public interface BluetoothHelper {
    }

    public static PrinterSearcher instance;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized PrinterSearcher getInstance() {
        if (instance == null) {
            instance = new PrinterSearcher();
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void startSearch(int searchTime, BluetoothHelper listener) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, or when startDiscovery returns false, nothing is scheduled and the call
        // has no effect.
        if (adapter != null && adapter.startDiscovery()) {
            // searchTime is in milliseconds, the unit postDelayed takes.
            handler.postDelayed(this::stopSearch, searchTime);
        }
    }

    @SuppressLint("MissingPermission")
    public void stopSearch() {
        // Clears every pending callback of this handler, including a stop scheduled by an earlier
        // search.
        handler.removeCallbacksAndMessages(null);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }
}
