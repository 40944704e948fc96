package unnamed;

public final class DefaultConfig {

  @nZ public static final DefaultConfig instance = new DefaultConfig();

  /**
   * Builds a new wN(2, 1, 20) on every call, so no instance is shared between callers.
   */
  @MM
  @nZ
  public static final wN defaultConfig() {
    return new wN(2, 1, 20);
  }
}
