/*
 * Drives the attendance hub under Robolectric against a local MockWebServer that gives one fixed
 * user-info body to every request. serveUser stores the server's address in PrefUtils and resets
 * RetrofitProvider, so it runs before the activity is built. Each test then clicks the hub's tab
 * buttons. It pumps the main looper while re-finding the statistics fragments, and checks the
 * pager position, the staff name, the tab bar and the team page's web address. Every test destroys
 * the activity before shutting the server down.
 */
package com.prinenex.erpmobile.ui.activity.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.ui.fragment.attendance.AttendanceStatisticsFragment;
import com.prinenex.erpmobile.ui.fragment.attendance.MineStatisticsFragment;
import com.prinenex.erpmobile.ui.fragment.attendance.TeamStatisticsFragment;

import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.PrefUtils;
import unnamed.RetrofitProvider;

/** The hub's three tabs; the statistics tab fills the staff from the user-info reply and shows the team tab. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    /**
     * Looks only at fragments listed by the activity's own fragment manager, not their child
     * managers, and returns the first one of the given type. Returns null while none is attached,
     * which is why the polling loop below calls it again on each pass.
     */
    static <T> T find(AttendanceActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** A server that answers every request with this user info: every path here is hidden (blank), so it comes back bare (read in onFailed). */
    static MockWebServer serveUser(String user) throws Exception {
        // PrefUtils must be initialised before the putString below writes the base URL into it.
        PrefUtils.init(ApplicationProvider.getApplicationContext());
        MockWebServer server = new MockWebServer();
        // The dispatcher ignores path and method, so the body is the same whatever order the
        // screens send their requests in.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(user);
            }
        });
        // Port 0 lets the system pick a free port, and server.url("/") then carries that port into
        // the stored URL.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        PrefUtils.putString("localurl", server.url("/").toString());
        // Runs after the URL is written, so a Retrofit client created from here on can pick up
        // this server's address.
        RetrofitProvider.reset();
        return server;
    }

    @Test
    public void statisticsTabShowsTheStaffAndTheTeamTab() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // This body includes IsShowAttendance set to true, which the second test's body leaves
        // out.
        MockWebServer server = serveUser("{\"UserName\":\"Han Meimei\",\"UserID\":7,\"IsShowAttendance\":true}");

        Intent intent = new Intent(app, AttendanceActivity.class).putExtra("", "");
        ActivityController<AttendanceActivity> hub = Robolectric.buildActivity(AttendanceActivity.class, intent).setup();
        AttendanceActivity activity = hub.get();
        assertEquals(View.VISIBLE, activity.binding.attendanceRadioGroup.getVisibility());

        // The statistics button moves the hub's pager to index 1, and the mine button further down
        // moves it to index 2.
        activity.findViewById(R.id.btn_attendance_statistics).performClick();
        assertEquals(1, activity.binding.attendanceViewpager.getCurrentItem());
        AttendanceStatisticsFragment statistics = null;
        MineStatisticsFragment mine = null;
        // Each pass pumps the main looper and then sleeps 10 ms, giving the real socket reply time
        // to arrive, for at most 500 passes, about five seconds. The fragments are looked up again
        // every pass because they may not exist yet. The loop stops once the mine fragment's staff
        // name matches.
        for (int i = 0; i < 500 && (mine == null || !"Han Meimei".contentEquals(mine.binding.tvStaffName.getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            statistics = find(activity, AttendanceStatisticsFragment.class);
            mine = statistics == null ? null : statistics.selfStatisticsFragment;
        }
        assertEquals("Han Meimei", mine.binding.tvStaffName.getText().toString());
        assertEquals(View.VISIBLE, statistics.binding.tbStatistics.getVisibility());

        // Switching the inner pager to page 1 without animation and then idling brings up the team
        // fragment. The loaded URL is passed as the assertion message, so a failure shows the page
        // that was actually loaded.
        statistics.binding.statisticsPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        TeamStatisticsFragment team = find(activity, TeamStatisticsFragment.class);
        String page = team.binding.tbswb.getUrl();
        assertTrue(page, page.startsWith("file:///android_asset/zb-erp/statistic/attendance_board.html"));

        activity.findViewById(R.id.btn_attendance_mine).performClick();
        assertEquals(2, activity.binding.attendanceViewpager.getCurrentItem());
        hub.pause().stop().destroy(); // its fragments' observers of the (blank-named) events go with it
        // The server is shut down only after the activity is destroyed.
        server.shutdown();
    }

    @Test
    public void aHubOpenedWithoutAUserShowsItsTabs() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        MockWebServer server = serveUser("{\"UserName\":\"Han Meimei\",\"UserID\":7}");

        // the home menu opens the hub with no extras at all
        ActivityController<AttendanceActivity> hub = Robolectric.buildActivity(AttendanceActivity.class,
                new Intent(app, AttendanceActivity.class)).setup();
        // Even with no extras, the tab group is visible after setup.
        assertEquals(View.VISIBLE, hub.get().binding.attendanceRadioGroup.getVisibility());
        assertEquals("", hub.get().userId); // the sign tab gets no bogus user
        hub.pause().stop().destroy();
        server.shutdown();
    }
}
