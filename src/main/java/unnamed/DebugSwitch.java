/*
 * Gives DeveloperMode's fast-tap detector the listener and tap names the about page calls. Being a
 * separate DebugSwitch instance, its tap count and listener stay apart from those of
 * DeveloperMode.getInstance().
 */
package unnamed;

/** {@link DeveloperMode}'s tap switch under the names the about page uses, with its own count. */
public final class DebugSwitch extends DeveloperMode {
    /**
     * Companion-style access path: Companion.getInstance() returns the same single INSTANCE.
     */
    public static final Companion Companion = new Companion();
    private static final DebugSwitch INSTANCE = new DebugSwitch();

    public interface OnTriggerListener {
        void onTrigger();
    }

    public void setOnTriggerListener(OnTriggerListener listener) {
        // Adapts the listener to DebugListener through a method reference and replaces any
        // listener set before.
        setDebugListener(listener::onTrigger);
    }

    public void tap(boolean reset) {
        countTap(reset);
    }

    public static final class Companion {
        public DebugSwitch getInstance() {
            return INSTANCE;
        }
    }
}
