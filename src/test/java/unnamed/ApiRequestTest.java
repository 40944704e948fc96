/*
 * Drives ApiRequest, its file transfers and the blocking HttpClient against a local MockWebServer
 * whose address is stored as the base URL in preferences. Each asynchronous call reports through
 * the shared listener, which flattens the outcome into one string in results. awaitResult spins
 * the main looper until that string arrives. The tests cover request framing and headers, a reply
 * with no header object failing, HTTP error and offline paths, multipart upload, download to a
 * file, the session-expiry event, and the synchronous client's success and failure values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.ax.common.bean.RequestData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    MockWebServer server;
    Application app;
    /**
     * A copy-on-write list, since results may be added on a thread other than the one reading
     * them.
     */
    final java.util.List<String> results = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Turns each callback into one line, so a test compares the whole outcome, code and message
     * included, with a single string.
     */
    final ResultListener listener = new ResultListener() {
        @Override
        public void onSuccess(String url, String json, String message) {
            results.add("success " + url + " " + json + " " + message);
        }

        @Override
        public void onFailed(String url, int code, String message) {
            results.add("failed " + url + " " + code + " " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        AppContext.init(app);
        PrefUtils.init(app);
        server = new MockWebServer();
        // Port 0 picks a free port on loopback, so each test's server has a different address.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // The base URL ends in "/", so the paths passed to ApiRequest are relative to it.
        PrefUtils.putString("localurl", server.url("/").toString());
        PrefUtils.putString("session", "s1");
        // Called after the new URL is stored, since each test's server listens on a fresh port.
        RetrofitProvider.reset();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until a result arrives. */
    String awaitResult() throws InterruptedException {
        // Up to 500 rounds of 10 ms (about five seconds). The assert then demands exactly one
        // result, so a duplicate callback fails the test.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void postCarriesDataSessionAndHeadersAndAReplyWithAHeaderSucceeds() throws Exception {
        // A header with status 0 and a new session s2 marks this reply as a success.
        String reply = "{\"header\":{\"status\":0,\"message\":\"ok\",\"session\":\"s2\"},\"body\":{\"model\":\"list\"}}";
        server.enqueue(new MockResponse().setBody(reply));
        ArrayList<RequestData> list = new ArrayList<>();
        list.add(new RequestData("user", "txt:ann"));
        ApiRequest.getInstance().postJsonBody("sysa/mobilephone/login.asp", list, listener);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // Slashes in the path may arrive percent-encoded, so %2F is turned back before comparing.
        assertEquals("/sysa/mobilephone/login.asp", request.getRequestUrl().encodedPath().replace("%2F", "/"));
        assertEquals("Android", request.getHeader("Machine-Type"));
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        String body = request.getBody().readUtf8();
        // The body must carry both the stored session s1 and the request data's value.
        assertTrue(body, body.contains("\"session\":\"s1\"") && body.contains("txt:ann"));
        // Success reports the url as it was passed, the raw reply text and the header's message.
        assertEquals("success sysa/mobilephone/login.asp " + reply + " ok", awaitResult());
        // The header's session from a successful reply replaces the stored one.
        assertEquals("s2", PrefUtils.getString("session", ""));
    }

    @Test
    public void aBareJsonReplyFailsWithTheRawText() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"rows\":[]}"));
        ApiRequest.getInstance().postJsonWithParams("a.ashx?x=1", new ArrayList<>(), new HashMap<>(), listener);
        // The query string passed in the url reaches the server unchanged.
        assertEquals("/a.ashx?x=1", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // Without a header object, the reply fails with code -1 and the raw body as the message.
        assertEquals("failed a.ashx?x=1 -1 {\"rows\":[]}", awaitResult());
    }

    @Test
    public void anHttpErrorAndNoNetworkReachTheirErrorPaths() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        ApiRequest.getInstance().postJsonBody("a.ashx", null, listener);
        // The HTTP status becomes the failure code.
        assertTrue(awaitResult(), results.get(0).startsWith("failed a.ashx 500 "));

        results.clear();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the second call must still fail. The request count staying at 1
        // shows it never reached the server, even though it reports the same 500.
        shadowOf(cm).setActiveNetworkInfo(null);
        ApiRequest.getInstance().postJsonBody("a.ashx", null, listener);
        assertTrue(awaitResult(), results.get(0).startsWith("failed a.ashx 500 "));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void anUploadSendsTheFile() throws Exception {
        File file = new File(app.getCacheDir(), "note.txt");
        Files.write(file.toPath(), "hello file".getBytes(StandardCharsets.UTF_8));
        server.enqueue(new MockResponse().setBody("{\"error\":false}"));
        HashMap<String, Object> params = new HashMap<>();
        params.put("ord", 7);
        ApiRequest.getInstance().uploadFile(null, "sysa/mobilephone/upload.asp", params, file, "text/plain", listener, null);

        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        // The multipart body carries the file's name, its content and the session.
        assertTrue(body, body.contains("filename=\"note.txt\"") && body.contains("hello file") && body.contains("s1"));
        // The message is empty because the reply has no header message, which leaves the trailing
        // space.
        assertEquals("success sysa/mobilephone/upload.asp {\"error\":false} ", awaitResult());
    }

    @Test
    public void aDownloadWritesTheFile() throws Exception {
        server.enqueue(new MockResponse().setBody("file body"));
        // The down directory is never made by the test, so the download has to create it.
        File target = new File(app.getCacheDir(), "down/a.bin");
        ApiRequest.getInstance().downloadFile(server.url("/files/a.bin").toString(), target.getPath(), new DownloadListener() {
            @Override
            public void onSuccess(String path) {
                results.add(path);
            }
        });
        assertEquals(target.getPath(), awaitResult());
        assertEquals("file body", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        assertEquals("/files/a.bin", server.takeRequest().getPath());

        results.clear();
        server.enqueue(new MockResponse().setBody("update zip"));
        File update = new File(app.getCacheDir(), "update.zip");
        new FileDownloader(server.url("/u.zip").toString(), update, new DownloadListener() {
            @Override
            public void onSuccess(String path) {
                results.add(path);
            }
        }).start(0);
        assertEquals(update.getPath(), awaitResult());
        assertEquals("update zip", new String(Files.readAllBytes(update.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void anExpiredSessionReachesTheTopScreensChannel() throws Exception {
        // An activity placed on ActivityStack2's stack acts as the top screen whose channel
        // receives the expiry message.
        Activity top = Robolectric.buildActivity(Activity.class).get();
        ActivityStack2.stack.add(top);
        // Header status 1 is the expiry case; its message is what the channel should hold.
        server.enqueue(new MockResponse().setBody("{\"header\":{\"status\":1,\"message\":\"expired\"}}"));
        ApiRequest.getInstance().postJsonBody("a.ashx", null, listener);
        server.takeRequest(5, TimeUnit.SECONDS);
        // Polls the channel for the top screen's class name, idling the main looper each round for
        // about five seconds at most.
        for (int i = 0; i < 500 && EventTracker.forScreen(top.getLocalClassName()).getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("expired", EventTracker.forScreen(top.getLocalClassName()).getValue());
        // On expiry, the listener gets neither success nor failure.
        assertTrue(results.isEmpty());
        // Taken off the shared static stack so later tests do not see it as the top screen.
        ActivityStack2.stack.remove(top);
    }

    @Test
    public void theBlockingClientReturnsTheReplyOrItsFailureForm() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"version\":\"1\"}"));
        server.enqueue(new MockResponse().setBody("success"));
        String host = server.url("/").toString();
        // get returns the body verbatim.
        assertEquals("{\"version\":\"1\"}", HttpClient.getInstance(app).get(host + "sysn/config/SystemInfo.ashx"));
        assertEquals("success", HttpClient.getInstance(app).post(app, host + "gps.asp", "{session:\"s1\"}"));
        // Drops the get's recorded request so the next take reads the post.
        server.takeRequest();
        assertEquals("{session:\"s1\"}", server.takeRequest().getBody().readUtf8());
        // Nothing listens on loopback port 1, so get returns null and post returns a string
        // starting with "err:".
        assertEquals(null, HttpClient.getInstance(app).get("http://127.0.0.1:1/a"));
        assertTrue(HttpClient.getInstance(app).post(app, "http://127.0.0.1:1/a", "{}").startsWith("err:"));
    }
}
