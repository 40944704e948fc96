package unnamed;

import android.content.Context;

/** dp to pixels under the name UpdateManager uses; see DensityUtils. */
public final class DensityHelper {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
