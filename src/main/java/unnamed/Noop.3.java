/*
 * Offers one static method whose empty body makes calling it do nothing.
 */
package unnamed;

public final class Noop {
    /**
     * 空方法
     */
    public static void doNothing() {
    }
}
