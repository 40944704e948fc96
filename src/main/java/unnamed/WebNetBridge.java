/*
 * Gives a WebView page a way to send HTTP requests through the app's own HttpURLConnection instead
 * of the page's network stack, with TLS through a Conscrypt socket factory when one can be built.
 * injectBridge runs an asset script in the page, and install registers an instance under
 * INTERFACE_NAME that the page calls. request parses a JSON payload and runs doHttpRequest on the
 * shared executor, which copies the WebView's user agent and cookies onto the request.
 * postResponse then hands a JSON result back to window.__zbNetOnResponse on the view's thread.
 * pendingRequests maps each request id to its running task so that cancel and duplicate ids can
 * stop it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.conscrypt.Conscrypt;
import org.json.JSONObject;

/**
 * native 网络桥: 让 WebView 通过原生 HttpURLConnection 发请求。
 * conscrypt 处理 TLS、读取 WebView cookie。
 */
@SuppressLint("JavascriptInterface")
public final class WebNetBridge {

    /**
     * Name of the JavaScript global that install binds this bridge to.
     */
    public static final String INTERFACE_NAME = "__zbNativeNet";
    public static final String BRIDGE_SCRIPT_ASSET = "xhr_bridge.js";
    /**
     * Page function that postResponse calls with the request id and the result object.
     */
    public static final String RESPONSE_CALLBACK = "__zbNetOnResponse";

    /**
     * Default connect timeout; doHttpRequest lowers it to the page's timeout when that is positive
     * and smaller.
     */
    public static final int CONNECT_TIMEOUT_MS = 30000;
    // xhr.timeout=0 表示无限等待, 这里映射到一个足够大的上限
    public static final int DEFAULT_READ_TIMEOUT_MS = 60000;
    /**
     * Cap on the decoded body size, 16 * 1024 * 1024 = 16777216 bytes; readBody fails the request
     * once the buffer passes it.
     */
    public static final int MAX_BODY_BYTES = 16 * 1024 * 1024;

    public static final String LOG_TAG = "ZBNetBridge";

    /**
     * Shared by every bridge instance; a cached pool grows a thread per concurrent request and
     * reuses idle threads, so no request waits behind another.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    // 提高 HttpURLConnection 的连接池上限
    static {
        // Runs once when the class is initialised, so the property is set before any connection
        // this class opens; a SecurityException or similar is swallowed.
        try {
            System.setProperty("http.maxConnections", "32");
        } catch (Throwable ignored) {
        }
    }

    /**
     * Built lazily by getSslSocketFactory; volatile so a factory published inside the lock is seen
     * by threads that read it without the lock.
     */
    public static volatile SSLSocketFactory sslSocketFactory;
    public static final Object sslFactoryLock = new Object();

    /**
     * Holds the application context, not the caller's, and only weakly, so the bridge keeps
     * neither an activity nor the WebView alive.
     */
    public final WeakReference<Context> appContext;
    public final WeakReference<WebView> webView;
    /**
     * Keyed by the page-supplied request id; an entry is removed by the task's finally block, by
     * cancel, or replaced when the same id is reused.
     */
    public final Map<String, Future<?>> pendingRequests = new ConcurrentHashMap<String, Future<?>>();

    /**
     * A null context gives a reference to null, which reportProbe treats as a reason to do
     * nothing.
     */
    public WebNetBridge(Context context, WebView webView) {
        this.appContext = new WeakReference<Context>(
                context != null ? context.getApplicationContext() : null);
        this.webView = new WeakReference<WebView>(webView);
    }

