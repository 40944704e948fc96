package unnamed;

import android.content.Context;

/** dp to pixels under the name RemindSettingActivity uses; see DensityUtils. */
public final class DpUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
