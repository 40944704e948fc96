package com.prinenex.erpmobile.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.ui.activity.HomeActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefUtils;
import unnamed.RetrofitProvider;

/** Login with the real Application against a server on 127.0.0.1 (MockWebServer), as pref localurl names it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server, started in
     * startServer and shut down in stopServer.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Read by the dispatcher when a request arrives, so a test must assign it before the click
     * that sends the login.
     */
    private String loginReply;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // no version information: the update check ends, and the login goes on
                return request.getPath().contains("SystemInfo.ashx") ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody(loginReply);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // PrefUtils is initialised here, before any test writes the address or reads the session.
        PrefUtils.init(ApplicationProvider.getApplicationContext());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private LoginActivity login(String account, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etAccount)).setText(account);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        // The policy is ticked before the button is pressed.
        activity.findViewById(R.id.llPolicy).performClick();
        String url = server.url("/").toString();
        PrefUtils.putString("localurl", url);
        // the page looks for a saved address under a hidden key (blank here, the key that the policy tick also
        // writes): the address is stored under it too
        PrefUtils.putString("", url);
        // The reset follows the address write, so the login request goes to this test's server.
        RetrofitProvider.reset();
        activity.findViewById(R.id.btnLogin).performClick();
        // Waits up to 100 rounds of 50 ms, idling the main looper each time. It stops early when
        // the activity finishes or any toast shows, and it returns the activity either way, so
        // judging the outcome is left to the caller.
        for (int i = 0; i < 100 && !activity.isFinishing() && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void blankOrShortInputIsRefusedWithItsMessage() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty the button starts disabled, yet performClick still runs its
        // listener, which shows the empty-account toast.
        assertFalse(activity.findViewById(R.id.btnLogin).isEnabled());
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals(activity.getString(R.string.str_not_empty_account), ShadowToast.getTextOfLatestToast());

        // A five-character password such as 12345 is refused on the device, while the
        // seven-character secret1 used below passes. A request count of zero proves that nothing,
        // not even the version check, reached the server.
        login("anna", "12345");
        assertEquals(activity.getString(R.string.str_password_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void successStoresTheSessionAndOpensHome() throws Exception {
        loginReply = "{\"header\":{\"status\":0,\"message\":\"\",\"session\":\"S-1\"},\"body\":{\"model\":\"user\"}}";
        LoginActivity activity = login("anna", "secret1");
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S-1", PrefUtils.getString("session", ""));
        // The first request taken is discarded, and the body of the second must carry a datas
        // field.
        server.takeRequest(1, TimeUnit.SECONDS);
        String body = server.takeRequest(1, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("\"datas\""));
    }

    @Test
    public void failureShowsTheServersMessage() throws Exception {
        // The message text carries a fail: prefix that the screen strips, so only the words after
        // it reach the toast.
        loginReply = "{\"header\":{\"status\":0,\"message\":\"\"},\"body\":{\"model\":\"message\",\"message\":{\"wait\":0,\"text\":\"fail:Wrong password\"}}}";
        LoginActivity activity = login("anna", "secret1");
        assertFalse(activity.isFinishing());
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void policyTickEyeAndServerSettingAreSeenAndWork() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View tick = activity.findViewById(R.id.ivPolicy);
        assertTrue(tick.getHeight() > 0 && activity.findViewById(R.id.ivEyes).getHeight() > 0);
        // The tick state is read first, so the check holds whatever state the screen starts in.
        boolean ticked = tick.isActivated();
        activity.findViewById(R.id.llPolicy).performClick();
        assertEquals(!ticked, tick.isActivated());
        // the nav bar's setting icon leads to the server address
        View setting = activity.findViewById(com.prinenex.widget.R.id.iv_to_right);
        assertTrue(setting.isShown() && setting.getHeight() > 0);
        setting.performClick();
        assertEquals(LocalAddressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
