/*
 * Describes a call that wraps an OkHttp Request: run it with execute or enqueue, cancel it, query
 * its state or timeout, or clone it; Factory creates calls from requests.
 */
package unnamed;

import java.io.IOException;

import androidx.annotation.NonNull;

import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.Timeout;

public interface Call extends Cloneable {
    @NonNull
    Request request();

    @NonNull
    Response execute() throws IOException;

    void enqueue(@NonNull Callback responseCallback);

    void cancel();

    boolean isExecuted();

    boolean isCanceled();

    @NonNull
    Timeout timeout();


    @NonNull
    Call clone();

    interface Factory {
        @NonNull
        Call newCall(@NonNull Request request);
    }
}
