/*
 * A single shared instance keeps the activity from with(), so with must come before show, and the
 * latest with wins. show takes the start date from selected and the min and max bounds from start
 * and end, formats the picked day with the pattern, and calls onCancel when the dialog is
 * cancelled.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Date picker within a range; the picked day goes back formatted with the caller's pattern. */
public final class DatePickerHelper {
    private static final DatePickerHelper INSTANCE = new DatePickerHelper();
    private Activity activity;

    public static DatePickerHelper getInstance() {
        return INSTANCE;
    }

    public DatePickerHelper with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void show(String pattern, String title, Calendar selected, Calendar start, Calendar end, OnPickerCallback<String> callback) {
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // Only year, month and day are set; the time of day stays at the current time, which
            // shows only if the pattern prints hours.
            picked.set(year, month, day);
            callback.onSelected(new SimpleDateFormat(pattern).format(picked.getTime()));
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        dialog.setOnCancelListener(d -> callback.onCancel());
        dialog.show();
    }
}
