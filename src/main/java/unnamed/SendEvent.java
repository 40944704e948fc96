/*
 * Carries the same integer status code as StatusEvent and is told apart only by its type.
 */
package unnamed;

/** A printing status of a data transfer. */
public class SendEvent extends StatusEvent {
    public SendEvent(int code) {
        super(code);
    }
}
