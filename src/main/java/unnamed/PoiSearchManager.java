/*
 * searchPoi runs the lookup off the main thread. It asks Geocoder for enough matches to reach the
 * requested page, keeps only that page's slice and converts each Address into a PoiItem. It then
 * always posts a PoiResult, possibly empty, to the listener on the main thread. The single manager
 * is created lazily, under a lock, by Companion.getInstance(); instance and get() are other ways
 * to reach it.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * Keyword search for places: one page of results (pageSize, pageIndex from 1) for a keyword, narrowed by city,
 * handed to the listener on the main thread. Looks places up through android.location.Geocoder.
 */
public final class PoiSearchManager {
    public static final Companion Companion = new Companion();
    /**
     * Same object as Companion, so both static fields lead to the same getInstance.
     */
    public static final Companion instance = Companion;
    private static PoiSearchManager manager;

    public static final class Companion {
        private Companion() {
        }

        /**
         * synchronized so two first callers cannot each create a manager.
         */
        public synchronized PoiSearchManager getInstance() {
            if (manager == null) {
                manager = new PoiSearchManager();
            }
            return manager;
        }

        public PoiSearchManager get() {
            return getInstance();
        }
    }

    public interface PoiSearchListener {
        void onPoiSearched(PoiResult result);
    }

    public void searchPoi(final String keyword, final String type, final String city, final int pageSize, final int pageIndex,
            final PoiSearchListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call gets its own new single-thread executor, because Geocoder lookups block.
        // Searches therefore run side by side and may answer out of order.
        Executors.newSingleThreadExecutor().execute(() -> {
            ArrayList<PoiItem> page = new ArrayList<>();
            try {
                if (Geocoder.isPresent()) {
                    // City narrows the query by prefixing it; e.g. city "Hangzhou" and keyword
                    // "West Lake" search "Hangzhou West Lake". A null or empty city searches the
                    // keyword alone.
                    String query = city == null || city.isEmpty() ? keyword : city + " " + keyword;
                    List<Address> found = new Geocoder(AppContext.getContext(), Locale.getDefault())
                            .getFromLocationName(query, pageSize * pageIndex);
                    if (found != null) {
                        // Starts at the page's first index, 20 in that example, and stops early
                        // when fewer matches came back. A pageIndex of 0 gives a negative start,
                        // whose get throws and ends in the catch with an empty page.
                        for (int i = pageSize * (pageIndex - 1); i < found.size(); i++) {
                            Address a = found.get(i);
                            String title = a.getFeatureName() != null ? a.getFeatureName() : keyword;
                            // getMaxAddressLineIndex is -1 when the address has no lines, which
                            // leaves the snippet empty.
                            String snippet = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
                            // The result's position in the full list serves as the item id.
                            PoiItem item = new PoiItem(String.valueOf(i), new LatLonPoint(a.getLatitude(), a.getLongitude()), title, snippet);
                            item.setProvinceName(a.getAdminArea() == null ? "" : a.getAdminArea());
                            item.setCityName(a.getLocality() == null ? "" : a.getLocality());
                            item.setAdName(a.getSubLocality() == null ? "" : a.getSubLocality());
                            // The postal code goes into the city code field; absent fields become
                            // empty strings, never null.
                            item.setCityCode(a.getPostalCode() == null ? "" : a.getPostalCode());
                            page.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure is reported, and the items gathered before it are still delivered.
                ErrorReporter.INSTANCE.report("PoiSearchManager/searchPoi", e);
            }
            final PoiResult result = new PoiResult(page);
            // The listener always runs on the main thread, once per search.
            main.post(() -> listener.onPoiSearched(result));
        });
    }
}
