/*
 * Adds nothing to MarkerInfoWindowAdapter; the constructor only passes the context up.
 */
package unnamed;

import android.content.Context;

/** The track history's marker info window: the same window as MarkerInfoWindowAdapter. */
public class MapInfoWindowHelper extends MarkerInfoWindowAdapter {
    public MapInfoWindowHelper(Context context) {
        super(context);
    }
}
