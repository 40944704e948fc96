/*
 * Tests the attachment preview against a local MockWebServer under Robolectric. A page asks the
 * bridge to preview a file, and the host starts AnnexPreviewActivity. That activity asks the
 * file's size with HEAD, downloads it with GET and shows a label offering to open it elsewhere. A
 * second test makes the size request fail, and a third saves a file to the public Downloads folder
 * with SDK_INT forced to 28. Requests and file writes run off the main thread, so the tests poll
 * the server and the view tree while draining the main looper.
 */
package com.prinenex.erpmobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = PrineNexApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnnexPreviewActivityTest {

    @Test
    public void attachmentThePageNamesIsSizedDownloadedAndShownForOpeningElsewhere() throws Exception {
        unnamed.AppContext.init(ApplicationProvider.getApplicationContext());
        unnamed.PrefUtils.init(ApplicationProvider.getApplicationContext());
        MockWebServer server = new MockWebServer();
        // Responses are served in order: a 3-byte length for the HEAD, then three bytes of PDF for
        // the GET.
        server.enqueue(new MockResponse().setHeader("Content-Length", "3"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/pdf").setBody("PDF"));
        // Port 0 makes the server pick a free port on 127.0.0.1.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        String file = server.url("/sysa/upload/report.pdf").toString();
        BlankActivity host = Robolectric.buildActivity(BlankActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                BlankActivity.class).putExtra("", server.url("/view/list.html").toString())).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ((unnamed.WebJavascriptInterfaceManager) shadowOf((android.webkit.WebView) host.webView.getView()).getJavascriptInterface(""))
                .execCallback("ServiceManager", "[\"cb1\",\"" + file + "\"]", "previewFile");
        Intent preview = shadowOf(host).getNextStartedActivity();
        // Intents without a component are skipped until the explicit one for the preview.
        while (preview.getComponent() == null) {
            preview = shadowOf(host).getNextStartedActivity();
        }
        // the extras' keys are hidden strings, blank at run time: the address and the title are one extra
        AnnexPreviewActivity activity = Robolectric.buildActivity(AnnexPreviewActivity.class, preview).setup().get();
        // The size is asked before anything is downloaded; the wait is bounded at 5 s.
        assertEquals("HEAD", server.takeRequest(5, TimeUnit.SECONDS).getMethod());
        RecordedRequest download = null;
        // Up to 50 rounds of draining the looper and waiting 100 ms, about 5 s, for the download
        // request.
        for (int i = 0; i < 50 && download == null; i++) {
            ShadowLooper.idleMainLooper();
            download = server.takeRequest(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("GET", download.getMethod());
        assertEquals("/sysa/upload/report.pdf", download.getPath());
        TextView label = null;
        // Up to 200 × 25 ms, about 5 s, until any TextView appears under the content frame.
        for (int i = 0; i < 200 && label == null; i++) {
            Thread.sleep(25); // the file is written off the main thread, in real time
            ShadowLooper.idleMainLooper();
            label = findText(activity.findViewById(R.id.flAnnexContent));
        }
        // the saved name's hidden prefix test ("".startsWith) sends every download to the open-elsewhere view
        assertEquals(file + "\n" + activity.getString(R.string.str_preview_fail_to_other), label.getText().toString());
        // the bar's title (here the file's address) stays on one line between the back arrow and the right icons
        TextView title = activity.findViewById(R.id.tv_title);
        // A left edge at or past the left group's right edge means the title does not overlap the
        // back arrow.
        assertTrue(title.getLeft() >= activity.findViewById(R.id.ll_left).getRight() && title.getLineCount() == 1);
        server.shutdown();
    }

    @Test
    public void attachmentWhoseSizeCannotBeAskedIsShownForOpeningElsewhere() throws Exception {
        unnamed.AppContext.init(ApplicationProvider.getApplicationContext());
        unnamed.PrefUtils.init(ApplicationProvider.getApplicationContext());
        MockWebServer server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        String file = server.url("/sysa/upload/report.pdf").toString();
        // The address now points at a port where nothing answers, so the size request fails.
        server.shutdown(); // the server cannot be reached
        // Built directly with the address as its extra, without a host page.
        AnnexPreviewActivity activity = Robolectric.buildActivity(AnnexPreviewActivity.class, new Intent(
                ApplicationProvider.getApplicationContext(), AnnexPreviewActivity.class).putExtra("", file)).setup().get();
        TextView label = null;
        for (int i = 0; i < 200 && label == null; i++) {
            Thread.sleep(25); // the size is asked off the main thread, in real time
            ShadowLooper.idleMainLooper();
            label = findText(activity.findViewById(R.id.flAnnexContent));
        }
        // String.valueOf turns a missing label into "null", so a timeout fails this comparison
        // instead of throwing NullPointerException.
        assertEquals(file + "\n" + activity.getString(R.string.str_preview_fail_to_other), String.valueOf(label == null ? null : label.getText()));
    }

    @Test
    public void aFileSavedToDownloadsBeforeAndroid10LandsInDownloadsUnderItsOwnName() throws Exception {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        java.io.File source = new java.io.File(app.getCacheDir(), "report.pdf");
        java.nio.file.Files.write(source.toPath(), "PDF".getBytes());
        java.io.File downloads = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
        // The folder is created first so the copy has a place to land.
        downloads.mkdirs();
        int sdk = android.os.Build.VERSION.SDK_INT;
        // Forcing SDK_INT to 28 selects the path used before Android 10. The finally block
        // restores the real value so later tests see it.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 28);
        try {
            assertTrue(unnamed.MediaSaver.saveToDownloads(app, source.getAbsolutePath()));
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
        }
        // The file keeps its own name and its three bytes in Downloads.
        assertEquals("PDF", new String(java.nio.file.Files.readAllBytes(new java.io.File(downloads, "report.pdf").toPath())));
    }

    private static TextView findText(View view) {
        // Depth-first search that returns the first TextView in child order, or null while there
        // is none.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
