/*
 * Makes one LocationService.requestLocation call and turns the AMapLocation it returns into one of
 * the callback's two outcomes. The helper keeps no state of its own, and the callback runs
 * whenever LocationService answers.
 */
package map;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.ax.common.bean.LocationManager;

import unnamed.LocationService;

/** One location fix for a screen, through the app's LocationService: its city and address, or the failure code. */
public final class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();

    public interface LocationCallback {
        void onFailed(int errorCode);

        void onSuccess(LocationManager manager);
    }

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /** needAddress: the fix comes with its address (LocationService always asks for it). */
    public void startLocation(Activity activity, boolean needAddress, LocationCallback callback) {
        LocationService.getInstance().requestLocation(location -> {
            // No location at all is reported as -1.
            if (location == null) {
                callback.onFailed(-1);
            } else if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                // A permission failure is also mapped to -1, so callers cannot tell it apart from
                // a missing location; any other error code is passed through unchanged.
                callback.onFailed(location.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION ? -1 : location.getErrorCode());
            } else {
                // Only the city and address of a successful fix reach the caller.
                callback.onSuccess(new LocationManager(location.getCity(), location.getAddress()));
            }
        });
    }
}
