package unnamed;

/** Another name of {@link UriPaths}. */
public class UriPathUtils extends UriPaths {
}
