/*
 * Robolectric tests drive the number lock setup and the lock time picker, then read back what was
 * stored in PrefUtils. type turns each character into a click on a keypad cell through the grid's
 * adapter. row lays out a RecyclerView so that its children exist. The first test sets a code in
 * two entries and then changes it after the old code is checked.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppContext;
import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class NumberLockTest {
    /**
     * Preference key under which the accepted code is stored.
     */
    static final String CODE_KEY = "numLockCode_";

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        AppContext.init(app);
        PrefUtils.init(app);
    }

    /** Taps keys on the keypad: digits by their label position, 'd' for delete. */
    static void type(NumberLockActivity activity, String keys) {
        GridView grid = activity.binding.vkkeybord.getGridView();
        for (char c : keys.toCharArray()) {
            // Keys 1 to 9 sit at positions 0 to 8, '0' at 10 and delete at 11, so '5' maps to 4;
            // position 9 is never tapped.
            int position = c == 'd' ? 11 : c == '0' ? 10 : c - '1';
            View item = grid.getAdapter().getView(position, null, grid);
            grid.performItemClick(item, position, position);
        }
    }

    @Test
    public void setTwiceThenChangeAfterCheckingTheOldCode() {
        NumberLockActivity set = Robolectric.buildActivity(NumberLockActivity.class).setup().get();
        type(set, "1234");
        assertEquals(set.getString(R.string.str_input_num_password_again), set.binding.tvconfirm.getText().toString());
        type(set, "1235");
        assertEquals(set.getString(R.string.str_input_twice_num_password_error), ShadowToast.getTextOfLatestToast());
        // "123d34" types 1, 2, 3, deletes the 3, then types 3 and 4, so the second entry is 1234
        // and matches the first.
        type(set, "123d34");
        assertEquals("1234", PrefUtils.getString(CODE_KEY, ""));
        assertTrue(set.isFinishing());

        NumberLockActivity change = Robolectric.buildActivity(NumberLockActivity.class).setup().get();
        // With a code already stored, the screen first asks for the old code, and 9999 is refused.
        type(change, "9999");
        assertEquals(change.getString(R.string.str_input_num_password_error), ShadowToast.getTextOfLatestToast());
        type(change, "1234");
        assertEquals(change.getString(R.string.str_input_new_num_password), change.binding.tvcontent.getText().toString());
        // The new code is entered twice, like the first setup, before it replaces 1234.
        type(change, "5678");
        type(change, "5678");
        assertEquals("5678", PrefUtils.getString(CODE_KEY, ""));
    }

    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1000 by 2000 measure and layout make the list create its visible rows; without
        // them getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(position);
    }

    @Test
    public void chosenLockTimeIsStoredAndShownChecked() {
        NumberLockTimeActivity choose = Robolectric.buildActivity(NumberLockTimeActivity.class).setup().get();
        // Picking row 2 stores 5 under "numLockTime_" and closes the screen.
        row(choose.binding.rvlocktime, 2).performClick();
        assertEquals(5, PrefUtils.getInt("numLockTime_", 0));
        assertTrue(choose.isFinishing());

        NumberLockTimeActivity again = Robolectric.buildActivity(NumberLockTimeActivity.class).setup().get();
        // Reopened, the screen shows the check mark only on the stored row.
        assertEquals(View.VISIBLE, row(again.binding.rvlocktime, 2).findViewById(R.id.iv_right).getVisibility());
        assertEquals(View.GONE, row(again.binding.rvlocktime, 1).findViewById(R.id.iv_right).getVisibility());
    }
}
