/*
 * Starts a local MockWebServer before each test, stores its address as the app's server address,
 * and resets the Retrofit provider, so requests the home screen makes land here. Each POST is
 * recorded in posts and answered from replies in the order the test queued them with reply; other
 * methods get a 404. home builds the activity on a chosen tab, and await pumps the main looper
 * while replies arrive on the server's threads. Subclasses queue their replies before calling
 * home, because a POST that finds the queue empty for a second gets a 500.
 */
package com.prinenex.erpmobile.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prinenex.erpmobile.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.PrefUtils;
import unnamed.RetrofitProvider;

/** Home with its tabs against a server on 127.0.0.1 (the stored address localurl points at it). */
public abstract class HomeTabsTestBase {
    /**
     * Created in startServer for each test and shut down in stopServer.
     */
    protected MockWebServer server;
    /** The replies to the app's posts, in order (page images that the screens fetch get a 404). */
    protected final BlockingQueue<MockResponse> replies = new LinkedBlockingQueue<>();
    /**
     * Every POST the server received, in arrival order; posted takes from the head.
     */
    protected final BlockingQueue<RecordedRequest> posts = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        // overlay allowed: home skips the overlay prompt, whose settings file has a hidden (blank) name
        ShadowSettings.setCanDrawOverlays(true);
        // the app-wide event channels all have hidden (blank) names: screens left open by earlier tests would hear
        // this test's events (e.g. the reminders tab's), so they start empty
        java.lang.reflect.Field channels = unnamed.EventTracker.class.getDeclaredField("channels");
        // The field is read with get(null), so it is static and outlives each test instance;
        // clearing its map drops the channels registered by earlier tests.
        channels.setAccessible(true);
        ((java.util.Map<?, ?>) channels.get(null)).clear();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (!"POST".equals(request.getMethod())) {
                    return new MockResponse().setResponseCode(404);
                }
                posts.add(request);
                // Waits up to one second for a queued reply, so a reply added just after the
                // request arrives is still used; with none, the call gets a 500.
                MockResponse next = replies.poll(1, TimeUnit.SECONDS);
                return next != null ? next : new MockResponse().setResponseCode(500);
            }
        });
        // Port 0 lets the system pick a free port, which server.url("/") then reports.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        PrefUtils.putString("localurl", server.url("/").toString());
        // The reset comes after localurl is stored, so the provider rebuilds against this test's
        // address rather than an earlier one.
        RetrofitProvider.reset();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** A reply in the server's envelope; the page data sits under the (hidden, so blank) key the screens read. */
    protected static String envelope(String data) {
        // The data is spliced in raw, not quoted, so callers pass JSON text; a string payload must
        // be quoted first, as AnalyzeFragmentTest does with quoted.
        return "{\"header\":{\"status\":0,\"message\":\"\"},\"body\":{\"model\":\"page\"},\"\":" + data + "}";
    }

    protected static String quoted(String json) {
        // Turns JSON text into a JSON string literal with escapes, e.g. {"a":1} becomes
        // "{\"a\":1}", for screens that read a payload embedded as a string.
        return org.json.JSONObject.quote(json);
    }

    protected void reply(String body) {
        replies.add(new MockResponse().setBody(body));
    }

    protected RecordedRequest posted() throws InterruptedException {
        // Returns null if nothing was posted within five seconds, so callers must not assume a
        // request.
        return posts.poll(5, TimeUnit.SECONDS);
    }

    /**
     * Home opened on one tab. The tab is chosen before the first layout: the dashboard's first load stops on a
     * hidden (blank) preference key (see HomeFragment.requestHomeData), so it must not be the page shown.
     */
    protected HomeActivity home(int tabId) {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        // binding exists only after create, and the tab must be checked before start, so the check
        // sits between the two lifecycle steps.
        controller.get().binding.homeRadioGroup.check(tabId);
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** Runs the main loop until the condition holds (the replies and the cache work arrive off the main thread). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep, about five seconds; it then returns without failing
        // and leaves the caller's asserts to report the timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle runs work queued during the last sleep; when the condition already holds,
        // as with await(() -> true), this is the only pass.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
