package unnamed;

/** Another name of {@link PrefUtils}. */
public class AppPreferences extends PrefUtils {
}
