/*
 * Opens HomeActivity on the real application, with the activity lifecycle split so the tab can be
 * chosen between create and start. The open helper turns notifications off, starts the
 * preferences, checks the mine tab right after create, and then runs the remaining lifecycle
 * steps. One test checks the pager, the notification prompt and the pending push hand-off. The
 * other stores a user with screen protection on and expects the number lock screen to open.
 */
package com.prinenex.erpmobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.ui.activity.mine.NumberUnlockActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PrefUtils;
import unnamed.PushUtils;

/** Home with the real Application: its pager and tabs, the notification prompt, the lock screen and a pending push. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Every test opens home through here, so they all start with notifications off and on the mine
     * tab.
     */
    private HomeActivity open(Intent intent) {
        Context context = ApplicationProvider.getApplicationContext();
        // notifications off: home asks to turn them on (with them on it reads the web pages' overlay settings file)
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Preferences must be ready before home reads them during create.
        PrefUtils.init(context);
        // opened on the mine tab: the dashboard's first load stops on a hidden (blank) preference key (HomeFragment.requestHomeData)
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent.setClass(context, HomeActivity.class)).create();
        // Checked between create and start, so the first page shown is the mine tab.
        controller.get().binding.homeRadioGroup.check(R.id.btnhomemine);
        // postCreate is called by hand because create was run on its own above.
        return controller.start().postCreate(null).resume().visible().get();
    }

    @Test
    public void opensWithItsSixTabsAndAsksForNotifications() {
        // The push intent is stored before home opens, so home finds it waiting.
        Intent push = new Intent("push");
        PushUtils.INSTANCE.setIntent(push);
        HomeActivity home = open(new Intent());
        ViewPager2 pager = home.findViewById(R.id.ViewpagerHome);
        // One pager page for each of the six tabs.
        assertEquals(6, pager.getAdapter().getItemCount());
        // Index 5, the last page, follows the mine tab checked in open.
        assertEquals(5, pager.getCurrentItem());
        // The first dialog shown is the notification prompt, recognised by its title text.
        TextView title = ShadowDialog.getShownDialogs().get(0).findViewById(R.id.tvDialogTitle);
        assertEquals(home.getString(R.string.str_open_message), title.getText().toString());
        // the pending push is handed on after a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Once handed on, the pending intent is cleared.
        assertNull(PushUtils.INSTANCE.getIntent());
        // the tab's page gets the room above the tab bar
        assertTrue(pager.getHeight() > home.binding.homeRadioGroup.getHeight());
    }

    @Test
    public void lockedStartOpensTheNumberLockWhenTheUserSetOne() {
        // the user key, the extra's name and the lock prefs' user part are hidden strings (blank here)
        PrefUtils.init(ApplicationProvider.getApplicationContext());
        // Stores the current user's name.
        PrefUtils.putString("", "anna");
        // Lock preference keys end in the user's name.
        PrefUtils.putBoolean("screenProtect_anna", true);
        PrefUtils.putString("numLockCode_anna", "1234");
        // The boolean extra marks this as a locked start.
        HomeActivity home = open(new Intent().putExtra("", true));
        // With a lock code stored, home starts the number unlock screen.
        assertEquals(NumberUnlockActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
