/*
 * A lazily created single instance shares one OkHttpClient, and getInstance ignores its context.
 * post blocks the calling thread until the reply arrives, so on Android it has to run off the main
 * thread.
 */
package unnamed;

import android.content.Context;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A blocking POST of a JSON body to the ERP server: the reply's text, or "err:" and the failure. */
public final class ContractContentReader {
    private static ContractContentReader instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized ContractContentReader getInstance(Context context) {
        if (instance == null) {
            instance = new ContractContentReader();
        }
        return instance;
    }

    public String post(Context context, String url, String json) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8"))).build();
        // try-with-resources closes the response on every path, which frees its connection.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status gives "err:" and the code, such as "err:404", and the body is
                // not read.
                return "err:" + response.code();
            }
            return response.body().string();
        } catch (Exception e) {
            return "err:" + e;
        }
    }
}
