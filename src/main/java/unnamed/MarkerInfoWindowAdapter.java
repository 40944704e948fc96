/*
 * getInfoWindow builds a fresh padded TextView for every marker it is asked about. It shows the
 * title and snippet, or the snippet alone when there is no title. onInfoWindowClick hides the
 * window again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/** The info window of a map marker: its title over its snippet; a tap on the window closes it. */
public class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener {
    protected final Context context;

    public MarkerInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        TextView view = new TextView(context);
        int pad = DensityUtils.dp2px(context, 8);
        view.setPadding(pad, pad, pad, pad);
        view.setBackgroundColor(0xFFFFFFFF);
        view.setTextColor(0xFF333333);
        // With title "Depot" and snippet "3 km", the window reads "Depot" over "3 km"; with an
        // empty or null title it shows only "3 km".
        view.setText(TextUtils.isEmpty(marker.getTitle()) ? text(marker) : marker.getTitle() + "\n" + text(marker));
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow always returns a view, so no content view is supplied here.
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();
    }

    protected String text(Marker marker) {
        // A null snippet becomes an empty string, so the window never shows "null".
        return marker.getSnippet() == null ? "" : marker.getSnippet();
    }
}
