/*
 * Handles "pickDate" and "pickTime" with a dialog preset to now. The choice reaches the page later
 * through answer, while getType returns the base result at once. Other types show nothing, and
 * dismissing a dialog sends no answer.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.tencent.smtt.sdk.WebView;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;

/** "DateManager": a date or time picker whose choice ("yyyy-MM-dd" or "HH:mm") goes to the page's callback. */
public class DateManagerPlugin extends JsBridgeCall {

    public DateManagerPlugin(Context context, WebView webView, String type, String fn, JSONArray params, JsApiHandler jsInterface) {
        super(context, webView, type, params, jsInterface);
    }

    @Override
    public String getType() {
        Calendar now = Calendar.getInstance();
        switch (type) {
            case "pickDate":
                // The picker's month is zero-based, hence month + 1: month 0 is written as 01, and
                // the day is padded to two digits.
                new DatePickerDialog(context, (view, year, month, day) -> answer(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case "pickTime":
                // true selects the 24-hour clock, so hour runs 0 to 23 and fits the "HH:mm"
                // answer.
                new TimePickerDialog(context, (view, hour, minute) -> answer(String.format(Locale.US, "%02d:%02d", hour, minute)),
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
                break;
            default:
                break;
        }
        return super.getType();
    }

    public final void answer(String value) {
        JsCallbackHelper.INSTANCE.invokeCallback(webView, JsCallbackHelper.STATUS_SUCCESS, callbackId, value);
    }
}
