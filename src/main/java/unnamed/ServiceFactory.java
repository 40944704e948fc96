/*
 * Each call builds a new Retrofit with Gson conversion and RxJava 3 call adapters. All of them
 * share the single client, and therefore its connection pool and threads.
 */
package unnamed;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit of one server address (it must end with "/"), on the app's one OkHttp client.
 */
public final class ServiceFactory {
    public static final OkHttpClient client = new OkHttpClient();

    public static Retrofit forHost(String host) {
        // baseUrl throws IllegalArgumentException when the address's path does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }
}
