package unnamed;

import android.content.Context;

/** The app's toast under the name some callers use; see ToastUtils2. */
public final class ToastUtils {

    public static void show(Context context, String msg) {
        ToastUtils2.show(context, msg);
    }
}
