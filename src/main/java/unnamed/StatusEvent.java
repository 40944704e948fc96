/*
 * An immutable holder for one integer status code. Its subclasses name where the status came from.
 */
package unnamed;

/** A printing status posted on the EventBus (PrintManager), shown by the print preview. */
public class StatusEvent {
    public final int code;

    public StatusEvent(int code) {
        this.code = code;
    }
}
