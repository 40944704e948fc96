/*
 * Marker interface that carries the TypeMarker annotation and declares no members.
 */
package unnamed;

@TypeMarker
public interface KeepMarker {
}
