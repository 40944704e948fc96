package com.prinenex.erpmobile.ui.fragment.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.ui.activity.attendance.AttendanceStatisticsRecodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.PrefUtils;
import unnamed.RetrofitProvider;

@RunWith(RobolectricTestRunner.class)
public class AttendanceStatisticsTest {
    MockWebServer server;
    ActivityController<AppCompatActivity> controller;
    AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PrefUtils.init(app);
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        PrefUtils.putString("localurl", server.url("/").toString());
        RetrofitProvider.reset();
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        server.shutdown();
    }

    static void settle(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 300 && list.getChildCount() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            Thread.sleep(10);
        }
    }

    @Test
    public void monthViewListsEachCategoryWithItsTotal() throws Exception {
        // the server answers the month report as a bare list (no header): the screen reads it in onFailed
        server.enqueue(new MockResponse().setBody("[{\"name\":\"Late\",\"unit\":\"times\",\"value\":\"2\"},"
                + "{\"name\":\"Leave\",\"unit\":\"days\",\"value\":\"0\"}]"));
        MonthStatisticsFragment fragment = MonthStatisticsFragment.companion.create();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals("/", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        RecyclerView list = fragment.binding.rvAttendanceRecode;
        settle(list, 2);
        assertEquals(2, list.getChildCount());
        assertEquals("Late", ((TextView) list.getChildAt(0).findViewById(R.id.tvAttendanceType)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.tvMonthOfDay)).getText().toString());
        assertEquals("0", ((TextView) list.getChildAt(1).findViewById(R.id.tvMonthOfDay)).getText().toString());

        // the month strip above them shows its months
        RecyclerView strip = fragment.binding.rvMonth;
        for (int i = 0; i < 300 && strip.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(strip.getChildCount() > 0 && strip.getChildAt(0).getHeight() > 0);

        // "enter details" (a line with its word) opens the month detail; the month it hands on is formatted by a hidden
        // (blank) pattern, so the detail opens on the current month
        assertTrue(fragment.binding.tvEnterDetails.getHeight() > 0 && fragment.binding.tvEnterDetails.length() > 0);
        server.enqueue(new MockResponse().setBody("[{\"name\":\"Late\",\"unit\":\"times\",\"value\":\"2\",\"isOpen\":true,"
                + "\"data\":[{\"DateText\":\"2026-12-01\",\"WeekName\":\"Tue\",\"WhenLong\":\"5m\",\"StatusTxt\":\"be late\"},"
                + "{\"DateText\":\"2026-12-03\",\"WeekName\":\"Thu\",\"WhenLong\":\"9m\",\"StatusTxt\":\"\"}]},"
                + "{\"name\":\"Leave\",\"unit\":\"days\",\"value\":\"0\"}]"));
        fragment.binding.tvEnterDetails.performClick();
        AttendanceStatisticsRecodeActivity detail = Robolectric.buildActivity(AttendanceStatisticsRecodeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月",
                detail.binding.viewYearAndMonth.yearMonthText.getText().toString());
        // under the month switcher: each category, the open one with its days and its open arrow; the late day offers
        // its appeal
        RecyclerView months = detail.binding.rvMonthRecode;
        settle(months, 2);
        assertEquals(2, months.getChildCount());
        RecyclerView days = months.getChildAt(0).findViewById(R.id.rvChild);
        settle(days, 2);
        assertEquals(2, days.getChildCount());
        assertTrue(months.getChildAt(0).findViewById(R.id.ivOpen).getHeight() > 0);
        TextView appeal = days.getChildAt(0).findViewById(R.id.tvChildApplyType);
        assertTrue(appeal.getHeight() > 0 && appeal.length() > 0);
    }

    @Test
    public void monthDetailWithoutAMonthOpensOnTheCurrentMonth() throws Exception {
        AttendanceStatisticsRecodeActivity detail = Robolectric.buildActivity(AttendanceStatisticsRecodeActivity.class).setup().get();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1), detail.yearMonth);
    }

    /** Shows the days view on a day whose record reply is this (the other lists get no body), settled at its two rows. */
    RecyclerView showDay(String day) throws InterruptedException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().contains("GetAttendanceRecord") ? day : "");
            }
        });
        DaysStatisticsFragment fragment = DaysStatisticsFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = host.findViewById(R.id.rvDaySignRecode);
        settle(list, 2);
        return list;
    }

    @Test
    public void daysViewListsTheDaysRecords() throws Exception {
        // the day's record comes back bare (no header), as the server sends it
        String day = "{\"DateText\":\"2026-12-15\",\"UserName\":\"\","
                + "\"DayRecord\":[{\"Title\":\"Clock in\",\"ClockTime\":\"08:58\",\"Status\":\"\",\"Appeal\":true},"
                + "{\"Title\":\"Clock out\",\"ClockTime\":\"18:02\",\"Status\":\"\"}]}";
        // the apply and appeal lists (hidden paths + "&ByDate=") go out beside it and get no body
        RecyclerView list = showDay(day);
        assertEquals(2, list.getChildCount());
        assertEquals("08:58", ((TextView) list.getChildAt(0).findViewById(R.id.tvDescTime)).getText().toString());
        assertEquals("18:02", ((TextView) list.getChildAt(1).findViewById(R.id.tvDescTime)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tvAttendanceAppeal)).length() > 0);
        // the tip's close mark and the calendar's arrow can be seen; closing the tip hides it
        View close = host.findViewById(R.id.ivCloseTips);
        assertTrue(close.getHeight() > 0 && host.findViewById(com.prinenex.widget.R.id.calendarImageView).getHeight() > 0);
        // the calendar runs from 2003 to the end of next year: the days it shows can be chosen
        android.view.ViewGroup grid = ((com.prinenex.widget.calendar.CalendarView) host.findViewById(R.id.dayCalendarView)).calendarView;
        assertTrue(((android.view.ViewGroup) grid.getChildAt(grid.getChildCount() - 1)).getChildAt(0).isEnabled());
        close.performClick();
        assertEquals(View.GONE, host.findViewById(R.id.clAttendanceTips).getVisibility());

        // the date line shows the day; choosing another day shows it and the reset mark (whose tap parses the day with a
        // hidden, blank pattern)
        Calendar now = Calendar.getInstance();
        TextView date = host.findViewById(R.id.tvTimeDate);
        String today = String.format("%d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        assertEquals(today, date.getText().toString());
        View reset = host.findViewById(R.id.tvTimeDateReset);
        assertEquals(View.GONE, reset.getVisibility());
        int otherDay = now.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        com.prinenex.widget.calendar.CalendarView.onCalendarDateChanged(host.findViewById(R.id.dayCalendarView), null,
                com.prolificinteractive.materialcalendarview.CalendarDay.from(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, otherDay), true);
        assertEquals(today.substring(0, 8) + String.format("%02d", otherDay), date.getText().toString());
        assertEquals(View.VISIBLE, reset.getVisibility());
    }

    @Test
    public void aRecordWithoutItsLocationTextStillHidesItsPhotosAndItsDividerAsTheLast() throws Exception {
        // the last record was clocked at a place of the (blank-named) address type but the server sent no text for it
        String day = "{\"DateText\":\"2026-12-15\",\"UserName\":\"\","
                + "\"DayRecord\":[{\"Title\":\"Clock in\",\"ClockTime\":\"08:58\",\"Status\":\"\"},"
                + "{\"Title\":\"Clock out\",\"ClockTime\":\"18:02\",\"Status\":\"\","
                + "\"Address\":{\"attr_type\":\"\",\"attr_msg\":\"\"}}]}";
        RecyclerView list = showDay(day);
        View last = list.getChildAt(1);
        assertEquals(host.getString(R.string.str_not_location), ((TextView) last.findViewById(R.id.tvDescAddress)).getText().toString());
        assertEquals(View.GONE, last.findViewById(R.id.rvPhoto).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.viewLineS).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.viewLineS).getVisibility());
    }

    @Test
    public void mineTabListsTheApplyTypes() throws Exception {
        // every path here is hidden (blank); the apply types come back as a bare list (read in onFailed)
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("[{\"title\":\"Leave\",\"url\":\"a\",\"ico\":\"leave\"},"
                        + "{\"title\":\"Overtime\",\"url\":\"b\",\"ico\":\"overtime\"}]");
            }
        });
        AttendanceMineFragment fragment = AttendanceMineFragment.Companion.create();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = host.findViewById(R.id.rvApply);
        settle(list, 2);
        assertEquals("Leave", ((TextView) list.getChildAt(0).findViewById(R.id.tvItemNva)).getText().toString());
        assertEquals("Overtime", ((TextView) list.getChildAt(1).findViewById(R.id.tvItemNva)).getText().toString());
        // the apply records row can be seen and opens the records page
        View records = host.findViewById(R.id.clApplyRecode);
        assertTrue(records.getHeight() > 0);
        records.performClick();
        assertEquals("com.prinenex.erpmobile.ui.activity.BlankActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
