package unnamed;

/** Another name of {@link PrefUtils}. */
public class Preferences extends PrefUtils {
}
