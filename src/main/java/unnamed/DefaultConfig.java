/*
 * Holds a shared instance; defaultConfig() builds a new wN(2, 1, 20) on each call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultConfig {

  @NotNull public static final DefaultConfig instance = new DefaultConfig();

  @MM
  @NotNull
  public static final wN defaultConfig() {
    return new wN(2, 1, 20);
  }
}
