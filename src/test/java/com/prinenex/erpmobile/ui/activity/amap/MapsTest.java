package com.prinenex.erpmobile.ui.activity.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.amap.api.maps.AMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import unnamed.AppContext;
import unnamed.PrefUtils;
import unnamed.RetrofitProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapsTest {
    Application app;
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        AppContext.init(app);
        PrefUtils.init(app);
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        PrefUtils.putString("localurl", server.url("/").toString());
        RetrofitProvider.reset();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void historyMarksTheServersRecordedPlaces() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"Data\":{\"LocationPoint\":[{\"latitude\":31.2,\"longitude\":121.4},"
                + "{\"latitude\":31.3,\"longitude\":121.5}],\"RecordData\":[{\"Lat\":31.2,\"Lng\":121.4,\"AddressName\":\"Office\","
                + "\"ImageUrl\":[\"a.jpg\",\"b.jpg\"]}]}}"));
        // the title and the url are both read under the hidden key ""
        Intent intent = new Intent(app, GDTrackHistoryActivity.class)
                .putExtra("", "/SYSN/json/officeManage/attendance/VisitationTrackLine.ashx");
        GDTrackHistoryActivity activity = Robolectric.buildActivity(GDTrackHistoryActivity.class, intent).setup().get();
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("VisitationTrackLine.ashx"));
        AMap map = activity.aMap;
        settle(() -> activity.locationPoints != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, map.markers.size());
        assertEquals("Office", map.markers.get(0).getTitle());
        assertEquals("a.jpg,b.jpg", map.markers.get(0).getSnippet());
    }
}
