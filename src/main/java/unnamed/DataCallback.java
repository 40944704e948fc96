/*
 * Four callbacks; the interface itself sets no order or count for them.
 */
package unnamed;

/** A native request's answer for the page: progress messages, a code, the value or the failure. */
public interface DataCallback {
    void onMessage(String msg);

    void onCode(int requestCode);

    void onSuccess(String value);

    void onFailure(String error);
}
