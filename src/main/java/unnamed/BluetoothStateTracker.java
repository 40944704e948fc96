/*
 * Wraps one BluetoothService behind a lazily created shared instance; connect, stop and sendPages
 * pass straight to that service. The connected flag changes only through onConnected and
 * onDisconnected, never through connect or stop, so it holds whatever those callbacks last
 * reported.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.List;

/** The one Bluetooth SPP link to the ESC printer (BluetoothService) and whether it is up. */
public class BluetoothStateTracker {
    public static BluetoothStateTracker instance;
    public final BluetoothService service;
    public boolean connected;

    public BluetoothStateTracker(Context context) {
        service = new BluetoothService(context);
    }

    /**
     * The context is used only on the first call; later calls return the same tracker whatever
     * context they pass, until clear() drops it and the next call builds a new tracker with a new
     * service.
     */
    public static synchronized BluetoothStateTracker getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothStateTracker(context);
        }
        return instance;
    }

    public BluetoothService getService() {
        return service;
    }

    public void connect(BluetoothDevice device) {
        service.connect(device);
    }

    public void stop() {
        service.stop();
    }

    /** Closes the link and forgets it, so the printer is free for another connection. */
    public void clear() {
        stop();
        instance = null;
    }

    /** Sends the pages one after another, 500 ms apart. */
    public void sendPages(List<byte[]> pages) {
        for (byte[] page : pages) {
            service.writeDelayed(page, 500);
        }
    }

    public void onConnected() {
        connected = true;
    }

    public void onDisconnected() {
        connected = false;
    }
}
