/*
 * Reads the active network from ConnectivityManager and maps it to a code; isNetworkConnected is
 * true for codes 1 and 2.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's connection: 0 none, 1 mobile or other, 2 Wi-Fi. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static int getNetworkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, or no active network at all, counts as code 0.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Every connected type other than Wi-Fi, such as mobile, Ethernet or VPN, gives 1.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
    }

    public static boolean isNetworkConnected(Context context) {
        return getNetworkStatus(context) != 0;
    }
}
