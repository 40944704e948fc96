/*
 * Each test opens a BlankActivity whose page points at a fresh local MockWebServer, takes the
 * JavaScript bridge the activity registered on its WebView, and calls it the way the page would.
 * Picker and camera results are then injected directly, through the picker's result listener or a
 * faked activity result, and the test watches for uploads on the mock server and for the script
 * the WebView runs. The main looper is idled by hand between steps because the bridge's work is
 * posted there.
 */
package com.prinenex.erpmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.baidu.ocr.sdk.OCR;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.prinenex.erpmobile.ui.activity.BlankActivity;
import com.prinenex.work.base.CommonDialog;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppContext;
import unnamed.PrefUtils;
import unnamed.WebJavascriptInterfaceManager;

/** Pictures a page asks for (camera, gallery, card reader) taken, uploaded to the server and handed to the page. */
@RunWith(RobolectricTestRunner.class)
public class PageMediaTest {
    private MockWebServer server;
    private BlankActivity host;
    private WebJavascriptInterfaceManager bridge;

    @Before
    public void open() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Both are initialised before localurl is stored and the activity is built, so the page is
        // created with the mock's address.
        AppContext.init(app);
        PrefUtils.init(app);
        // Granted up front so the camera and gallery paths don't stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        PrefUtils.putString("localurl", server.url("/").toString());
        host = Robolectric.buildActivity(BlankActivity.class, new Intent(app, BlankActivity.class)
                .putExtra("", server.url("/view/editor.html").toString())).setup().get();
        // Lets the page's first load and posted setup run through 200 ms of looper time.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // PictureSelector ignores a start within 600 ms of its last one; its clock field outlives a test
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // -1000 puts the last start far enough in the past that the next one is never taken as a
        // repeat.
        last.setLong(null, -1000L);
        // The bridge is read back from the shadow of the underlying WebView, so the tests call the
        // same instance the page would.
        bridge = (WebJavascriptInterfaceManager) shadowOf((android.webkit.WebView) host.webView.getView()).getJavascriptInterface("");
    }

    @After
    public void close() throws Exception {
        server.shutdown();
    }

    private static ArrayList<LocalMedia> picked(File file) {
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return list;
    }

    /**
     * Idles the main looper and checks the last loaded URL up to 500 times, 10 ms apart (about 5
     * s), until it starts with prefix; the URL is returned so the caller can inspect the script.
     */
    private String awaitLoaded(WebView page, String prefix) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String url = shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl();
            if (url != null && url.startsWith(prefix)) {
                return url;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("page never got " + prefix);
    }

    @Test
    public void photoForThePageEditorIsConfirmedUploadedAndPutInThePage() throws Exception {
        // The one queued reply supplies the uploaded url that the inserted HTML is expected to
        // carry.
        server.enqueue(new MockResponse().setBody("{\"error\":false,\"url\":\"/upload/p1.jpg\"}"));
        File photo = new File(host.getCacheDir(), "p1.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // selectCamera with a callback id and three further arguments, as the page sends them.
        bridge.execCallback("ServiceManager", "[\"cb1\",\"#editor\",\"upload\",0]", "selectCamera");
        ShadowLooper.idleMainLooper();
        // Stands in for the picker returning the photo by calling the result listener the bridge
        // registered.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked(photo));
        ShadowLooper.idleMainLooper();

        // The upload only starts once the confirm dialog's confirm view is clicked.
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        confirm.confirmView.performClick();
        RecordedRequest upload = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(upload.getBody().readUtf8().contains("filename=\"p1.jpg\""));
        String script = awaitLoaded(host.webView, "javascript:window.insertHTML(");
        assertTrue(script, script.contains("\"#editor\",true)"));
        // Slashes in the url come escaped inside the script.
        assertTrue(script, script.contains("\\/upload\\/p1.jpg"));
    }

    @Test
    public void pickedFilesAreCompressedAndUploadedOneAfterAnotherThenThePageHearsThem() throws Exception {
        // One reply queued for each file's upload.
        server.enqueue(new MockResponse().setBody("{\"error\":false}"));
        server.enqueue(new MockResponse().setBody("{\"error\":false}"));
        File first = new File(host.getCacheDir(), "a.jpg");
        File second = new File(host.getCacheDir(), "b.jpg");
        Files.write(first.toPath(), "first".getBytes(StandardCharsets.UTF_8));
        Files.write(second.toPath(), "second".getBytes(StandardCharsets.UTF_8));
        // accUpload with a callback id, a blank second argument and the upload page.
        bridge.execCallback("ServiceManager", "[\"cb2\",\"\",\"files/up.asp\"]", "accUpload");
        ShadowLooper.idleMainLooper();
        ArrayList<LocalMedia> both = picked(first);
        both.addAll(picked(second));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(both);

        // Uploads are expected in pick order; each is found by idling and polling the server in 10
        // ms steps for up to 500 rounds.
        for (String text : new String[]{"first", "second"}) {
            RecordedRequest upload = null;
            for (int i = 0; i < 500 && upload == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                upload = server.takeRequest(10, TimeUnit.MILLISECONDS);
            }
            assertEquals("/sysa/files/up.asp", upload.getRequestUrl().pathSegments().get(0));
            assertTrue(upload.getBody().readUtf8().contains(text));
        }
        assertTrue(first.exists() && second.exists()); // the picked files stay; copies are compressed and sent
        // then the page's callback hears the sent paths, joined; its answer's keys are hidden (blank) strings, and the
        // last value put under "" (blank too) is what the page gets
        String heard = null;
        for (int i = 0; i < 500 && heard == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The answer is read from evaluated script, not from the last loaded URL.
            heard = shadowOf((android.webkit.WebView) host.webView.getView()).getLastEvaluatedJavascript();
            Thread.sleep(10);
        }
        assertEquals("javascript:window.plus.bridge.callbacks[\"cb2\"].success({\"\":\"\"})", heard);
    }

    @Test
    public void cardPictureFromTheOcrCameraIsReadForThePage() throws Exception {
        // GetDataByCard with only a callback id should open the card camera for a result.
        bridge.execCallback("ServiceManager", "[\"cb3\"]", "GetDataByCard");
        ShadowLooper.idleMainLooper();
        Intent camera = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(com.baidu.ocr.ui.camera.CameraActivity.class.getName(), camera.getComponent().getClassName());

        // With the OCR client set to answer null, the page's fail callback is expected to carry
        // "no OCR server".
        OCR.getInstance(host).answerWith(null);
        // Feeds a successful camera result back to the activity, as if the picture had been taken.
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:window.plus.bridge.callbacks[\"cb3\"].fail('no OCR server')",
                shadowOf((android.webkit.WebView) host.webView.getView()).getLastEvaluatedJavascript());
    }
}
