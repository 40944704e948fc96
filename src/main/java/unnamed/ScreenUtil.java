/*
 * The check is exposed through a static Companion instance, so callers write
 * ScreenUtil.Companion.isCompactStatusBar(context). No state is kept.
 */
package unnamed;

import android.content.Context;

public final class ScreenUtil {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /**
         * Whether the device draws a status bar shorter than the system dimen says. No device
         * property tells this through the Android API, so it is false: NavBarView keeps the dimen.
         */
        public boolean isCompactStatusBar(Context context) {
            return false;
        }
    }
}
