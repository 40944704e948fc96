/*
 * Registers at most one receiver for scan broadcasts on the application context and forwards each
 * code and type to whichever ScanListener is set when the broadcast arrives. start and unregister
 * pair up: start does nothing while a receiver is registered, and unregister clears it so that
 * start can register again.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The codes that a PDA's built-in scanner broadcasts (ACTION_SCAN: the code in EXTRA_DATA, its type in
 * EXTRA_TYPE): while the app is in front they go to the screen's listener. Going to the back, the app stops
 * listening and tells the scanner service that no package takes its broadcasts (ACTION_TARGET).
 */
public final class BroadcastManager {
    public static final String ACTION_SCAN = "android.intent.action.SCANRESULT";
    public static final String EXTRA_DATA = "value";
    public static final String EXTRA_TYPE = "type";
    public static final String ACTION_TARGET = "android.intent.action.SCANNER_TARGET";
    public static final String EXTRA_PACKAGE = "package";
    private static BroadcastManager instance;
    private final Context context;
    private BroadcastReceiver receiver;
    private ScanListener listener;

    private BroadcastManager(Context context) {
        // The receiver is registered on the application context, which outlives any screen, so it
        // is not tied to the screen that asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    public void setScanListener(ScanListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The listener is read at delivery time, so setScanListener can swap or clear it
                // without registering again; with none set, scans are dropped.
                if (listener != null) {
                    listener.onScan(intent.getStringExtra(EXTRA_DATA), intent.getStringExtra(EXTRA_TYPE));
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ACTION_SCAN));
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void sendPackageUpdate() {
        context.sendBroadcast(new Intent(ACTION_TARGET).putExtra(EXTRA_PACKAGE, ""));
    }

    public interface ScanListener {
        /**
         * data carries the EXTRA_DATA string and extra the EXTRA_TYPE string; either is null when
         * the broadcast lacks that extra.
         */
        void onScan(String data, String extra);
    }
}
