/*
 * computeMode reads the active network's transports; apply only records the new value in the
 * static mode and ignores its other arguments.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** The kind of network the app is on when it comes to the front: 0 none, 1 Wi-Fi, 2 mobile data. */
public final class DataMode {
    public static int mode;

    public static int computeMode(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return 0;
        }
        // Any active network without Wi-Fi transport counts as 2, Ethernet and VPN included.
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? 1 : 2;
    }

    public static void apply(Context context, int old, int current) {
        mode = current;
    }
}
