/*
 * Memberless interface that only extends BaseMarker and carries its three annotations.
 */
package unnamed;

@ApiMarker
@SinceKotlin(version = "1.3")
@FeatureMarker
public interface VersionedMarker extends BaseMarker {
}
