/*
 * Helpers at the window level. setStatusBarColor does the work, setStatusBar and setColor forward
 * to it, and the two-argument form keeps light icons.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status and navigation bar colours and the status bar's height. */
public final class StatusBarUtils {

    /** Colours the status bar; darkFont asks for dark icons on a light bar. */
    public static void setStatusBarColor(Activity activity, int color, boolean darkFont) {
        Window window = activity.getWindow();
        // The window draws the bar colours only when it paints system bar backgrounds, so this
        // flag is set before the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // The current visibility flags are read back and only the light-status-bar bit is changed,
        // so every other flag is kept.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color, false);
    }

    public static void setStatusBar(Activity activity, int color, boolean darkFont) {
        setStatusBarColor(activity, color, darkFont);
    }

    public static void setColor(Activity activity, int color, boolean darkFont) {
        setStatusBarColor(activity, color, darkFont);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        // The flag is added here too, because a navigation bar colour set without it would not be
        // drawn.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setNavigationBarColor(color);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimen by name. The lookup gives 0 when
        // nothing is found, and the method then returns 0 pixels.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
