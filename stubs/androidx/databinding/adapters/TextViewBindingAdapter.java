/* Stands in for androidx.databinding.adapters.TextViewBindingAdapter (the data binding runtime is not served). */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /**
     * Null text replacing empty text is set here; the library leaves that case alone.
     */
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
