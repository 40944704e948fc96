/*
 * A Robolectric test opens the personal info screen against a local MockWebServer and checks that
 * the fields in the server's reply are drawn. setUp stores the server's address under "localurl"
 * and resets RetrofitProvider, so the client is built again for that address. The first field
 * fills the avatar row and the rest become rows of the info list.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.prinenex.widget.TextBoxView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import unnamed.AppContext;
import unnamed.PrefUtils;
import unnamed.RetrofitProvider;

@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppContext.init(app);
        PrefUtils.init(app);
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        PrefUtils.putString("localurl", server.url("/").toString());
        // Without the reset, a client built in an earlier test could still point at an old
        // server's port.
        RetrofitProvider.reset();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheServersFields() throws Exception {
        // the reply's keys below the envelope are hidden strings in the code, so they read as ""
        server.enqueue(new MockResponse().setBody("{\"header\":{\"status\":0},\"body\":{\"model\":\"bill\"},"
                + "\"\":{\"\":{\"\":[{\"fields\":[{\"caption\":\"Photo\",\"text\":\"\"},"
                + "{\"caption\":\"Name\",\"text\":\"Zhang San\"},{\"caption\":\"Dept\",\"text\":\"Sales\"}]}]}}}"));
        // The page name goes under an empty extra key; the request path below shows it joined to
        // "sysa/", with the slash encoded as %2F.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MyInfoActivity.class).putExtra("", "info.asp");
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class, intent).setup().get();

        assertEquals("/sysa%2Finfo.asp", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The list is measured and laid out by hand each round because Robolectric draws no frames
        // on its own; up to 300 rounds wait for at least two rows.
        for (int i = 0; i < 300 && activity.binding.rvInfoDetails.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            activity.binding.rvInfoDetails.measure(0, 0);
            activity.binding.rvInfoDetails.layout(0, 0, 1000, 2000);
            Thread.sleep(10);
        }
        // The "Photo" field goes to the avatar row, so Name is list row 0 and Dept is row 1.
        assertEquals("Photo", activity.binding.tvAvatar.getText().toString());
        TextBoxView dept = (TextBoxView) activity.binding.rvInfoDetails.getChildAt(1).findViewById(com.prinenex.erpmobile.R.id.tbvItemInfo);
        assertEquals("Dept", dept.titleText.getText().toString());
        assertEquals("Sales", dept.contentText.getText().toString());
    }
}
