/*
 * Provides one static method whose empty body does nothing.
 */
package unnamed;

public final class NoOp {
   public static void noOp() {
   }
}
