/*
 * Passes the activity and the tab fragments straight to AttendancePagerAdapter and adds no
 * behaviour of its own.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/** Home's tabs in its ViewPager2: one page per fragment, in the order given, as {@link AttendancePagerAdapter}. */
public final class HomePagerAdapter extends AttendancePagerAdapter {
    public HomePagerAdapter(@NonNull FragmentActivity activity, @NonNull List<Fragment> fragments) {
        super(activity, fragments);
    }
}
