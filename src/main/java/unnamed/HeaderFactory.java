/*
 * Static pass-throughs to DensityUtils, RomUtils, Glide and system settings. They let views and
 * bridges get sizes, the device's ANDROID_ID, the version name and a Glide request manager from
 * one class, and none of them keeps any state.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Sizes, the app's version name and Glide's request manager, as the views and bridges ask for them. */
public final class HeaderFactory {

    /**
     * The conversions and screen sizes are computed entirely by DensityUtils and RomUtils. These
     * methods only forward the call.
     */
    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return DensityUtils.sp2px(context, sp);
    }

    public static int getScreenWidth(Context context) {
        return RomUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return RomUtils.getScreenHeight(context);
    }

    public static RequestManager create(Context context) {
        // Glide ties the returned manager's requests to the lifecycle of the context passed in.
        return Glide.with(context);
    }

    /** The device id that requests send as Machine-Token. */
    public static String getHeaders(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The installed versionName, or "" when the package cannot be read. */
    public static String getVersion(Context context) {
        try {
            // Flags 0 asks for basic package info only, which is enough to read versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
