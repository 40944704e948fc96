/*
 * Wraps the text in a SpannableString and colours only the first match of key.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Colours the first occurrence of a word (a count) inside a text. */
public final class TextHighlighter {
    private TextHighlighter() {
    }

    public static CharSequence highlight(String text, String key, int color) {
        SpannableString span = new SpannableString(text);
        // A null or empty key skips the search, so the text comes back uncoloured. For "12 of 12"
        // with key "12", only characters 0 to 2 are coloured.
        int start = key == null || key.isEmpty() ? -1 : text.indexOf(key);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
