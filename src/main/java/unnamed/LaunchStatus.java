/*
 * A single shared instance that threads use to report the H5 bundle step and its error message to
 * the launch page.
 */
package unnamed;

/** The launch page's H5 bundle step: 0 not started, 1 unpacking, 2 ready, 3 failed (with its message). */
public final class LaunchStatus {
    public static final LaunchStatus INSTANCE = new LaunchStatus();
    /**
     * Both fields are volatile, so a write on one thread is visible to a read on another. They are
     * written separately, so a reader can see the new state before the new message, or the other
     * way round.
     */
    private volatile int state;
    private volatile String errorMessage;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
