/*
 * Reduces any fingerprint outcome to one boolean for the caller.
 */
package unnamed;

/** Whether the fingerprint check (or the enrolment offer) ended in success. */
public interface FingerprintResultListener {
    void onResult(boolean success);
}
