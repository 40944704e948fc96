package unnamed;

/**
 * The app's push registration callback: the vendor's registration id (blank when there is none), or the
 * end of a registration that did not run.
 */
public interface PushCallback {
    void onResult(String regId);

    void onDone();
}
