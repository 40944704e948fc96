/*
 * Runs one clock-in on the attendance activity with its own MockWebServer and a Robolectric Wi-Fi
 * connection. The dispatcher answers only the info path with a bare attendance object whose Wi-Fi
 * list holds one MAC, and every other request gets an empty 200. The test waits for the staff name
 * from that reply, checks that the sheet's controls are laid out with text, taps the sign card,
 * and scans the recorded requests for a body carrying the connected BSSID.
 */
package com.prinenex.erpmobile.ui.fragment.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.ui.activity.attendance.AttendanceActivity;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import unnamed.PrefUtils;
import unnamed.RetrofitProvider;

/** Clock-in through the attendance hub: the attendance info, then a sign on the company Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceSignTest {

    @Test
    public void signOnTheCompanyWifiPostsItsMac() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Preferences are initialised first, since putString below stores the server address in
        // them.
        PrefUtils.init(app);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the info arrives as a bare object (read in onFailed); the endpoints with hidden names get no body
                return "/[]".equals(request.getPath()) ? new MockResponse().setBody("{\"UserName\":\"Li Lei\","
                        + "\"IsAttendanceTeam\":true,\"IsAppClock\":true,\"IsSetClasses\":true,\"IsSchedule\":true,"
                        + "\"IsWifi\":true,\"ClockStyle\":1,\"WifiInfos\":[{\"macmsg\":\"AA:BB:CC:DD:EE:01\"}]}")
                        : new MockResponse();
            }
        });
        // Port 0 picks a free port, which server.url("/") then reports for localurl.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        PrefUtils.putString("localurl", server.url("/").toString());
        RetrofitProvider.reset();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The BSSID is lower case while the reply lists the MAC in upper case; the sign body is
        // searched for the lower-case form, so a match shows the posted value comes from the
        // connection.
        shadowOf(wifi).setBSSID("aa:bb:cc:dd:ee:01");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);

        // both extras' names are hidden (blank): the one value is the info path and the external-sign params (JSON)
        Intent intent = new Intent(app, AttendanceActivity.class).putExtra("", "[]");
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tvStaffName);
        // Polls up to 500 times with 10 ms sleeps, idling the main looper so the reply delivered
        // from the network thread reaches the view.
        for (int i = 0; i < 500 && !"Li Lei".contentEquals(name.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Li Lei", name.getText().toString());
        // the sheet's controls can be seen and read: its handle, the sign card and the rows that each open something
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.findViewById(R.id.ivSwitchIndicator2).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.cardClickSign).getHeight() > 0);
        for (int id : new int[]{R.id.tvClickSign, R.id.tvSignResult, R.id.tvAttendanceTeam, R.id.tvLocation,
                R.id.tvUploadPosition, R.id.tvApply}) {
            assertTrue(((TextView) activity.findViewById(id)).length() > 0);
        }

        activity.findViewById(R.id.cardClickSign).performClick();
        String sign = null;
        // Reads requests until a body holds the BSSID, skipping the info call and any others;
        // takeRequest returns null after five idle seconds, which ends the loop with sign still
        // null.
        for (RecordedRequest r; sign == null && (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            String body = r.getBody().readUtf8();
            sign = body.contains("aa:bb:cc:dd:ee:01") ? body : null;
        }
        // The failure message is the matched body or "null"; the body must also carry a "datas"
        // key.
        assertTrue(String.valueOf(sign), sign != null && sign.contains("\"datas\""));
        server.shutdown();
    }
}
