/*
 * Holds the editor id in a shared mutable static field, which is empty until it is assigned.
 */
package unnamed;

/** The page editor the tool bar writes into (its id, handed on with every command). */
public final class RichConfig {
    public static String token = "";

    private RichConfig() {
    }
}
