/*
 * Holds one process-wide boolean that starts false; reset() sets it back to false.
 */
package unnamed;

public final class StaticFlag {
  public static boolean enabled = false;
  public static void setEnabled(boolean enabled) {
    StaticFlag.enabled = enabled;
  }
  public static boolean isEnabled() {
    return enabled;
  }
  public static void reset() {
    setEnabled(false);
  }
}
