/*
 * Asks the application's WifiManager for the current connection and returns its BSSID, turning a
 * missing service, connection info or BSSID into an empty string, so callers never get null.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/** The MAC (BSSID) of the Wi-Fi access point the device is connected to; "" when there is none. */
public final class WifiUtils {
    private WifiUtils() {
    }

    public static String getWifiMac(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String bssid = info == null ? null : info.getBSSID();
        return bssid == null ? "" : bssid;
    }
}
