/*
 * Events a printer port reports as a connection goes through its stages. A nested lookup turns a
 * binder back into a listener.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Listener of a printer port (BluetoothPrinter2): connecting, checking the command language, connected,
 * data received, failed, disconnected. PrinterService also passes it to the Sunmi printer service, whose
 * binder stub only takes back listeners of this process (a listener here has no binder of its own).
 */
public interface PrinterCallback extends IInterface {
    void onConnecting();

    void onCheckCommand();

    void onSuccess(PrinterDevice device);

    void onReceive(byte[] data);

    void onFailure();

    void onDisconnect();

    @Override
    default IBinder asBinder() {
        // Returning null leaves the listener with no binder, so it can only be used as a local
        // object.
        return null;
    }

    class PrinterCallbackStub {
        public static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.ICallback";

        public static PrinterCallback asInterface(IBinder binder) {
            // queryLocalInterface finds only an object registered in this process under the
            // descriptor. A binder without one gives null, and so does a null binder.
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof PrinterCallback ? (PrinterCallback) local : null;
        }
    }
}
