/*
 * Holds a single static method whose body is empty.
 */
package unnamed;

public final class NoOp4 {
    public static void noOp() {

    }
}
