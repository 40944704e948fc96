/*
 * Starts the keep-alive service under Robolectric against a local MockWebServer and checks that it
 * posted an ongoing foreground notification with its own id and that its poller sent one reminder
 * request. The server's address is stored in PrefUtils as localurl before the service is created,
 * so the poller's request reaches the mock.
 */
package com.prinenex.erpmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiConfig;
import unnamed.NotificationPoller;
import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class KeepLifeServiceTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // The poller is a shared instance that outlives the test, so its timer is stopped before
        // the server shuts down.
        NotificationPoller.companion.getInstance().stopTimer();
        server.shutdown();
    }

    @Test
    public void keepAliveRunsInTheForegroundAndItsPollerAsksTheServerForReminders() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        server.enqueue(new MockResponse().setBody("{\"count\":1,\"datas\":[{\"name\":\"Approvals\",\"typeid\":3,"
                + "\"count\":2,\"listurl\":\"../approve/list.asp\",\"firstmsg\":\": 2 waiting\"}]}"));
        PrefUtils.put("localurl", server.url("/").toString());
        PrefUtils.put("versionName", "3216.001");

        KeepLifeService service = Robolectric.buildService(KeepLifeService.class).create().get();

        assertEquals(KeepLifeService.notificationId, shadowOf(service).getLastForegroundNotificationId());
        assertTrue((shadowOf(service).getLastForegroundNotification().flags & android.app.Notification.FLAG_ONGOING_EVENT) != 0);
        // Waits up to 10 s because the poller sends on its own schedule; null comes back if
        // nothing arrives.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/" + ApiConfig.REMIND_URL, request.getPath());
        assertTrue(request.getBody().readUtf8().endsWith(",model:\"home\"}"));
    }
}
