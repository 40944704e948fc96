package utils;

/** Another name of {@link unnamed.DensityUtils}. */
public class DensityUtil extends unnamed.DensityUtils {
}