    /**
     * Registers a fresh bridge for this view; any failure to register is swallowed, leaving the
     * page without the interface.
     */
    public static void install(Context context, WebView webView) {
        try {
            webView.addJavascriptInterface(new WebNetBridge(context, webView), INTERFACE_NAME);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Does nothing when the view is null, when CompatCache.isBridgeNeeded is false, or when the
     * asset is missing or empty. Every exception is swallowed, so injection never breaks page
     * loading.
     */
    public static void injectBridge(final Context context, final WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            if (!CompatCache.isBridgeNeeded(context)) {
                Logger.info(LOG_TAG, "skip inject: cached compat, page=" + webView.getUrl());
                return;
            }
            final String script = readAssetText(context, BRIDGE_SCRIPT_ASSET);
            if (script == null || script.length() == 0) {
                return;
            }
            // The second evaluateJavascript is queued after the script, so its check of
            // window.__zbXhrHooked sees the script's effect and logs 'hooked' or 'missing' for the
            // current page.
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        webView.evaluateJavascript(script, null);
                        webView.evaluateJavascript(
                                "window.__zbXhrHooked===true?'hooked':'missing'",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        try {
                                            Logger.info(LOG_TAG,
                                                    "page " + webView.getUrl() + " -> " + value);
                                        } catch (Throwable ignored) {
                                        }
                                    }
                                });
                    } catch (Throwable ignored) {
                    }
                }
            };
            // WebView calls must happen on the UI thread, so the task runs at once on the view's
            // main looper and is posted from any other thread.
            Looper looper = Looper.myLooper();
            if (looper != null && looper == webView.getContext().getMainLooper()) {
                task.run();
            } else {
                webView.post(task);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Reads the whole asset in 16 KiB chunks and decodes it as UTF-8; a missing asset or read
     * error returns null rather than throwing.
     */
    public static String readAssetText(Context context, String name) {
        try {
            InputStream in = context.getAssets().open(name);
            try {
                ByteArrayOutputStream buf = new ByteArrayOutputStream(8192);
                byte[] chunk = new byte[16384];
                int len;
                while ((len = in.read(chunk)) != -1) {
                    buf.write(chunk, 0, len);
                }
                return buf.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Double-checked locking: the fast path returns the published factory, and the lock makes only
     * one thread build it.
     */
    public static SSLSocketFactory getSslSocketFactory() {
        if (sslSocketFactory != null) {
            return sslSocketFactory;
        }
        synchronized (sslFactoryLock) {
            if (sslSocketFactory == null) {
                try {
                    // Passing null key managers, trust managers and random source makes the
                    // Conscrypt context use its defaults.
                    SSLContext ctx = SSLContext.getInstance("TLS", Conscrypt.newProvider());
                    ctx.init(null, null, null);
                    sslSocketFactory = ctx.getSocketFactory();
                    Log.i(LOG_TAG, "conscrypt ssl factory ready");
                } catch (Throwable t) {
                    Log.e(LOG_TAG, "conscrypt ssl factory unavailable, fallback platform", t);
                }
            }
            // Stays null when Conscrypt fails, so every later call retries under the lock and
            // doHttpRequest keeps the platform's default factory.
            return sslSocketFactory;
        }
    }

    /**
     * Called from the page to store its compatibility probe result; ignored once the application
     * context has been collected.
     */
    @JavascriptInterface
    public void reportProbe(final boolean compat) {
        Context ctx = appContext != null ? appContext.get() : null;
        if (ctx == null) {
            return;
        }
        CompatCache.saveProbeResult(ctx, compat);
        Logger.info(LOG_TAG, "probe result: compat=" + compat);
    }

    /**
     * The payload must be a JSON object with a non-empty "id"; unparsable JSON or a missing id is
     * dropped without any response to the page.
     */
    @JavascriptInterface
    public void request(final String payloadJson) {
        if (payloadJson == null) {
            return;
        }
        final JSONObject payload;
        final String requestId;
        try {
            payload = new JSONObject(payloadJson);
            requestId = payload.optString("id", "");
        } catch (Throwable ignored) {
            return;
        }
        if (requestId.length() == 0) {
            return;
        }

        // The task always answers the page, with either a result or a "network" error object, and
        // then removes its own entry from pendingRequests.
        Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                try {
                    JSONObject response = doHttpRequest(payload);
                    Logger.info(LOG_TAG, "bridge ok: " + requestSummary(payload)
                            + " -> " + response.optInt("status", 0)
                            + " (" + (System.currentTimeMillis() - start) + "ms)");
                    postResponse(requestId, response);
                } catch (Throwable t) {
                    Logger.error(LOG_TAG, "bridge executor error", t);
                    postResponse(requestId, buildErrorResponse("network", t));
                } finally {
                    pendingRequests.remove(requestId);
                }
            }
        });
        // A reused id replaces the older task, which is cancelled with interruption. A task
        // cancelled before it starts never runs, so no response is posted for it.
        Future<?> previous = pendingRequests.put(requestId, future);
        if (previous != null) {
            previous.cancel(true);
        }
    }

    /**
     * Unknown or already finished ids are ignored; a removed task that has not started never posts
     * a response.
     */
    @JavascriptInterface
    public void cancel(String requestId) {
        if (requestId == null) {
            return;
        }
        Future<?> future = pendingRequests.remove(requestId);
        if (future != null) {
            future.cancel(true);
        }
    }

    /**
     * Returns silently once the WebView has been collected.
     */
    public final void postResponse(final String requestId, final JSONObject response) {
        WebView view = webView.get();
        if (view == null) {
            return;
        }
        try {
            // JSONObject.quote turns the id into an escaped JavaScript string literal, and the
            // response's JSON text is a valid object literal. For id a1 this gives
            // window.__zbNetOnResponse("a1",{...});
            final String script = "window." + RESPONSE_CALLBACK + "("
                    + JSONObject.quote(requestId) + "," + response.toString() + ");";
            view.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Re-reads the weak reference, because the view can be collected between
                        // posting and running.
                        WebView current = webView.get();
                        if (current != null) {
                            current.evaluateJavascript(script, null);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * Never throws. Every outcome becomes a JSON object with status, statusText, headers, body and
     * error, and success also carries finalUrl. A timeout gives error "timeout", any other failure
     * gives "network", and the connection is always disconnected in finally.
     */
    public final JSONObject doHttpRequest(JSONObject payload) {
        HttpURLConnection conn = null;
        try {
            String url = payload.optString("url", "");
            // The method is upper-cased, so "post" is treated as POST both by setRequestMethod and
            // by the body check below.
            String method = payload.optString("method", "GET").toUpperCase();
            String body = payload.optString("body", "");
            long requestedTimeout = payload.optLong("timeout", 0);

            URL target = new URL(url);
            URLConnection urlConnection = target.openConnection();
            // A URL whose scheme does not open an HttpURLConnection fails this cast and ends as a
            // "network" error.
            conn = (HttpURLConnection) urlConnection;
            if (conn instanceof HttpsURLConnection) {
                SSLSocketFactory factory = getSslSocketFactory();
                if (factory != null) {
                    ((HttpsURLConnection) conn).setSSLSocketFactory(factory);
                }
            }

            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            // Timeout 0 gives connect 30000 ms and read 60000 ms. Timeout 5000 gives 5000 ms for
            // both, and timeout 90000 gives connect 30000 ms and read 90000 ms.
            conn.setReadTimeout(requestedTimeout > 0
                    ? (int) Math.min(requestedTimeout, Integer.MAX_VALUE)
                    : DEFAULT_READ_TIMEOUT_MS);
            if (requestedTimeout > 0) {
                conn.setConnectTimeout((int) Math.min(requestedTimeout, CONNECT_TIMEOUT_MS));
            }
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod(method);

            JSONObject headers = payload.optJSONObject("headers");
            boolean hasAcceptEncoding = false;
            if (headers != null) {
                for (Iterator<String> it = headers.keys(); it.hasNext(); ) {
                    String key = it.next();
                    String value = headers.optString(key, "");
                    // Content-Length is dropped because fixed-length streaming mode sets it from
                    // the encoded body bytes.
                    if ("content-length".equalsIgnoreCase(key)) {
                        continue;
                    }
                    if ("accept-encoding".equalsIgnoreCase(key)) {
                        hasAcceptEncoding = true;
                    }
                    try {
                        conn.setRequestProperty(key, value);
                    } catch (Throwable ignored) {
                    }
                }
            }
            // Asks for gzip unless the page chose its own encoding; readBody inflates only gzip.
            if (!hasAcceptEncoding) {
                conn.setRequestProperty("Accept-Encoding", "gzip");
            }
            // The page's own User-Agent or Cookie header wins; the WebView's values fill in only
            // when the page set none.
            if (conn.getRequestProperty("User-Agent") == null) {
                String userAgent = getUserAgent();
                if (userAgent != null && userAgent.length() > 0) {
                    conn.setRequestProperty("User-Agent", userAgent);
                }
            }
            if (conn.getRequestProperty("Cookie") == null) {
                String cookie = getCookies(url);
                if (cookie != null && cookie.length() > 0) {
                    try {
                        conn.setRequestProperty("Cookie", cookie);
                    } catch (Throwable ignored) {
                    }
                }
            }

            // A body is sent only for POST, PUT and PATCH; any body given with other methods is
            // ignored. An empty body still sends Content-Length 0.
            byte[] bodyBytes = null;
            if ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)) {
                bodyBytes = body.getBytes("UTF-8");
                conn.setDoOutput(true);
                if (bodyBytes.length > 0) {
                    conn.setFixedLengthStreamingMode(bodyBytes.length);
                } else {
                    conn.setFixedLengthStreamingMode(0);
                }
            }

            // The body is written after connect and closed before getResponseCode reads the reply.
            conn.connect();
            if (bodyBytes != null) {
                OutputStream out = conn.getOutputStream();
                out.write(bodyBytes);
                out.flush();
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }

            int status = conn.getResponseCode();
            String statusText = conn.getResponseMessage();
            if (statusText == null) {
                statusText = "";
            }

            // getInputStream throws for 4xx and 5xx codes, so those bodies come from the error
            // stream, which may be null and then yields an empty body.
            InputStream stream = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] responseBytes = readBody(stream, conn);
            String responseText = decodeBody(responseBytes, conn.getContentType());

            // Set-Cookie values are written back to the WebView's cookie store, so later page
            // loads and bridge requests send them.
            syncCookies(conn);

            // Builds the header block as "Name: value" lines joined by CRLF, one line per value.
            // The status line has a null key and is skipped.
            StringBuilder lines = new StringBuilder();
            java.util.Map<String, java.util.List<String>> responseHeaders = conn.getHeaderFields();
            if (responseHeaders != null) {
                for (java.util.Map.Entry<String, java.util.List<String>> entry :
                        responseHeaders.entrySet()) {
                    String name = entry.getKey();
                    if (name == null) {
                        continue;
                    }
                    for (String value : entry.getValue()) {
                        // The body returned is already inflated and decoded to text, so length and
                        // encoding headers would describe bytes the page never receives.
                        if ("content-length".equalsIgnoreCase(name)
                                || "content-encoding".equalsIgnoreCase(name)) {
                            continue;
                        }
                        if (lines.length() > 0) {
                            lines.append("\r\n");
                        }
                        lines.append(name).append(": ").append(value);
                    }
                }
            }

            JSONObject result = new JSONObject();
            result.put("status", status);
            result.put("statusText", statusText);
            result.put("headers", lines.toString());
            result.put("body", responseText);
            result.put("finalUrl", getFinalUrl(conn));
            result.put("error", JSONObject.NULL);
            return result;
        } catch (SocketTimeoutException te) {
            // SocketTimeoutException is caught before Throwable so a connect or read timeout is
            // reported to the page as "timeout" and not "network".
            Logger.error(LOG_TAG, "bridge request timeout: " + requestSummary(payload), te);
            return buildErrorResponse("timeout", te);
        } catch (Throwable t) {
            Logger.error(LOG_TAG, "bridge request failed: " + requestSummary(payload), t);
            return buildErrorResponse("network", t);
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Status 0 with empty headers and body; "message" holds the exception's toString, or an empty
     * string for a null error.
     */
    public final JSONObject buildErrorResponse(String type, Throwable error) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", 0);
            result.put("statusText", "");
            result.put("headers", "");
            result.put("body", "");
            result.put("error", type);
            result.put("message", error != null ? error.toString() : "");
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Inflates when Content-Encoding mentions gzip and reads everything into memory; a null stream
     * gives an empty array.
     */
    public final byte[] readBody(InputStream raw, HttpURLConnection conn) throws IOException {
        if (raw == null) {
            return new byte[0];
        }
        InputStream in = raw;
        String encoding = conn.getContentEncoding();
        if (encoding != null && encoding.toLowerCase().contains("gzip")) {
            in = new GZIPInputStream(raw, 8192);
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream(8192);
        byte[] chunk = new byte[16 * 1024];
        int len;
        while ((len = in.read(chunk)) != -1) {
            buf.write(chunk, 0, len);
            // The limit is checked after each chunk and counts inflated bytes, so the buffer may
            // pass 16 MiB by up to one chunk before the IOException, which doHttpRequest reports
            // as "network".
            if (buf.size() > MAX_BODY_BYTES) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
                throw new IOException("response body too large");
            }
        }
        try {
            in.close();
        } catch (IOException ignored) {
        }
        return buf.toByteArray();
    }

    /**
     * Empty or null bytes give an empty string.
     */
    public final String decodeBody(byte[] bytes, String contentType) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        String charset = "UTF-8";
        if (contentType != null) {
            String lower = contentType.toLowerCase();
            // The search is case-insensitive, but the name is cut from the original text, keeping
            // its case.
            int index = lower.indexOf("charset=");
            if (index >= 0) {
                // For "text/html; charset=\"ISO-8859-1\"; x=y" the tail is cut at the semicolon,
                // quotes are stripped, and ISO-8859-1 is used.
                String name = contentType.substring(index + "charset=".length()).trim();
                int semicolon = name.indexOf(';');
                if (semicolon > 0) {
                    name = name.substring(0, semicolon);
                }
                name = name.replace("\"", "").replace("'", "").trim();
                if (name.length() > 0) {
                    charset = name;
                }
            }
        }
        // An unknown or malformed charset name falls back to UTF-8 instead of failing the request.
        try {
            return new String(bytes, Charset.forName(charset));
        } catch (Throwable ignored) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /**
     * With redirects followed, getURL gives the address that finally answered; any failure gives
     * an empty string.
     */
    public final String getFinalUrl(HttpURLConnection conn) {
        try {
            java.net.URL url = conn.getURL();
            return url != null ? url.toString() : "";
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Returns null when the view is gone or its settings cannot be read, and doHttpRequest then
     * sends no User-Agent of its own.
     */
    public final String getUserAgent() {
        try {
            WebView view = webView.get();
            if (view != null) {
                return view.getSettings().getUserAgentString();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Returns null on any failure; cookies are looked up for the request URL, not a later redirect
     * target.
     */
    public final String getCookies(String url) {
        try {
            CookieManager manager = CookieManager.getInstance();
            if (manager != null) {
                return manager.getCookie(url);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Cookies are stored under the final URL after redirects, and a failure on one cookie does not
     * stop the others.
     */
    public final void syncCookies(HttpURLConnection conn) {
        try {
            CookieManager manager = CookieManager.getInstance();
            if (manager == null) {
                return;
            }
            java.util.List<String> cookies = conn.getHeaderFields().get("Set-Cookie");
            if (cookies == null || cookies.isEmpty()) {
                return;
            }
            String url = getFinalUrl(conn);
            for (String cookie : cookies) {
                if (cookie == null || cookie.length() <= 0) {
                    continue;
                }
                try {
                    manager.setCookie(url, cookie);
                } catch (Throwable ignored) {
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * "METHOD url" text used only in log lines; missing fields become empty strings.
     */
    public static String requestSummary(JSONObject payload) {
        try {
            return payload.optString("method", "") + " " + payload.optString("url", "");
        } catch (Throwable ignored) {
            return "";
        }
    }
}
