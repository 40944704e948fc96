/*
 * A shared instance turns the stored text scale into a title line count and scaled sizes. It
 * re-reads the preference on every call, so a new choice in TextSettingActivity applies to the
 * next call without a restart.
 */
package unnamed;

import com.prinenex.erpmobile.ui.activity.mine.TextSettingActivity;

/** Sizes that follow the text size the user chose (TextSettingActivity): icon title lines and scaled heights. */
public final class FontScaleHelper {
    private static final FontScaleHelper INSTANCE = new FontScaleHelper();

    public static FontScaleHelper getInstance() {
        return INSTANCE;
    }

    public float getScale() {
        // Reads the stored scale, or 1.0 when none has been saved. For example, scale(40) at 1.2
        // gives 48.
        return PrefUtils.getFloat(TextSettingActivity.SCALE_KEY, 1.0f);
    }

    /** Icon titles take two lines once the text is enlarged, one otherwise. */
    public int getTitleLines() {
        return getScale() > 1.0f ? 2 : 1;
    }

    public float scale(float value) {
        return value * getScale();
    }
}
