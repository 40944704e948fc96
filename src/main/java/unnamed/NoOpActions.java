/*
 * Holds one static method that runs no statements and returns at once.
 */
package unnamed;

public final class NoOpActions {

  /**
   * Takes no arguments and reads or changes no state.
   */
  public static void doNothing() {
    // nothing
  }
}
