/*
 * Static screen width and height in pixels, forwarded to RomUtils, which reads the display metrics
 * of the context's resources.
 */
package unnamed;

import android.content.Context;

/** Screen size under the name some callers use; see RomUtils. */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return RomUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return RomUtils.getScreenHeight(context);
    }
}
