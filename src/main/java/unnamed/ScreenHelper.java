package unnamed;

/** Another name of {@link ScreenUtils}. */
public class ScreenHelper extends ScreenUtils {
}
