/*
 * Builds an AlertDialog whose message is the reply JSON flattened into lines. The positive button
 * calls the confirm listener.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prinenex.erpmobile.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/** The result of a clock-in: the texts and list entries of the server's reply, and a confirm button. */
public class SignResultDialog extends AlertDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener onConfirmListener;

    public SignResultDialog(AppCompatActivity activity, JSONObject result) {
        super(activity);
        setTitle(R.string.str_attendance_sign_result);
        setMessage(describe(result));
        // The listener is read when the button is tapped, so setting it after construction works.
        // With no listener set, the tap only closes the dialog.
        setButton(BUTTON_POSITIVE, activity.getString(R.string.str_confirm), (dialog, which) -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    private static String describe(JSONObject result) {
        StringBuilder text = new StringBuilder();
        // Each top-level value turns into lines: an array gives one line per element, and any
        // other non-null value gives one line. Keys are never shown.
        for (Iterator<String> keys = result.keys(); keys.hasNext(); ) {
            Object value = result.opt(keys.next());
            if (value instanceof JSONArray) {
                JSONArray list = (JSONArray) value;
                for (int i = 0; i < list.length(); i++) {
                    Object item = list.opt(i);
                    if (item instanceof JSONObject) {
                        StringBuilder line = new StringBuilder();
                        for (Iterator<String> it = ((JSONObject) item).keys(); it.hasNext(); ) {
                            // An object element's values are joined by single spaces in key
                            // iteration order. For example, {"time":"08:59","state":"ok"} gives
                            // "08:59 ok".
                            line.append(line.length() > 0 ? " " : "").append(((JSONObject) item).opt(it.next()));
                        }
                        item = line;
                    }
                    // A line break goes before every entry except the first, so the text has no
                    // leading or trailing newline.
                    text.append(text.length() > 0 ? "\n" : "").append(item);
                }
            } else if (value != null && value != JSONObject.NULL) {
                text.append(text.length() > 0 ? "\n" : "").append(value);
            }
        }
        return text.toString();
    }
}
