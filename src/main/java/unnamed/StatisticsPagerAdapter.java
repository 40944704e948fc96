/*
 * Adds nothing to AttendancePagerAdapter. The activity and fragment list go straight to its
 * constructor, so all paging behaviour is defined there.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/** Pages of a ViewPager2 held by the activity, as {@link AttendancePagerAdapter}. */
public class StatisticsPagerAdapter extends AttendancePagerAdapter {
    public StatisticsPagerAdapter(@NonNull FragmentActivity activity, @NonNull List<Fragment> fragments) {
        super(activity, fragments);
    }
}
