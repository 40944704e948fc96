/*
 * Shows the same text for every marker, since text() ignores the marker; a null text is replaced
 * by "" rather than passed on.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.model.Marker;

/** The marked location's info window: the given text under the marker. */
public class CustomInfoWindowAdapter extends MarkerInfoWindowAdapter {
    private final String text;

    public CustomInfoWindowAdapter(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    protected String text(Marker marker) {
        return text == null ? "" : text;
    }
}
