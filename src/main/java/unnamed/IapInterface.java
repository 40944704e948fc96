/*
 * A binder-only interface that adds no methods to IInterface, and its stub wraps a raw binder as
 * that type.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** Firmware-upload listener that PrinterService.sendFile passes to the Sunmi printer service (a binder only). */
public interface IapInterface extends IInterface {
    class IapInterfaceStub {
        public static IapInterface asInterface(IBinder binder) {
            // The lambda implements IInterface's single method, asBinder, returning the binder
            // unchanged. A null binder gives null.
            return binder == null ? null : () -> binder;
        }
    }
}
