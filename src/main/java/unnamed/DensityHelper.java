package unnamed;

/** Another name of {@link DensityUtils}. */
public class DensityHelper extends DensityUtils {
}
