/*
 * One shared instance hands out its list itself, not a copy, so every caller reads the same list.
 */
package unnamed;

import java.util.ArrayList;

/** A JSON text too long for one bridge answer, in parts the page reads by index (getSplitJson). */
public final class SplitJsonCache {
    public static final SplitJsonCache INSTANCE = new SplitJsonCache();
    private ArrayList<String> splitJsonList;

    public ArrayList<String> getSplitJsonList() {
        return splitJsonList;
    }
}
