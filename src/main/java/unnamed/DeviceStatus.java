/*
 * Builds the line from Build fields: the model, " Android ", the release, and then " !NET" only
 * when DeviceHelper reports no network.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/** One line about the device for the app's log: model, Android version, network. */
public final class DeviceStatus {
    private DeviceStatus() {
    }

    public static String describe(Context context) {
        return Build.MODEL + " Android " + Build.VERSION.RELEASE + (DeviceHelper.isNetworkAvailable(context) ? "" : " !NET");
    }
}
