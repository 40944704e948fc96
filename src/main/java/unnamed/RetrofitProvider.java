/*
 * Keeps one shared provider whose chosen address, when set, replaces the stored host.
 * createService builds a new Retrofit through ServiceFactory on every call, so a changed address
 * applies to services created afterwards. The header getters read their values fresh on each call.
 */
package unnamed;

import android.os.Build;

/**
 * The services of the server in use: the stored address (ApiConfig.getHost()) unless setBaseUrl
 * chose another, and the values of the headers that ApiService sends.
 */
public class RetrofitProvider {
    public static volatile RetrofitProvider instance;
    public String baseUrl;

    /**
     * Creates the instance lazily under the class lock. After reset clears it, the next call makes
     * a new provider with no chosen address.
     */
    public static synchronized RetrofitProvider getInstance() {
        if (instance == null) {
            instance = new RetrofitProvider();
        }
        return instance;
    }

    /**
     * Forgets the chosen address and the services built on it; the next request reads the stored one.
     */
    public static synchronized void reset() {
        instance = null;
        ApiRequest.release();
    }

    public String getBaseUrl() {
        // A null baseUrl falls back to the stored host, so before setBaseUrl or after reset the
        // stored address is used.
        return baseUrl != null ? baseUrl : ApiConfig.getHost();
    }

    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    public <T> T createService(Class<T> service) {
        // Services made before a setBaseUrl call keep the address they were built with.
        return ServiceFactory.forHost(getBaseUrl()).create(service);
    }

    /**
     * User-Agent header.
     */
    public String getAppKey() {
        return System.getProperty("http.agent");
    }

    /**
     * version header: the app's version name.
     */
    public String getSecret() {
        return HeaderFactory.getVersion(AppContext.getContext());
    }

    /**
     * mobileModel header.
     */
    public String getVersion() {
        return Build.MODEL;
    }
}
