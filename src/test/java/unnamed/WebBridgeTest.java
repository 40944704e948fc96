/*
 * Robolectric tests that drive the host screen's JavaScript bridge the way a loaded page would,
 * and check what the page, the app and a local HTTP server get back. Before each test, `open`
 * starts a MockWebServer on loopback and records its root as the app's `localurl` preference. It
 * then launches `BlankActivity` on a page served from that server and pulls the bridge object off
 * the shadowed WebView. Calls go through `execCallback`, which answers later as evaluated or
 * loaded JavaScript, or through `execSyncCallback`, which returns the answer directly. Singletons
 * such as `WebWindowManager`, the picture selector's config and click clock, and the printer
 * service live across tests, so some tests reset them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.prinenex.erpmobile.ui.activity.BlankActivity;
import com.prinenex.widget.RichToolBarView;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Calls made as a page makes them (the @JavascriptInterface methods of the host's bridge) and what the page hears. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /**
     * Fresh per test and shut down in `close`; responses are queued on it before the call that
     * triggers a request.
     */
    private MockWebServer server;
    /**
     * The activity under test; its `webView` is the main page and `getToolBar()` is the editor
     * bar.
     */
    private BlankActivity host;
    /**
     * The main page's bridge object, fetched only after the host finishes setup and its first
     * delayed work.
     */
    private WebJavascriptInterfaceManager bridge;

    @Before
    public void open() throws Exception {
        // The app singletons and preferences are initialised before anything writes a preference
        // or builds the activity.
        Application app = ApplicationProvider.getApplicationContext();
        AppContext.init(app);
        PrefUtils.init(app);
        server = new MockWebServer();
        // Port 0 lets the OS pick a free port, so `server.url(...)` must be used for every address
        // instead of a fixed one.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Written before the activity is built, so any read of this preference during the host's
        // setup sees this test's server root.
        PrefUtils.putString("localurl", server.url("/").toString());
        // The page address travels as an intent extra under a blank key, which is the same key the
        // host reads back in `hostOpensThePageOfItsUrlExtraWithTheBridgesOnIt`.
        host = Robolectric.buildActivity(BlankActivity.class, new android.content.Intent(app, BlankActivity.class)
                .putExtra("", server.url("/view/index.html").toString())).setup().get();
        // Advancing the main-looper clock by 200 ms runs tasks the host posted with a delay during
        // setup, so the bridge exists before it is looked up.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        bridge = bridgeOf(host.webView);
    }

    @After
    public void close() throws Exception {
        server.shutdown();
    }

    /**
     * `getView()` gives the wrapper's inner view. The cast assumes that view is the platform
     * WebView Robolectric shadows; any other view type throws `ClassCastException`. The interface
     * is registered under a blank name.
     */
    private static WebJavascriptInterfaceManager bridgeOf(WebView page) {
        return (WebJavascriptInterfaceManager) shadowOf((android.webkit.WebView) page.getView()).getJavascriptInterface("");
    }

    /**
     * Idles first so answers posted to the main thread run, then returns the last script passed to
     * `evaluateJavascript`. It is null if none was passed and otherwise stays on the last one, so
     * comparing a script taken before and after a call shows whether the call answered at all.
     */
    private String heard(WebView page) {
        ShadowLooper.idleMainLooper();
        return shadowOf((android.webkit.WebView) page.getView()).getLastEvaluatedJavascript();
    }

    /**
     * Reads the last `loadUrl` argument, which includes `javascript:` URLs. It does not idle;
     * callers do that themselves, or use `awaitLoaded` when the answer comes from another thread.
     */
    private String loaded(WebView page) {
        return shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl();
    }

    /**
     * Builds the exact script the bridge evaluates for a successful callback. For example,
     * `success("cb2", "''")` gives `javascript:window.plus.bridge.callbacks["cb2"].success('')`.
     * The value is pasted in raw, so a string must carry its own quotes.
     */
    private static String success(String id, String value) {
        return "javascript:window.plus.bridge.callbacks[\"" + id + "\"].success(" + value + ")";
    }

    @Test
    public void hostOpensThePageOfItsUrlExtraWithTheBridgesOnIt() {
        android.webkit.WebView page = (android.webkit.WebView) host.webView.getView();
        // The first assertion checks that the host loaded the address it received as an extra.
        assertEquals(server.url("/view/index.html").toString(), shadowOf(page).getLastLoadedUrl());
        // The second assertion checks that the host also registers a separate `WebNetBridge` under
        // its own constant name.
        assertTrue(bridge != null && shadowOf(page).getJavascriptInterface(WebNetBridge.INTERFACE_NAME) instanceof WebNetBridge);
    }

    @Test
    public void syncCallsAnswerThePageAtOnce() throws Exception {
        // `setItem` answers with the stored value, so this call both stores and returns "v1". The
        // last argument of each sync call is a callback id the synchronous path does not answer
        // through.
        assertEquals("v1", bridge.execSyncCallback("Storage", "[\"k1\",\"v1\"]", "setItem", "f"));
        assertEquals("v1", bridge.execSyncCallback("Storage", "[\"k1\"]", "getItem", "f"));
        // The direct `getItem` on the bridge reads the same store that the "Storage" feature
        // wrote.
        assertEquals("v1", bridge.getItem("k1"));
        // "undefined" is what a page passes when it has no arguments; these features accept it in
        // place of a JSON array.
        assertEquals(Build.VERSION.RELEASE, bridge.execSyncCallback("Device", "undefined", "getVersion", "f"));
        assertEquals("3", bridge.execSyncCallback("Device", "undefined", "getCurrentType", "f"));
        assertEquals("true", bridge.execSyncCallback("fingerprint", "undefined", "any", "f"));
        assertEquals("{\"className\":\"java.lang.String\"}", bridge.execSyncCallback("Invocation", "[\"java.lang.String\"]", "importClass", "f"));
        // An unknown class or feature gives null rather than an exception, so the page sees no
        // value.
        assertNull(bridge.execSyncCallback("Invocation", "[\"no.such.Type\"]", "importClass", "f"));
        assertEquals("{\"className\":\"" + BlankActivity.class.getName() + "\"}", bridge.execSyncCallback("Invocation", "[]", "getContext", "f"));
        assertEquals("false", bridge.execSyncCallback("File", "[\"f\",\"/no/such/file\"]", "exists", "f"));
        assertNull(bridge.execSyncCallback("NoSuchFeature", "[]", "x", "f"));
    }

    @Test
    public void asyncResultsReachThePageCallbacks() throws Exception {
        bridge.execCallback("Device", "[\"cb1\"]", "getInfo");
        // Only a prefix is checked because the remaining device fields vary. `heard` is also the
        // failure message, so a mismatch prints the script.
        assertTrue(heard(host.webView), heard(host.webView).startsWith("javascript:window.plus.bridge.callbacks[\"cb1\"].success({\"imei\":\"\""));
        bridge.execCallback("ServiceManager", "[\"cb2\"]", "InitSDK");
        assertEquals(success("cb2", "''"), heard(host.webView));

        File file = new File(host.getCacheDir(), "note.txt");
        bridge.execCallback("File", "[\"cb3\",\"file://" + file.getPath() + "\",\"hello\"]", "writeFile");
        assertEquals(success("cb3", "'" + file.getPath() + "'"), heard(host.webView));
        bridge.execCallback("File", "[\"cb4\",\"" + file.getPath() + "\"]", "readFile");
        assertEquals(success("cb4", "'hello'"), heard(host.webView));
        bridge.execCallback("File", "[\"cb5\",\"/no/such/file\"]", "readFile");
        // A read of an absent file answers through `fail(...)` on the same callback id instead of
        // `success`.
        assertTrue(heard(host.webView).startsWith("javascript:window.plus.bridge.callbacks[\"cb5\"].fail("));

        File zip = new File(host.getCacheDir(), "note.zip");
        File out = new File(host.getCacheDir(), "unzipped");
        // The compress answer is not read, because `heard` keeps only the latest script. The
        // decompress step at the next line is what proves the archive was written.
        bridge.execCallback("Zip", "[\"cb6\",\"" + file.getPath() + "\",\"" + zip.getPath() + "\"]", "compress");
        bridge.execCallback("Zip", "[\"cb7\",\"" + zip.getPath() + "\",\"" + out.getPath() + "\"]", "decompress");
        assertEquals(success("cb7", "'" + out.getPath() + "'"), heard(host.webView));
        // Unpacking restores the entry under its original file name inside the target folder.
        assertEquals("hello", new String(Files.readAllBytes(new File(out, "note.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void badCallsFailWithoutReachingAPlugin() throws Exception {
        try {
            // Malformed argument JSON throws out of `execCallback` itself, before any feature is
            // chosen, so the page never gets a callback.
            bridge.execCallback("Storage", "[not json", "getItem");
            fail("malformed arguments");
        } catch (JSONException expected) {
        }
        // Snapshot of the last script; unchanged after the two calls below means neither answered
        // the page.
        String before = heard(host.webView);
        // The same "openWindow" route as in the window test, but with no options object; it must
        // neither answer nor add a window.
        bridge.execCallback("UI", "[\"cb\",\"openWindow\"]", "x");
        bridge.execCallback("NoSuchFeature", "[\"cb\"]", "x");
        assertEquals(before, heard(host.webView));
        // The main page's parent still holds only the main page, so no window was attached.
        assertEquals(1, ((android.view.ViewGroup) host.webView.getParent()).getChildCount());
    }

    @Test
    public void pagesOpenAndCloseWindowsThroughTheBridge() throws Exception {
        String url = server.url("/view/second.html").toString();
        // Window options carry an id, a URL and free-form `extras`; the id is how
        // `WebWindowManager` finds the window later.
        bridge.execCallback("UI", "[\"cb\",\"openWindow\",{\"id\":\"w2\",\"url\":\"" + url + "\",\"extras\":{\"url\":\"a\",\"tabID\":3}}]", "x");
        ShadowLooper.idleMainLooper();
        WebView second = WebWindowManager.getInstance().getWebView("w2");
        assertEquals(url, loaded(second));
        // `getWindowInfo` is answered synchronously as a JSON object that includes the extras
        // exactly as given, so `tabID` 3 comes back as 3.
        JSONObject info = new JSONObject(bridge.execSyncCallback("UI", "[\"f\",\"getWindowInfo\",\"w2\"]", "x", "f"));
        assertEquals("w2", info.getString("id"));
        assertEquals(3, info.getJSONObject("extras").getInt("tabID"));

        try {
            // The close is sent through the second window's own bridge, so that window closes
            // itself.
            bridgeOf(second).execCallback("UI", "[\"cb\",\"closeWindow\"]", "x");
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            // after a close the host colours the status bar with a hidden (blank) colour string
        }
        // Two seconds of main-looper time lets delayed close work finish before the registry and
        // the view tree are checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(WebWindowManager.getInstance().getWebView("w2"));
        assertEquals(1, ((android.view.ViewGroup) host.webView.getParent()).getChildCount());

        // `openActivity` loads into the window registered under a blank id.
        bridge.openActivity(server.url("/view/third.html").toString());
        ShadowLooper.idleMainLooper();
        assertEquals(server.url("/view/third.html").toString(), loaded(WebWindowManager.getInstance().getWebView("")));
    }

    @Test
    public void pagesEnumerateAsNoneAfterTheWindowsAreCleared() {
        // Removes every registered window, so any id asked for afterwards has no match.
        WebWindowManager.getInstance().clearAll();
        // Enumerating from a missing id gives an empty JSON array rather than null or an error.
        assertEquals("[]", WebWindowManager.getInstance().enumWindows("w2", true));
    }

    @Test
    public void uploaderSendsThePagesFileAndHandsBackTheServersAnswer() throws Exception {
        // The single queued response answers the one upload the task makes.
        server.enqueue(new MockResponse().setBody("{\"error\":false,\"url\":\"/files/a.txt\"}"));
        File file = new File(host.getCacheDir(), "a.txt");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        String target = server.url("/sysa/upload.ashx?kind=note").toString();
        // The `__UUID__` names the task, and later calls and the final script address it by that
        // id. The sequence create, add file, then start is the order the task needs.
        bridge.execCallback("Uploader", "[{\"__UUID__\":\"t1\",\"url\":\"" + target + "\"}]", "createUpload");
        bridge.execCallback("Uploader", "[\"t1\",\"file://" + file.getPath() + "\"]", "addFile");
        bridge.execCallback("Uploader", "[\"t1\"]", "start");
        // Waits up to five seconds for the upload thread; this returns null on timeout.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // The whole path, slash included, arrives as one decoded segment, because OkHttp's
        // `pathSegments` decodes escapes.
        assertEquals("sysa/upload.ashx", request.getRequestUrl().pathSegments().get(0));
        String form = request.getBody().readUtf8();
        // The query parameter `kind=note` is sent as a form field next to the file body.
        assertTrue(form, form.contains("name=\"kind\"") && form.contains("note") && form.contains("abc"));
        String script = awaitLoaded("javascript:window.plus.uploader");
        assertTrue(script, script.startsWith("javascript:window.plus.uploader.__taskList__[\"t1\"].__handlerEvt__({"));
        // The server's body is passed to the page as a JSON string inside the event object, with
        // its quotes escaped and its slashes written as `\/`.
        assertTrue(script, script.contains("\"responseText\":\"{\\\"error\\\":false,\\\"url\\\":\\\"\\/files\\/a.txt\\\"}\""));
    }

    @Test
    public void uploaderTellsThePageWhenTheServerRefusesTheFile() throws Exception {
        // The HTTP status is 200, but the body's error flag is set; the page is still told 400
        // with state 4.
        server.enqueue(new MockResponse().setBody("{\"error\":true}"));
        File file = new File(host.getCacheDir(), "a.txt");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        bridge.execCallback("Uploader", "[{\"__UUID__\":\"t1\",\"url\":\"" + server.url("/sysa/upload.ashx") + "\"}]", "createUpload");
        bridge.execCallback("Uploader", "[\"t1\",\"" + file.getPath() + "\"]", "addFile");
        bridge.execCallback("Uploader", "[\"t1\"]", "start");
        String script = awaitLoaded("javascript:window.plus.uploader");
        assertTrue(script, script.contains("\"state\":4,\"status\":400"));
    }

    @Test
    public void uploadStillRunningAnswersItsOwnTaskAfterThePageCreatesAnother() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error\":false}"));
        File file = new File(host.getCacheDir(), "a.txt");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        bridge.execCallback("Uploader", "[{\"__UUID__\":\"t1\",\"url\":\"" + server.url("/sysa/upload.ashx") + "\"}]", "createUpload");
        bridge.execCallback("Uploader", "[\"t1\",\"" + file.getPath() + "\"]", "addFile");
        bridge.execCallback("Uploader", "[\"t1\"]", "start");
        // A second task created while t1 is in flight must not take over t1's answer.
        bridge.execCallback("Uploader", "[{\"__UUID__\":\"t2\",\"url\":\"" + server.url("/sysa/other.ashx") + "\"}]", "createUpload");
        String script = awaitLoaded("javascript:window.plus.uploader");
        // The first uploader script names t1, so the callback stays bound to the task that started
        // it.
        assertTrue(script, script.startsWith("javascript:window.plus.uploader.__taskList__[\"t1\"]"));
    }

    @Test
    public void downloaderSavesTheFileAndTellsThePage() throws Exception {
        server.enqueue(new MockResponse().setBody("report body"));
        bridge.execCallback("Downloader", "[{\"__UUID__\":\"d1\",\"url\":\"" + server.url("/files/report.txt") + "\"}]", "createDownload");
        bridge.execCallback("Downloader", "[\"d1\"]", "start");
        String script = awaitLoaded("javascript:window.plus.downloader");
        // The download lands in the default folder under the last segment of its URL.
        File saved = DownloadFiles.getFile(host, "report.txt", DownloadFiles.DEFAULT_DIR);
        // The answer is the full event object: state 4, status 200 and the saved path with slashes
        // escaped.
        assertEquals("javascript:window.plus.downloader.__taskList__[\"d1\"].__handlerEvt__({\"state\":4,\"status\":200,\"filename\":\""
                + saved.getPath().replace("/", "\\/") + "\"})", script);
        assertEquals("report body", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void pickedPicturesGoToThePageThatAskedForThem() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // PictureSelector ignores a start within 600 ms of its last one; its clock field outlives a test
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, so the reflection target is null. A value of -1000 puts the last
        // start far in the past, and the 600 ms guard lets this start through.
        last.setLong(null, -1000L);
        // Asks for up to two pictures; the count does not limit the one-item result fed in below.
        bridge.execCallback("ServiceManager", "[\"cb9\",{\"count\":2}]", "selectPic");
        ShadowLooper.idleMainLooper();
        LocalMedia picture = new LocalMedia();
        picture.setRealPath("/sdcard/DCIM/a.jpg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(picture);
        // Calls the selector's result listener directly, as if the person had picked the picture
        // in the picker.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // the answer's two keys (the paths and the done flag) are hidden strings, blank at run time: the flag,
        // put second under the same blank key, is what the page gets
        assertEquals(success("cb9", "{\"\":true}"), heard(host.webView));

        // A "loadingAnim" call with argument 1 shows a dialog, seen here as the latest dialog
        // being visible.
        bridge.execCallback("ServiceManager", "[\"cb10\",1]", "loadingAnim");
        ShadowLooper.idleMainLooper();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pluginRoutesHandThePageToTheirScreensAndAnswerIt() throws Exception {
        bridge.execCallback("BluetoothPrint", "[\"cb2\",\"{\\\"pages\\\":[]}\"]", "print");
        android.content.Intent preview = shadowOf(host).getNextStartedActivity();
        // Started intents without a component are skipped until the explicit preview screen is
        // reached.
        while (preview != null && preview.getComponent() == null) {
            preview = shadowOf(host).getNextStartedActivity();
        }
        assertEquals("com.prinenex.erpmobile.printe.BluetoothShowActivity", preview.getComponent().getClassName());
        // The print content reaches the preview inside a `StringBinder` extra under a blank key,
        // not as a string extra.
        assertEquals("{\"pages\":[]}", ((StringBinder) preview.getExtras().getBinder("")).getValue());

        bridge.execCallback("Messaging", "[\"cb3\",\"10086\",\"hi\"]", "sendMessage");
        android.content.Intent sms = shadowOf(host).getNextStartedActivity();
        // The message goes to a "smsto:" intent with the text in `sms_body`; the page's answer is
        // `success()` with no value.
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("hi", sms.getStringExtra("sms_body"));
        assertEquals(success("cb3", ""), heard(host.webView));

        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The same clock reset as in the picture test, because `captureImage` passes through the
        // same 600 ms guard.
        last.setLong(null, -1000L);
        bridge.execCallback("Camera", "[\"cb4\"]", "captureImage");
        LocalMedia photo = new LocalMedia();
        photo.setRealPath("/sdcard/DCIM/p.jpg");
        ArrayList<LocalMedia> taken = new ArrayList<>();
        taken.add(photo);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(taken);
        assertEquals(success("cb4", "'/sdcard/DCIM/p.jpg'"), heard(host.webView));

        bridge.execCallback("DateManager", "[\"cb5\"]", "pickDate");
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // `DatePickerDialog` months count from 0, so month 11 becomes month 12 in the page's
        // yyyy-MM-dd answer.
        dialog.updateDate(2026, 11, 15);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(success("cb5", "'2026-12-15'"), heard(host.webView));

        // The synchronous "version" call returns the same value `HeaderFactory` reports.
        assertEquals(HeaderFactory.getVersion(host), bridge.execSyncCallback("Runtime", "[]", "version", "f"));
    }

    @Test
    public void runtimeRestartStartsTheAppAgain() throws Exception {
        bridge.execCallback("Runtime", "[]", "restart");
        // The restart is started from the application context rather than the activity, so it is
        // read from the application's shadow.
        android.content.Intent launch = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(com.prinenex.erpmobile.ui.activity.login.LaunchPageActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue((launch.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // After relaunching, the bridge kills its own process; Robolectric records the kill
        // instead of dying.
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void speechThePageAsksForStartsVoiceInput() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        bridge.execCallback("ServiceManager", "[\"cb1\"]", "getSpeechTxt");
        // Starting voice input needs the audio permission granted first; it shows the input dialog
        // and sets the recognizer listening.
        assertTrue(VoiceInputManager.getInstance().getDialog().isShowing());
        assertTrue(com.iflytek.cloud.SpeechRecognizer.getRecognizer().isListening());
    }

    @Test
    public void editorBarWebPageAndLogOutRoutesReachTheirScreens() throws Exception {
        // The arguments are the callback id, the page's editor selector and the upload path used
        // for attachments.
        bridge.execCallback("ServiceManager", "[\"cb1\",\"#editor\",\"upload\"]", "showEditorBar");
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.VISIBLE, host.getToolBar().getVisibility());
        assertEquals("javascript:window.setColor('#000000','')", loaded(host.webView)); // the bar writes into the page
        // its camera icon, and the page's editor event "album", go the page's own photo routes: permissions first
        host.getToolBar().cameraIcon.performClick();
        ShadowLooper.idleMainLooper();
        // Each photo route asks for permissions before doing anything else, so the requested
        // permission identifies which route ran: camera for the icon and media images for "album".
        assertEquals(Manifest.permission.CAMERA, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        bridge.execCallback("ServiceManager", "[\"album\"]", "dealEditorEvent");
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        bridge.execCallback("ServiceManager", "[\"cb2\"]", "hideEditorBar");
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.GONE, host.getToolBar().getVisibility());

        bridge.execCallback("ServiceManager", "[\"cb3\",\"" + server.url("/help.html") + "\"]", "openWebVC");
        android.content.Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(com.prinenex.erpmobile.ui.activity.MyWebActivity.class.getName(), web.getComponent().getClassName());
        // The web page address is handed over under the same blank extra key that the host screen
        // reads.
        assertEquals(server.url("/help.html").toString(), web.getStringExtra(""));

        bridge.execCallback("ServiceManager", "[\"cb4\"]", "logOut");
        android.content.Intent login = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        // the login screen's class name and the sign-out flag's key are hidden (blank) strings
        assertTrue(login.getBooleanExtra("", false));
        assertTrue((login.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // the page's settings prompt opens the app's details page once
        org.robolectric.shadows.ShadowApplication app = shadowOf((Application) ApplicationProvider.getApplicationContext());
        // Earlier intents are cleared, so the two checks below see only what the settings prompt
        // starts.
        app.clearNextStartedActivities();
        bridge.execCallback("ServiceManager", "[\"cb5\",\"Allow notifications\"]", "toSetting");
        ShadowLooper.idleMainLooper();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", app.getNextStartedActivity().getAction());
        // A second poll finds nothing, which proves the details page was started once.
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void printerSerialIsAnsweredOnceThePrinterServiceConnects() throws Exception {
        // a printer service whose binding is answered later, on the main loop, as Android does
        PrinterService service = (PrinterService) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PrinterService.class}, (proxy, method, args) -> "getSerialNumber".equals(method.getName()) ? "SN-7" : null);
        android.os.Binder binder = new android.os.Binder();
        // Attaching the interface makes `queryLocalInterface` return the proxy, so no
        // cross-process stub is needed.
        binder.attachInterface(service, PrinterService.DESCRIPTOR);
        // Binds for this component get the binder, with the connection callback posted to the main
        // looper.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName("woyou.aidlservice.jiuiv5", "PrinterService"), binder);
        bridge.execCallback("ServiceManager", "[\"cb1\"]", "GetSMPrinterSerialNo");
        // `heard` idles the looper, which delivers the connection that the serial answer waits on.
        assertEquals(success("cb1", "[\"SN-7\"]"), heard(host.webView));
        // The printer service is held statically, and clearing it keeps it out of later tests.
        ServiceManagerPlugin.setPrinterService(null);
    }

    /** The editor bar's controls that a person sees now (shown and drawn with a height). */
    private static List<View> seen(RichToolBarView bar) {
        // Idles first so visibility changes posted by clicks take effect before they are read.
        ShadowLooper.idleMainLooper();
        List<View> seen = new ArrayList<>();
        for (View v : new View[]{bar.cameraIcon, bar.pictureIcon, bar.appendixIcon, bar.voiceIcon,
                bar.charactersIcon, bar.backIcon, bar.boldIcon, bar.boldBlueIcon, bar.sizeIcon, bar.colorIcon,
                bar.sizeBackIcon, bar.sizeBlueIcon, bar.smallSizeText, bar.normalSizeText, bar.bigSizeText,
                bar.colorBackIcon, bar.colorBlueIcon, bar.blackIcon, bar.blueIcon, bar.redIcon, bar.grayIcon}) {
            // `isShown` needs the view and every ancestor visible, and a height above 0 needs the
            // view laid out. The list keeps the array's order, which is the order the assertions
            // expect.
            if (v.isShown() && v.getHeight() > 0) seen.add(v);
        }
        return seen;
    }

    @Test
    public void editorBarShowsOneRowAtATimeAndItsIconsSwitchTheRows() throws Exception {
        // Lists compare in order, so each expected row also fixes the left-to-right order of its
        // controls.
        bridge.execCallback("ServiceManager", "[\"cb1\",\"#editor\",\"upload\"]", "showEditorBar");
        RichToolBarView bar = host.getToolBar();
        List<View> insert = Arrays.asList(bar.cameraIcon, bar.pictureIcon, bar.appendixIcon, bar.voiceIcon, bar.charactersIcon);
        assertEquals(insert, seen(bar));
        bar.charactersIcon.performClick();
        assertEquals(Arrays.asList(bar.backIcon, bar.boldIcon, bar.sizeIcon, bar.colorIcon), seen(bar));
        bar.sizeIcon.performClick();
        assertEquals(Arrays.asList(bar.sizeBackIcon, bar.sizeBlueIcon, bar.smallSizeText, bar.normalSizeText, bar.bigSizeText), seen(bar));
        // The size options show labels; the size row is judged not only by visibility.
        assertTrue(bar.smallSizeText.getText().length() > 0 && bar.bigSizeText.getText().length() > 0);
        bar.sizeBlueIcon.performClick();
        bar.colorIcon.performClick();
        assertEquals(Arrays.asList(bar.colorBackIcon, bar.colorBlueIcon, bar.blackIcon, bar.blueIcon, bar.redIcon, bar.grayIcon), seen(bar));
        // The colour row's back icon returns straight to the insert row, not to the text row.
        bar.colorBackIcon.performClick();
        assertEquals(insert, seen(bar));
    }

    @Test
    public void editorBarAttachmentIconUploadsEachPickedDocumentToThePagesUploadPath() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error\":false}"));
        // One response is queued for each of the two documents below; each pick causes exactly one
        // upload.
        server.enqueue(new MockResponse().setBody("{\"error\":false}"));
        bridge.execCallback("ServiceManager", "[\"cb1\",\"#editor\",\"files/up.asp\"]", "showEditorBar");
        for (String name : new String[]{"a.pdf", "b.pdf"}) {
            RecordedRequest upload = pickAndConfirmDocument(name);
            // The upload path given to `showEditorBar` is sent under the "/sysa/" prefix and, as
            // with the uploader, arrives as one decoded segment.
            assertEquals("/sysa/files/up.asp", upload.getRequestUrl().pathSegments().get(0));
            assertTrue(upload.getBody().readUtf8().contains("filename=\"" + name + "\""));
        }
    }

    @Test
    public void refusedDocumentUploadReachesThePage() throws Exception {
        // A 500 status makes the upload fail at the HTTP level.
        server.enqueue(new MockResponse().setResponseCode(500));
        bridge.execCallback("ServiceManager", "[\"cb1\",\"#editor\",\"files/up.asp\"]", "showEditorBar");
        pickAndConfirmDocument("c.pdf");
        // FileUploadCallback answers the page's callback; the key of its error message is a hidden (blank) string
        String heard = null;
        // Polls up to 500 rounds with 10 ms sleeps, about five seconds, because the upload answers
        // from another thread; `heard` idles on each round.
        for (int i = 0; i < 500 && heard == null; i++) {
            heard = heard(host.webView);
            Thread.sleep(10);
        }
        // The failure still reaches the page through `success(...)`, with the HTTP status line as
        // the message.
        assertEquals(success("cb1", "{\"\":\"HTTP 500 Server Error\"}"), heard);
        // the progress dialog still covers the page (its closing message is a hidden string): Back closes it
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        progress.onBackPressed();
        assertFalse(progress.isShowing());
    }

    private RecordedRequest pickAndConfirmDocument(String name) throws Exception {
        File document = new File(host.getCacheDir(), name);
        // Each document's content is its own name, so the file is never empty.
        Files.write(document.toPath(), name.getBytes(StandardCharsets.UTF_8));
        ShadowLooper.idleMainLooper();
        host.getToolBar().appendixIcon.performClick();
        // The attachment icon opens the system document picker for a result.
        android.content.Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // Feeds a file URI back as the picked document, the same way the picker would return it.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(document)));
        ShadowLooper.idleMainLooper();
        ((com.prinenex.work.base.CommonDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).confirmView.performClick();
        // This is null if no request arrives within five seconds, and the caller then fails on it.
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    @Test
    public void loginPageHandsItsSessionToTheApp() throws Exception {
        // The "Open" call passes the session followed by five more login values, in order.
        bridge.execCallback("ServiceManager", "[\"cb1\",\"sess-9\",\"C01\",\"D02\",\"U03\",\"42\",\"3.2\"]", "Open");
        assertEquals("sess-9", PrefUtils.getString("session", ""));
        assertEquals("sess-9", bridge.getSession());
        // All six values are saved to the service parameter file, joined by "~#@" in the order the
        // page sent them.
        assertEquals("sess-9~#@C01~#@D02~#@U03~#@42~#@3.2",
                new String(Files.readAllBytes(host.getFileStreamPath(ServiceManagerPlugin.serviceParamFile).toPath()), StandardCharsets.UTF_8));
        ShadowLooper.idleMainLooper();
        // After login the host resets the page's `haslogining` flag to 0 by loading a script.
        assertEquals("javascript:window.haslogining = 0", loaded(host.webView));
        assertEquals(success("cb1", "[\"OK\"]"), heard(host.webView));
    }

    private String awaitLoaded(String prefix) throws InterruptedException {
        // Polls about five seconds in 10 ms steps, idling the main looper each round so results
        // posted from background threads run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String url = loaded(host.webView);
            if (url != null && url.startsWith(prefix)) {
                return url;
            }
            Thread.sleep(10);
        }
        // On timeout this returns whatever was loaded last, even if it does not match, so the
        // caller's assertion message shows it.
        return loaded(host.webView);
    }
}
