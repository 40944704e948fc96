package unnamed;

/** Another name of {@link DensityUtils}. */
public class DpUtils extends DensityUtils {
}
