/*
 * Masks screenLayout down to its size bits, so large and xlarge count as a pad, while small and
 * normal do not.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/** A pad is a device whose screen layout is large or bigger. */
public final class ScreenTypeHelper {

    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
