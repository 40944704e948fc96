/*
 * Keeps one static list of open activities, shared by every caller, with removal and a
 * name-filtered copy.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first: BaseActivity adds itself in onCreate and removes itself
 * in finish. `stack` is the same list under the name other callers use.
 */
public final class ActivityStack2 {

    public static final List<Activity> activities = new ArrayList<>();

    /**
     * This is the same list object, not a copy, so a change made through either field shows in
     * both.
     */
    public static final List<Activity> stack = activities;

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /** A copy of the open activities whose class name contains name ("" gives them all). */
    public static ArrayList<Activity> getActivities(String name) {
        ArrayList<Activity> found = new ArrayList<>();
        for (Activity activity : activities) {
            // The match runs on the full class name, package included. "" matches every activity,
            // and "Main" matches both MainActivity and any other class whose name contains it.
            if (activity.getClass().getName().contains(name)) {
                found.add(activity);
            }
        }
        return found;
    }
}
