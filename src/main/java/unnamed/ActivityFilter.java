/*
 * Stateless singleton check. smallestScreenWidthDp does not change with rotation, so a device
 * gives the same answer in portrait and landscape.
 */
package unnamed;

import android.content.Context;

/** Whether pages are laid out for a smaller screen than the device's: on tablets (600 dp and wider). */
public final class ActivityFilter {
    public static final ActivityFilter INSTANCE = new ActivityFilter();

    public boolean shouldScale(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
