/*
 * Carries the same integer code as StatusEvent. Only its type marks the USB source.
 */
package unnamed;

/** A printing status of the USB printer. */
public class UsbStatusEvent extends StatusEvent {
    public UsbStatusEvent(int code) {
        super(code);
    }
}
