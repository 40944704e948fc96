package unnamed;

/** Another name of {@link PrefUtils}. */
public class PrefsUtil extends PrefUtils {
}
