/*
 * Every entry point funnels into showToastWithIcon. It moves the call to the main thread, picks
 * the toast length, and chooses a plain or custom-view toast depending on whether an icon id was
 * given.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts of the app: plain text, or text with an icon in the common module's toast_a layout.
 * A duration is Toast.LENGTH_SHORT/LENGTH_LONG or milliseconds (3000 and more show long).
 * Calls from a background thread are posted to the main thread.
 */
public class ToastUtils2 {

    public static void show(Context context, String msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration) {
        showToastWithDuration(context, msg, duration);
    }

    public static void showToastWithDuration(Context context, String msg, int duration) {
        showToastWithIcon(context, msg, duration, 0);
    }

    public static void showWithIcon(Context context, String msg, int duration, int iconRes) {
        showToastWithIcon(context, msg, duration, iconRes);
    }

    public static void showToastWithIcon(Context context, String msg, int duration, int iconRes) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Toasts are made on the main looper. A call from any other thread re-posts itself
            // with the same arguments and returns at once.
            new Handler(Looper.getMainLooper()).post(() -> showToastWithIcon(context, msg, duration, iconRes));
            return;
        }
        // Only LENGTH_LONG or a duration of 3000 or more gives a long toast. For example, 3500
        // shows long, while 2000 and LENGTH_SHORT show short.
        int length = duration == Toast.LENGTH_LONG || duration >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        // An icon id of 0 means no icon, so the system's plain text toast is used.
        if (iconRes == 0) {
            Toast.makeText(context, msg, length).show();
            return;
        }
        // The layout is inflated with no parent because a toast's view is never attached to
        // another layout.
        View view = LayoutInflater.from(context).inflate(com.ax.common.R.layout.toast_a, null);
        ((ImageView) view.findViewById(com.ax.common.R.id.img)).setImageResource(iconRes);
        ((TextView) view.findViewById(com.ax.common.R.id.tv_load)).setText(msg);
        Toast toast = new Toast(context);
        toast.setView(view);
        // A custom-view toast has no makeText call to pass the length to, so the length is set
        // here.
        toast.setDuration(length);
        toast.show();
    }
}
