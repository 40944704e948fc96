/*
 * Keeps at most one loading dialog, tied to the activity it was created for. show reuses it for
 * that activity and rebuilds it for another, dismiss only hides it for reuse, and destroy drops it
 * so it no longer refers to its activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

/** One loading dialog (the common module's request_anim) at a time, shown over an activity. */
public final class LoadingHelper {

    private static final LoadingHelper INSTANCE = new LoadingHelper();

    private Dialog dialog;

    public static LoadingHelper getInstance() {
        return INSTANCE;
    }

    /** Shows the loading dialog over the activity, replacing one shown over another activity. */
    public void show(Activity activity) {
        if (dialog != null && dialog.getOwnerActivity() != activity) {
            destroy();
        }
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setOwnerActivity(activity);
            // The view is inflated with no parent, so it takes the dialog's window as its
            // container.
            View view = LayoutInflater.from(activity).inflate(com.ax.common.R.layout.request_anim, null);
            dialog.setContentView(view);
            // The dialog cannot be cancelled, so back presses and outside taps leave it up until
            // dismiss is called.
            dialog.setCancelable(false);
            // Zero dim and a transparent background make only the animation visible, with the
            // screen behind it left unchanged.
            dialog.getWindow().setDimAmount(0);
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        // A finishing activity can no longer add a window, so the dialog is not shown over one.
        // The isShowing check keeps repeated calls from showing it twice.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Dismisses and forgets the dialog, so it no longer holds its activity. */
    public void destroy() {
        dismiss();
        dialog = null;
    }
}
