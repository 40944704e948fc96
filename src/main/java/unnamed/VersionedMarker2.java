/*
 * Empty marker interface annotated as available from Kotlin 1.1 on; it declares no members.
 */
package unnamed;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.1")
public interface VersionedMarker2 {}
