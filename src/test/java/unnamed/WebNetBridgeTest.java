/*
 * Tests WebNetBridge, which sends a page's XMLHttpRequest through native code. request takes a
 * JSON description with id, url, method, body and headers, sends it, and answers by evaluating
 * window.__zbNetOnResponse with the same id and a JSON result. A failed connection still gets an
 * answer, carrying error "network". reportProbe(true) clears CompatCache's record that the bridge
 * is needed. MyWebView runs the packaged bridge script on a loaded page, then evaluates a check on
 * whether the XHR hook is in place.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.smtt.sdk.WebView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The page's XHR sent by the native bridge, and its answer handed back to the page. */
@RunWith(RobolectricTestRunner.class)
public class WebNetBridgeTest {

    private static String answer(WebView page, String id) throws InterruptedException {
        // The answer is the response function called with the quoted id first; matching this
        // prefix ties the script to one request.
        String prefix = "window.__zbNetOnResponse(\"" + id + "\",";
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String script = shadowOf((android.webkit.WebView) page.getView()).getLastEvaluatedJavascript();
            if (script != null && script.startsWith(prefix)) {
                // Drops the prefix and the last two characters, the end of the call, leaving only
                // the JSON argument.
                return script.substring(prefix.length(), script.length() - 2);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no answer for " + id);
    }

    @Test
    public void pageRequestGoesOutNativelyAndItsAnswerComesBack() throws Exception {
        MockWebServer server = new MockWebServer();
        // Status 201 and a custom header show that status and headers are passed through, not just
        // the body.
        server.enqueue(new MockResponse().setResponseCode(201).setHeader("X-Erp", "yes").setBody("{\"ok\":true}"));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView page = new WebView(activity);
        activity.setContentView(page);
        // install registers the bridge on the page; the instance is then read back from the shadow
        // under INTERFACE_NAME.
        WebNetBridge.install(activity, page);
        WebNetBridge bridge = (WebNetBridge) shadowOf((android.webkit.WebView) page.getView()).getJavascriptInterface(WebNetBridge.INTERFACE_NAME);

        // The method is given in lower case and still goes out as POST.
        bridge.request(new JSONObject().put("id", "r1").put("url", server.url("/sysa/api.ashx").toString()).put("method", "post")
                .put("body", "a=1").put("headers", new JSONObject().put("X-Page", "list")).toString());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("a=1", request.getBody().readUtf8());
        assertEquals("list", request.getHeader("X-Page"));
        JSONObject response = new JSONObject(answer(page, "r1"));
        assertEquals(201, response.getInt("status"));
        assertEquals("{\"ok\":true}", response.getString("body"));
        // Headers come back as one text of name: value lines, not as an object.
        assertTrue(response.getString("headers").contains("X-Erp: yes"));

        server.shutdown();
        // After shutdown the connection fails, yet the page still gets an answer for r2.
        bridge.request(new JSONObject().put("id", "r2").put("url", server.url("/gone").toString()).toString());
        assertEquals("network", new JSONObject(answer(page, "r2")).getString("error"));

        // A new app counts the bridge as needed until a probe reports success.
        assertTrue(CompatCache.isBridgeNeeded(activity));
        bridge.reportProbe(true);
        assertFalse(CompatCache.isBridgeNeeded(activity));
    }

    @Test
    public void bridgeScriptFromTheApkIsRunOnEachLoadedPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String script = WebNetBridge.readAssetText(activity, WebNetBridge.BRIDGE_SCRIPT_ASSET);
        assertTrue(script.contains("window.__zbNativeNet") && script.contains(WebNetBridge.RESPONSE_CALLBACK));
        WebView page = new com.prinenex.erpmobile.widget.MyWebView(activity);
        activity.setContentView(page);
        // Makes the shadow run the web view client's page callbacks on loads, so the load below
        // triggers what MyWebView does for a finished page.
        shadowOf((android.webkit.WebView) page.getView()).performSuccessfulPageLoadClientCallbacks();
        page.loadUrl("file:///android_asset/zb-erp/view/index.html");
        shadowOf(Looper.getMainLooper()).idle();
        // the script runs first, then the check whether it hooked the page's XHR
        assertEquals("window.__zbXhrHooked===true?'hooked':'missing'",
                shadowOf((android.webkit.WebView) page.getView()).getLastEvaluatedJavascript());
    }
}
