/*
 * Logs per-satellite GNSS status from the platform location service. After construction, start
 * creates a GnssStatus callback on API 24 and up, and registers it only when the permission check
 * passes. Each status update then flows through dispatchStatus into logSatellites. stop
 * unregisters that same stored callback, so it has an effect only after start has run.
 * logSatellites writes one line per satellite, then the count and the mean carrier-to-noise
 * density of the satellites used in the fix.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class GnssStatusMonitor {

    public Context context;
    public LocationManager locationManager;
    /**
     * Null until start runs on API 24 or above; kept so stop can unregister the very instance that
     * was registered.
     */
    public GnssStatus.Callback gnssCallback;
    public GnssStatusMonitor.StatusListener listener;

    public interface StatusListener {
        void onEvent(int event);
    }


    public GnssStatusMonitor(Context context) {

        this.context = context;
        // 1. 获取定位管理器
        locationManager = (LocationManager) context.getSystemService(StringResolver.decode("", ""));

    }

    public static void dispatchStatus(GnssStatusMonitor stringMonitor, GnssStatus status) {

        stringMonitor.logSatellites(status);
    }


    /**
     * Maps a GnssStatus constellation constant to a label; any type other than the four listed,
     * such as QZSS or SBAS, gets the default label.
     */
    public final String constellationName(int type) {
        switch (type) {
            case GnssStatus.CONSTELLATION_GPS:
                return StringResolver.decode("", "");
            case GnssStatus.CONSTELLATION_GLONASS:
                return StringResolver.decode("", "");
            case GnssStatus.CONSTELLATION_BEIDOU:
                return StringResolver.decode("", "");
            case GnssStatus.CONSTELLATION_GALILEO:
                return StringResolver.decode("", "");
            default:
                return StringResolver.decode("", "");

        }
    }

    public final void logSatellites(GnssStatus status) {
        // GnssStatus and its accessors exist only from API 24 (N), so older devices log nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;

        int satelliteCount = status.getSatelliteCount();
        int usedCount = 0;
        // Sums C/N0 values of satellites used in the fix; divided by usedCount below, e.g. two
        // used satellites at 30 and 40 dB-Hz give 70 / 2 = 35.
        float avgSnr = 0;

        for (int i = 0; i < satelliteCount; i++) {
            float snr = status.getCn0DbHz(i);
            boolean isUsed = status.usedInFix(i);
            int svid = status.getSvid(i);
            int constellationType = status.getConstellationType(i);

            Logger.log(StringResolver.decode("", ""), StringResolver.decode("", "") + svid
                    + StringResolver.decode("", "") + snr + StringResolver.decode("", "") + constellationName(constellationType)
                    + StringResolver.decode("", "") + isUsed);

            if (isUsed) {
                avgSnr += snr;
                usedCount++;
            }
        }

        // Skipping when no satellite is used avoids the float division 0 / 0, which would log NaN.
        if (usedCount > 0) {
            Logger.log(StringResolver.decode("", ""), StringResolver.decode("", "") + usedCount + StringResolver.decode("", "") + (avgSnr / usedCount) + StringResolver.decode("", ""));
        }
    }


    public void stop() {
        // Both must be set; calling stop before start, or on a device below API 24, does nothing.
        if (locationManager != null && gnssCallback != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locationManager.unregisterGnssStatusCallback(gnssCallback);
            }
        }
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            gnssCallback = new GnssStatus.Callback() {
                @Override
                public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
                    // Each satellite status update from the location service is routed to
                    // logSatellites.
                    dispatchStatus(GnssStatusMonitor.this, status);
                }
            };

            // 2.1 权限检查
            if (locationManager != null
                    && ContextCompat.checkSelfPermission(context,
                    StringResolver.decode("", "")) == PackageManager.PERMISSION_GRANTED) {
                // 2.2 注册卫星状态回调
                locationManager.registerGnssStatusCallback(gnssCallback);
            }

        }

    }
}
