/*
 * Adds only an empty Companion holder. The static accessors are inherited from AppContext.
 */
package unnamed;

/** Another name of {@link AppContext}. */
public class AppGlobals extends AppContext {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
