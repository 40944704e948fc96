/*
 * Runs the reminders tab of the home screen under Robolectric with canned server replies queued
 * through the base class. The first test checks three things. Unread counts from the icon grid and
 * the message table are summed into the home badge. Both lists fill and get laid out. The reply is
 * stored in the local database, so a later start whose request fails still shows the same data.
 * The second test checks that the tab's right navigation icon opens the reminder settings screen.
 */
package com.prinenex.erpmobile.ui.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.erpmobile.ui.activity.HomeActivity;
import com.prinenex.erpmobile.ui.activity.message.RemindSettingActivity;
import com.prinenex.erpmobile.ui.fragment.HomeTabsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import unnamed.ErpDao;
import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class RemindFragmentTest extends HomeTabsTestBase {
    /** Group 0: reminder icons with 3 and 4 unread; group 1: a message table whose first row has 2 unread. */
    static final String REMINDERS = "{\"caption\":\"Reminders\",\"groups\":["
            + "{\"caption\":\"My reminders\",\"fields\":[{\"source\":{\"icoview\":["
            + "{\"caption\":\"Approvals\",\"ico\":\"sp\",\"url\":\"sp.asp\",\"tiptxt\":\"3\"},"
            + "{\"caption\":\"Tasks\",\"ico\":\"rw\",\"url\":\"rw.asp\",\"tiptxt\":\"4\"}]}}]},"
            + "{\"caption\":\"Notices\",\"fields\":[{\"source\":{\"table\":{\"layout\":{\"url\":\"n.asp\"},"
            + "\"rows\":[[\"Meeting at three\",\"10:00\",\"tz\",\"2\"]]}}}]}]}";

    /**
     * Reads entry 2 of home.fragments; if that list's order changes, this cast fails for every
     * caller.
     */
    static RemindFragment reminders(HomeActivity home) {
        return (RemindFragment) home.fragments.get(2);
    }

    /**
     * Counts adapter items rather than drawn children, so rows off screen still count. It assumes
     * the fragment's view exists and the list already has an adapter.
     */
    static int listed(RemindFragment fragment, int id) {
        RecyclerView list = fragment.getView().findViewById(id);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void unreadCountsAreSummedShownOnHomeAndCachedForAFailingServer() throws Exception {
        // The reminders JSON goes into the envelope as a quoted string value, not as a nested
        // object.
        reply(envelope("{\"\":" + quoted(REMINDERS) + "}"));
        // opened on the reminders tab: the mine tab would post its own request first and take this reply
        HomeActivity home = home(R.id.btnhomenotice);
        // The reply is handled off the test thread, so the badge is empty until it lands.
        // Asserting before this wait would read nothing.
        await(() -> home.binding.tvUnReadNoticeMsg.getText().length() > 0);

        assertEquals(View.VISIBLE, home.binding.tvUnReadNoticeMsg.getVisibility());
        // 9 is the icons' 3 + 4 plus the 2 in the last column of the table's first row.
        assertEquals("9", home.binding.tvUnReadNoticeMsg.getText().toString());
        RemindFragment fragment = reminders(home);
        // Two icons in the first group, and one table row in the second.
        assertEquals(2, listed(fragment, R.id.rvRemindWork));
        assertEquals(1, listed(fragment, R.id.rvRemindMsgList));
        // The work header shows only the icon grid's total, 3 + 4 = 7. The notice header shows the
        // table's 2.
        assertTrue(((TextView) fragment.getView().findViewById(R.id.tvRemindMsgWorkNum)).getText().toString().contains("7"));
        assertTrue(((TextView) fragment.getView().findViewById(R.id.tvRemindMsg)).getText().toString().contains("2"));
        // the column scrolls: the notices under the icon grid get their room and draw their row
        RecyclerView notices = fragment.getView().findViewById(R.id.rvRemindMsgList);
        assertTrue(notices.getHeight() > 0);
        assertEquals(1, notices.getChildCount());

        // the reply is kept in the cache; a later start whose request fails shows it
        ErpDao dao = PrineNexApp.getAppInstance().databaseHelper.getDatabaseLazy().erpDao();
        String key = PrefUtils.getString("", "");
        // The lookup runs on a pooled thread and is joined, which keeps the database query off the
        // main thread. The wait ends once the entry has been written.
        await(() -> java.util.concurrent.CompletableFuture.supplyAsync(() -> dao.findEntry(key, "", key)).join() != null);
        // Queues a 500 for the second start. Its badge and list can then only come from the stored
        // entry.
        replies.add(new MockResponse().setResponseCode(500));
        HomeActivity again = home(R.id.btnhomenotice);
        await(() -> again.binding.tvUnReadNoticeMsg.getText().length() > 0);
        // The cached reply gives the same 9 as the live one.
        assertEquals("9", again.binding.tvUnReadNoticeMsg.getText().toString());
        assertEquals(2, listed(reminders(again), R.id.rvRemindWork));
    }

    @Test
    public void rightIconWithNoChatHistoryOpensTheReminderSettings() throws Exception {
        HomeActivity home = home(R.id.btnhomenotice);
        // The icon must carry a drawable before the click is tried.
        assertTrue(reminders(home).navBarView.toRightIcon.getDrawable() != null);
        reminders(home).navBarView.toRightIcon.performClick();
        // getNextStartedActivity takes the intent Robolectric recorded when home started an
        // activity.
        assertEquals(RemindSettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
