package unnamed;

/**
 * Empty marker interface that only carries the version annotation.
 */
@ApiVersion(version = "1.1")
public interface VersionedMarker2 {}
