/*
 * A lazily created shared instance sends GET and JSON POST requests synchronously on
 * ServiceFactory's client. Each call blocks until the whole reply body has been read as text, and
 * each signals failure in its own way: get returns null and post returns an "err:" string.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking requests for background threads, on the app's one OkHttp client. Call it off the main
 * thread.
 */
public class HttpClient {
    public static volatile HttpClient instance;

    /**
     * The synchronized method makes concurrent first calls create just one instance. The context
     * argument is not used in building it.
     */
    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * The reply text of a GET, or null when the request fails.
     */
    public String get(String url) {
        try (Response response = ServiceFactory.client.newCall(new Request.Builder().url(url).build()).execute()) {
            // Only IOException is caught, and OkHttp does not throw for error statuses, so a 4xx
            // or 5xx reply still returns its body text. The try-with-resources block closes the
            // response once the body has been read.
            return response.body().string();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The reply text of a POST of the JSON text body, or "err:" and the cause when the request fails.
     */
    public String post(Context context, String url, String body) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(body, MediaType.parse("application/json; charset=utf-8"))).build();
        try (Response response = ServiceFactory.client.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            // The "err:" prefix lets callers tell a transport failure apart from a reply body,
            // since this method never returns null for one.
            return "err:" + e.getMessage();
        }
    }
}
