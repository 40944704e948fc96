/*
 * Built through create with the calling Activity. open tries ACTION_SECURITY_SETTINGS, and if
 * starting it throws, logs the brand with the error and opens ACTION_SETTINGS instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/** Opens the system page where a finger is enrolled (the security settings), else the settings home. */
public final class FingerprintSettingsOpener {
    private final Activity activity;
    /**
     * Used only in the log line, to show which device failed.
     */
    private final String brand;

    private FingerprintSettingsOpener(Activity activity, String brand) {
        this.activity = activity;
        this.brand = brand;
    }

    public static FingerprintSettingsOpener create(Activity activity, String brand) {
        return new FingerprintSettingsOpener(activity, brand);
    }

    public void open() {
        try {
            activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        } catch (Exception e) {
            Logger2.log("FingerprintSettingsOpener", brand + " " + e);
            // An exception from this second start propagates to the caller of open.
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
