/*
 * Tests the language screen and the server setting that leads to it, against a local
 * MockWebServer. Each test points the app's base URL preference at a fresh server and resets the
 * request provider. Confirming a language sends a setmobilelang request, then fetches the language
 * data, saves it to the app's files and opens home. A language setting of 0 from the server shows
 * a dialog whose confirm button opens the language screen.
 */
package com.prinenex.erpmobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;
import com.prinenex.work.base.CommonDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import unnamed.ActivityStack2;
import unnamed.LanguageUtils;
import unnamed.PrefUtils;
import unnamed.RetrofitProvider;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    /**
     * A new server for each test, shut down in tearDown.
     */
    MockWebServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        PrefUtils.init(app);
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, so parallel runs do not clash.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The app builds its request URLs from this preference, so all calls reach the mock
        // server.
        PrefUtils.putString("localurl", server.url("/").toString());
        // Reset after the preference changes, so the provider is rebuilt against this test's
        // server.
        RetrofitProvider.reset();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls the condition while letting main-looper callbacks run, so replies from network threads
     * can reach the UI.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds, before giving up.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition never came true within the time limit.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void confirmedChoiceIsSentLoadedAndOpensHome() throws Exception {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // MockWebServer answers in the order responses are queued: first the set-language call,
        // then the language data.
        server.enqueue(new MockResponse().setBody("{\"\":200}"));
        // A one-entry language pack.
        server.enqueue(new MockResponse().setBody("[{\"CN\":\"\u786e\u5b9a\",\"EN\":\"OK\"}]"));
        // The list is laid out by hand, measured unspecified and then given 1000 by 1000, so that
        // its first row exists as a child view.
        activity.binding.rvLanguage.measure(0, 0);
        activity.binding.rvLanguage.layout(0, 0, 1000, 1000);
        // Selecting the first row must happen before confirm, or confirm has no choice to send.
        activity.binding.rvLanguage.getChildAt(0).performClick();
        activity.binding.btnConfirm.performClick();
        String set = server.takeRequest(5, TimeUnit.SECONDS).getPath();
        // The path is passed as the failure message so a mismatch shows what was sent.
        assertTrue(set, set.contains("actionName=setmobilelang") && set.contains("lang=3"));
        // The data request follows only after the first reply has been handled.
        await(() -> server.getRequestCount() == 2);
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("actionName=GetMobileLangData"));
        // The screen finishes once the pack is loaded.
        await(() -> activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // the pack is kept in the app's files, where the next start reads it
        assertTrue(new File(app.getFilesDir(), "zlang.json").isFile());
    }

    @Test
    public void serversLanguageSettingOffersTheChoice() throws Exception {
        // The activity stack is static and shared between tests, so it is emptied first.
        ActivityStack2.activities.clear();
        // This screen only gives the dialog a live activity to show in.
        Robolectric.buildActivity(com.prinenex.erpmobile.ui.activity.mine.NumberLockTimeActivity.class).setup();
        // the setting's keys are hidden strings, which read as ""; 0 asks the user to choose on the language screen
        LanguageUtils.INSTANCE.updateConfig(new JSONObject("{\"\":0}"), app);
        // Runs the posted work that shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialog offer = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.str_switch_language), offer.titleView.getText().toString());
        // Confirming the dialog starts the language screen from the application context.
        offer.confirmView.performClick();
        assertEquals(LanguageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
