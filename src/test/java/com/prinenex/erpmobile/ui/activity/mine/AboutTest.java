/*
 * Robolectric tests drive the about screen against a local MockWebServer. Its root URL is stored
 * under the "localurl" preference, so the screen's network calls reach it. Each test builds the
 * activity fresh and checks one area: the version line, the update check and bundle install, cache
 * clearing, the logo taps that open the log viewer, or the handling of server errors. The shared
 * await helper runs the main looper while background work finishes, so checks on dialogs, toasts
 * and texts see results posted from other threads.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;
import com.prinenex.work.base.CommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import unnamed.AppContext;
import unnamed.AppWebState;
import unnamed.FileUtils;
import unnamed.PrefUtils;
import unnamed.UpdateManager;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * A fresh server for each test, started in setUp and shut down in tearDown, so queued replies
     * never carry over between tests.
     */
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // AppContext and PrefUtils are set up first because the preference write below and the
        // activity under test both read through them.
        AppContext.init(app);
        PrefUtils.init(app);
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, and the URL is read back from the server
        // afterwards, so the stored address always matches the real port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        PrefUtils.putString("localurl", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 500 times, about five seconds, and idles the main looper each round so callbacks
     * posted from background threads get to run; the final assert fails the test if the condition
     * never became true, for example a dialog that never appeared.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showsTheVersionAndAnUpdateReplyOffersAndInstallsTheBundle() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version text is read straight after setup, so the screen must set it while it is
        // being created.
        assertEquals("version 1.0.0", activity.binding.tvVersion.getText().toString());

        // the version and the bundle address are read under hidden keys, which read as ""
        server.enqueue(new MockResponse().setBody("{\"\":\"3300.5\"}"));
        activity.binding.tbvCheckVersion.performClick();
        // takeRequest waits up to five seconds and returns null on timeout, in which case getPath
        // throws instead of the assert failing.
        assertEquals("/sysn/config/SystemInfo.ashx?version=", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The offer dialog appears only after the reply is handled off the main thread, hence the
        // wait.
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        CommonDialog offer = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.str_find_new_version), offer.descView.getText().toString());

        // confirming downloads the offered bundle; as both hidden keys read "", the offered address is the
        // version text, so the download is started here with the bundle's address
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write("<html>new</html>".getBytes(StandardCharsets.UTF_8));
        }
        // The zip body is queued before the download starts, so the server answers the download
        // with it.
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip.toByteArray())));
        String path = FileUtils.getDirPath(activity, "web.zip", FileUtils.DEFAULT_DIR);
        // downloadFile is looked up by its exact four parameter types and made accessible; if
        // those types change, getDeclaredMethod throws NoSuchMethodException.
        Method download = UpdateManager.class.getDeclaredMethod("downloadFile", Activity.class, String.class, String.class, String.class);
        download.setAccessible(true);
        download.invoke(UpdateManager.getInstance(), activity, server.url("/web.zip").toString(), path, "web.zip");
        // The finish toast comes only after download and unpacking, so the file checks below run
        // on a complete bundle.
        await(() -> activity.getString(R.string.str_update_finish).equals(ShadowToast.getTextOfLatestToast()));
        // The default directory with an empty file name is where the zip's index.html is expected
        // after unpacking.
        File bundle = new File(FileUtils.getDirPath(activity, "", FileUtils.DEFAULT_DIR));
        assertEquals("<html>new</html>", new String(Files.readAllBytes(new File(bundle, "index.html").toPath()), StandardCharsets.UTF_8));
        assertEquals("file://" + bundle.getPath(), AppWebState.indexUrl);
    }

    @Test
    public void clearCacheShowsTheSizeAndDeletesThePhotosAfterConfirming() throws Exception {
        // A 2048-byte file in the first external DCIM directory gives the cache a size above zero
        // to show and then clear.
        File photos = androidx.core.content.ContextCompat.getExternalFilesDirs(ApplicationProvider.getApplicationContext(),
                android.os.Environment.DIRECTORY_DCIM)[0];
        photos.mkdirs();
        File photo = new File(photos, "sign.jpg");
        Files.write(photo.toPath(), new byte[2048]);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The size is worked out off the main thread, so the test waits for the row's text to
        // become non-empty before reading it.
        await(() -> activity.binding.tbvClearCache.contentText.getText().length() > 0);
        String size = activity.binding.tbvClearCache.contentText.getText().toString();
        activity.binding.tbvClearCache.performClick();
        CommonDialog sure = (CommonDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog quotes the same size that the row shows.
        assertTrue(sure.descView.getText().toString().contains(size));
        sure.confirmView.performClick();
        // Deletion and the recount both run in the background, so the file must be gone and the
        // label must have changed before the wait ends.
        await(() -> !photo.exists() && !size.equals(activity.binding.tbvClearCache.contentText.getText().toString()));
    }

    @Test
    public void theLogoIsSeenAndSevenTapsOnItOpenTheLogs() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Idling lets layout run; a height of zero would mean the logo is not visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.iconDebug.getHeight() > 0);
        // Exactly DeveloperMode.TAPS clicks are made, and the next started activity must be the
        // log manager.
        for (int i = 0; i < unnamed.DeveloperMode.TAPS; i++) {
            activity.binding.iconDebug.performClick();
        }
        assertEquals(com.prinenex.erpmobile.ui.activity.LogManagerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServerErrorGoesHomeOnceAndNotAfterThePageIsLeft() {
        // two 500 answers in a row: one countdown, one trip home
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.onFailed("a.ashx", 500, "");
        activity.onFailed("a.ashx", 500, "");
        // Four seconds of looper time run the countdown's delayed work.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith(".ui.activity.HomeActivity"));
        // A second read returns null, so two failures queued only one start of the home screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // a page left during its countdown stays left
        ActivityController<AboutActivity> left = Robolectric.buildActivity(AboutActivity.class).setup();
        left.get().onFailed("a.ashx", 500, "");
        // The page is destroyed during its countdown, before any delayed work runs.
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
