/*
 * Serves fragments from a list supplied by the caller. Because it is built on the activity, its
 * pages are kept by the activity's fragment manager.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** The pages of a ViewPager2, held by the activity's fragment manager (so pages find their siblings there). */
public class AttendancePagerAdapter extends FragmentStateAdapter {
    /**
     * The caller's list is stored without copying, so later changes to it change what the adapter
     * reports.
     */
    private final List<Fragment> fragments;

    public AttendancePagerAdapter(@NonNull FragmentActivity activity, @NonNull List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The stored instance is returned, not a new one. The position must be within the list
        // size.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // The page count always equals the current list size.
        return fragments.size();
    }
}
