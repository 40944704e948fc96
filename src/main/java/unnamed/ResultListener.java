/*
 * onSuccess may throw JSONException, so an implementation can parse the reply without catching it,
 * and the calling code must handle the exception.
 */
package unnamed;

/**
 * Callback of an ApiRequest call: onSuccess(url, raw reply, message) or onFailed(url, code, message).
 */
public interface ResultListener {
    void onSuccess(String url, String json, String message) throws org.json.JSONException;

    void onFailed(String url, int code, String message);
}
