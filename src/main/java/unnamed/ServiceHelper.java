/*
 * Holds one MessageCallback in a public field, and each later set replaces the earlier one.
 */
package unnamed;

/** The ServiceManager feature's shared helper object (ServiceManagerPlugin.getServiceHelper). */
public class ServiceHelper {
    public MessageCallback callback;

    public void setCallback(MessageCallback callback) {
        this.callback = callback;
    }
}
