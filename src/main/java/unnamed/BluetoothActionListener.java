/*
 * Callbacks for the Bluetooth broadcast intents that a printer search listens to. Each receives
 * the raw intent, so the implementer reads the extras.
 */
package unnamed;

import android.content.Intent;

/** The Bluetooth broadcasts a printer search reacts to. */
public interface BluetoothActionListener {
    void onDeviceFound(Intent intent);

    void onDiscoveryStarted(Intent intent);

    void onSearchFinished(Intent intent);

    void onAdapterStateChanged(Intent intent);

    void onBondStateChanged(Intent intent);

    void onSixthBluetoothAction(Intent intent);
}
