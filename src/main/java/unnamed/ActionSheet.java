/*
 * Builds a bottom sheet from a JSON object: each entry of its array becomes a clickable row
 * labelled with the entry's name string, and a cancel row always comes last. Each row's click
 * lambda reads the callback field when the tap happens, so setOnPickerCallback may be called
 * before or after construction. With no callback set, taps do nothing. show and dismiss pass
 * straight to the sheet.
 */
package unnamed;

import android.app.Activity;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.BottomSheetDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A bottom action sheet of the choices in a JSON object: one row per item of its list (the item's name), then
 * a cancel row. A tap on a row hands the name (or the cancel) to the picker callback.
 */
public final class ActionSheet {
    private final BottomSheetDialog sheet;
    /**
     * Null until set. Row clicks with a null callback are ignored.
     */
    private OnPickerCallback<String> callback;

    public ActionSheet(Activity activity, JSONObject data) {
        sheet = new BottomSheetDialog(activity);
        JSONArray items = data.optJSONArray(StringResolver.resolve("", ""));
        // A missing array gives a sheet with only the cancel row.
        for (int i = 0; items != null && i < items.length(); i++) {
            String name = items.optJSONObject(i).optString(StringResolver.resolve("", ""));
            sheet.addClickableItem(name, 0, () -> {
                if (callback != null) callback.onSelected(name);
                // The sheet's click handler is a Kotlin function type, so each lambda must return
                // Unit.
                return kotlin.Unit.INSTANCE;
            });
        }
        // Only the cancel row gets an explicit text colour; entry rows pass 0.
        sheet.addClickableItem(activity.getString(R.string.str_cancel), activity.getResources().getColor(com.prinenex.widget.R.color.color_main_words), () -> {
            if (callback != null) callback.onCancel();
            return kotlin.Unit.INSTANCE;
        });
    }

    public void setOnPickerCallback(OnPickerCallback<String> callback) {
        this.callback = callback;
    }

    public void show() {
        sheet.show();
    }

    public void dismiss() {
        sheet.dismiss();
    }
}
