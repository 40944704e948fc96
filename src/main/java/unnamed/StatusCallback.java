/*
 * Default methods map each FingerprintCallback event onto the status names, so an implementer
 * overrides only the ones it needs.
 */
package unnamed;

/**
 * {@link FingerprintCallback} under the status names the lock and login screens use: a match is onSuccess,
 * a wrong finger onFailed (onMessage), no enrolled finger onNotEnrolled (else onError), no hardware onError.
 */
public interface StatusCallback extends FingerprintCallback {
    default void onStart() {
    }

    default void onMessage() {
    }

    default void onError() {
    }

    default void onNotEnrolled() {
        // By default, a missing enrolment is reported as an error. Override this to tell the two
        // cases apart.
        onError();
    }

    default void onSuccess() {
    }

    default void onFinish() {
    }

    @Override
    default void onSucceeded() {
        // A match reports success and then finish, in that order. No other event calls onFinish.
        onSuccess();
        onFinish();
    }

    @Override
    default void onFallback() {
    }

    @Override
    default void onFailed() {
        onMessage();
    }

    @Override
    default void onCancel() {
    }

    @Override
    default void onHardwareUnavailable() {
        onError();
    }

    @Override
    default void onNoFingerprintEnrolled() {
        onNotEnrolled();
    }
}
