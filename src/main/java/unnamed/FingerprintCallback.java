/*
 * Callers must implement all six methods, since none has a default body, unlike DownloadListener.
 */
package unnamed;

/** What a fingerprint check reports to its caller. */
public interface FingerprintCallback {
    void onSucceeded();

    /** The user chose the password instead. */
    void onFallback();

    /** A finger that does not match; the check goes on. */
    void onFailed();

    void onCancel();

    void onHardwareUnavailable();

    void onNoFingerprintEnrolled();
}
