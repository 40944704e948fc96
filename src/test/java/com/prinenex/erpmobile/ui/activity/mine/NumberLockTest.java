package com.prinenex.erpmobile.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.GridView;

import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppContext;
import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberLockTest {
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
        type(set, "123d34");
        assertEquals("1234", PrefUtils.getString(CODE_KEY, ""));
        assertTrue(set.isFinishing());

        NumberLockActivity change = Robolectric.buildActivity(NumberLockActivity.class).setup().get();
        type(change, "9999");
        assertEquals(change.getString(R.string.str_input_num_password_error), ShadowToast.getTextOfLatestToast());
        type(change, "1234");
        assertEquals(change.getString(R.string.str_input_new_num_password), change.binding.tvcontent.getText().toString());
        type(change, "5678");
        type(change, "5678");
        assertEquals("5678", PrefUtils.getString(CODE_KEY, ""));
    }
}
