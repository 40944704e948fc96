/*
 * Always true, so every caller takes the server system-list path.
 */
package unnamed;

/** How the home page switches between the main and the child systems: through the server's system list. */
public final class OsSwitchConfig {
    private OsSwitchConfig() {
    }

    public static boolean isServerSwitch() {
        return true;
    }
}
