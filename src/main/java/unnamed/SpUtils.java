package unnamed;

/** Another name of {@link PrefUtils}. */
public class SpUtils extends PrefUtils {
}
