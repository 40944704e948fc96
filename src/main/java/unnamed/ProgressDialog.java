/*
 * Wraps a plain Dialog whose content is inflated once in the constructor. The setters write
 * straight to its two text views and work before or after show. setTitleText and updateMessage are
 * aliases that write the same two views.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/** A transfer's progress: the file's name and a progress text (the widget module's dialog_progress_bar). */
public class ProgressDialog {

    private final Dialog dialog;
    private final TextView fileNameView;
    private final TextView progressView;

    public ProgressDialog(Activity activity) {
        // Inflated with a null parent, so the layout root's own layout_ attributes are not
        // applied.
        View view = LayoutInflater.from(activity).inflate(com.prinenex.widget.R.layout.dialog_progress_bar, null);
        fileNameView = view.findViewById(com.prinenex.widget.R.id.tv_filename);
        progressView = view.findViewById(com.prinenex.widget.R.id.tv_progress);
        dialog = new Dialog(activity);
        dialog.setContentView(view);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // The check means dismissing a dialog that was never shown, or is already gone, does
        // nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setFileName(String name) {
        fileNameView.setText(name);
    }

    public void setProgressText(String progress) {
        progressView.setText(progress);
    }

    public void setTitleText(String title) {
        setFileName(title);
    }

    public void updateMessage(String message) {
        setProgressText(message);
    }
}
