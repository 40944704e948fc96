/*
 * isValid is true exactly when ScreenTypeHelper.isPad is true for the given context.
 */
package unnamed;

import android.content.Context;

/** Whether the app runs with the pad layout, where the settings offer no text size (the pad keeps its own). */
public final class ProcessChecker {
    public static final ProcessChecker INSTANCE = new ProcessChecker();

    public boolean isValid(Context context) {
        return ScreenTypeHelper.isPad(context);
    }
}
