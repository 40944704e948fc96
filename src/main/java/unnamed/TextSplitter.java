/*
 * A single shared instance runs one anchored pattern over the whole text and builds the result
 * list from its three groups.
 */
package unnamed;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a tile's value such as "12345.67 万" into its integer part, its decimals and its unit
 * ("12345", "67", "万"); the decimals come only with digits after the dot or a unit after them.
 */
public final class TextSplitter {
    public static final TextSplitter instance = new TextSplitter();
    private static final Pattern VALUE = Pattern.compile("^\\s*([-+]?[\\d,]*)(?:\\.(\\d*))?\\s*(.*?)\\s*$");

    public ArrayList<String> split(String text) {
        ArrayList<String> parts = new ArrayList<>();
        // Null text is treated as "", which gives [""].
        Matcher m = VALUE.matcher(text == null ? "" : text);
        m.matches();
        parts.add(m.group(1));
        String decimals = m.group(2) == null ? "" : m.group(2);
        // An empty decimal slot is still added when a unit follows, so the unit is always third.
        // "12 万" gives ["12","","万"], "12.5" gives ["12","5"], and "12" gives ["12"].
        if (!decimals.isEmpty() || !m.group(3).isEmpty()) {
            parts.add(decimals);
        }
        if (!m.group(3).isEmpty()) {
            parts.add(m.group(3));
        }
        return parts;
    }
}
