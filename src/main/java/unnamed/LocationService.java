/*
 * A lazily created singleton, reached through Companion or getInstance. requestLocation uses a new
 * AMap client for a single fix and destroys it after the fix arrives. reverseGeocode runs
 * Android's Geocoder on a background thread and posts the first address line to the main thread.
 * convert turns GPS coordinates into map coordinates with AMap's converter, and toGps reverses
 * that by applying the same offset in the other direction. The other public methods are aliases of
 * these.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.prinenex.erpmobile.entity.GPS;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * The app's location facade: one fix for a caller, the address of a point, and the conversion between GPS
 * (WGS-84) points and the map's (GCJ-02) points.
 */
public final class LocationService {
    public static final Companion Companion = new Companion();
    public static final Companion instance = Companion;
    private static LocationService service;

    public static LocationService getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The synchronized method makes concurrent first calls create just one service.
         */
        public synchronized LocationService getInstance() {
            if (service == null) {
                service = new LocationService();
            }
            return service;
        }

        public LocationService get() {
            return getInstance();
        }
    }

    public interface LocationCallback {
        void onLocationChanged(AMapLocation location);
    }

    public interface AddressCallback {
        void onAddress(String address);
    }

    /** One fix, handed to the callback on the main thread. */
    public void requestLocation(final LocationCallback callback) {
        final AMapLocationClient client = new AMapLocationClient(AppContext.getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // A one-time fix with address details lets the client stop after a single result.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            // The client is destroyed before the fix is passed on, so each request's client serves
            // exactly one fix. A later request always builds a new client.
            client.onDestroy();
            callback.onLocationChanged(location);
        });
        client.startLocation();
    }

    public void startLocation(LocationCallback callback) {
        requestLocation(callback);
    }

    /** The address of a map point, looked up off the main thread and handed back on it ("" when none is found). */
    public void reverseGeocode(final Context context, final LatLonPoint point, final AddressCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        // A new single-thread executor is made for each lookup, so lookups do not wait for one
        // another.
        Executors.newSingleThreadExecutor().execute(() -> {
            String address = "";
            try {
                // When the device has no geocoder, the lookup is skipped and the address stays "".
                if (Geocoder.isPresent()) {
                    List<Address> found = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(point.getLatitude(), point.getLongitude(), 1);
                    // getMaxAddressLineIndex is −1 when the address has no lines, so index 0 is
                    // read only when at least one line exists.
                    if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                        address = found.get(0).getAddressLine(0);
                    }
                }
            } catch (Exception e) {
                // Any lookup error is reported and the address stays "", so the callback always
                // runs once.
                ErrorReporter.INSTANCE.report("LocationService/reverseGeocode", e);
            }
            // The lambda needs an effectively final copy, because address may have been
            // reassigned.
            final String result = address;
            main.post(() -> callback.onAddress(result));
        });
    }

    public void requestAddress(Context context, LatLonPoint point, AddressCallback callback) {
        reverseGeocode(context, point, callback);
    }

    public void getAddress(Context context, LatLonPoint point, AddressCallback callback) {
        reverseGeocode(context, point, callback);
    }

    /** A GPS point to the map's coordinates. */
    public LatLng convert(Context context, LatLng gps) {
        // Only the GPS source type is set, so the input is always treated as a GPS point.
        return new CoordinateConverter(context).from(CoordinateConverter.CoordType.GPS).coord(gps).convert();
    }

    /** A map point back to GPS coordinates (the offset of the point, taken off again). */
    public GPS toGps(Context context, LatLng map) {
        LatLng shifted = convert(context, map);
        // Converting the map point again gives an offset, which is then subtracted once more. For
        // example, a map latitude of 30.0000 that converts to 30.0025 gives 2 × 30.0000 − 30.0025
        // = 29.9975. The result is close rather than exact, because the offset used is the one at
        // the map point, not at the GPS point.
        return new GPS(map.latitude * 2 - shifted.latitude, map.longitude * 2 - shifted.longitude);
    }

    public GPS convertToGps(Context context, LatLng map) {
        return toGps(context, map);
    }
}
