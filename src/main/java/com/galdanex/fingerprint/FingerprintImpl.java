/*
 * Implements the fingerprint strategy with android.hardware.biometrics.BiometricPrompt on API 28
 * and later. getInstance returns one shared instance and, on every call, prepares crypto and
 * replaces the static crypto object. authenticate builds a prompt from VerificationOptions, stores
 * the activity and callback in fields, and starts it with the crypto object when one exists.
 * authCallback maps system results onto FingerprintCallback: errors become onCancel, rejected
 * fingers onFailed, and success onSucceeded. canAuthenticate checks hardware, then enrollment, and
 * reports the first problem it finds.
 */
package com.galdanex.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import unnamed.BiometricPromptFactory;
import unnamed.CipherHelper;
import unnamed.CryptoObjectFactory;
import unnamed.CryptoSetup;
import unnamed.ErrorReporter;
import unnamed.FingerprintCallback;
import unnamed.FingerprintStrategy;
import unnamed.VerificationOptions;

/**
 * Fingerprint authentication through the system {@link BiometricPrompt}.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public class FingerprintImpl implements FingerprintStrategy{

    public static FingerprintImpl instance;
    public FingerprintCallback callback;
    public CancellationSignal cancellationSignal;
    /**
     * Static and shared by every request; if creation throws, the value from an earlier call, or
     * null on the first call, stays in place.
     */
    public static BiometricPrompt.CryptoObject cryptoObject;
    public Activity activity;

    public static FingerprintImpl getInstance() {
        if (instance == null) {
            synchronized (FingerprintImpl.class) {
                if (instance == null) {
                    instance = new FingerprintImpl();
                }
            }
        }
        // Runs outside the lock and on every call, even when the instance already exists.
        try {
            CryptoSetup.prepare();

            // A new crypto object is bound to every authentication request
            cryptoObject = CryptoObjectFactory.create(new CipherHelper().createCipher());
        } catch (Exception e) {
            // The failure is reported and swallowed; authenticate then runs without crypto if
            // cryptoObject is null.
            ErrorReporter.INSTANCE.report("FingerprintImplForAndrP/newInstance.fun", e);
        }

        return instance;
    }

    @Override
    public void authenticate(Activity activity, VerificationOptions options, FingerprintCallback callback) {
        // Because the instance is shared, the activity and callback from the latest call receive
        // every later event from authCallback.
        this.activity = activity;
        this.callback = callback;
        // A fresh signal per request keeps an earlier cancellation from affecting this one, and
        // cancel() acts on the most recent request.
        this.cancellationSignal = new CancellationSignal();
        this.cancellationSignal.setOnCancelListener(() -> cancellationSignal.cancel());

        // A null or empty title or cancel text falls back to string resources.
        String title = TextUtils.isEmpty(options.getTitle()) ? activity.getString(R.string.biometricprompt_fingerprint_verification) : options.getTitle();
        String negative = TextUtils.isEmpty(options.getCancelText()) ? activity.getString(R.string.biometricprompt_cancel) : options.getCancelText();
        BiometricPrompt.Builder builder = BiometricPromptFactory.createBuilder(activity)
                .setTitle(title)
                .setNegativeButton(negative, activity.getMainExecutor(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The button cancels the signal before notifying the callback and showing
                        // a short fixed toast text.
                        cancellationSignal.cancel();
                        if (FingerprintImpl.this.callback != null) {
                            FingerprintImpl.this.callback.onCancel();
                        }
                        Toast.makeText(activity, "取消 ", Toast.LENGTH_SHORT).show();
                    }
                });
        // Subtitle and description are set only when non-empty, so the prompt omits blank lines.
        if (!TextUtils.isEmpty(options.getSubtitle())) {
            builder.setSubtitle(options.getSubtitle());
        }
        if (!TextUtils.isEmpty(options.getDescription())) {
            builder.setDescription(options.getDescription());
        }

        BiometricPrompt biometricPrompt = builder.build();
        if (cryptoObject != null) {
            biometricPrompt.authenticate(cryptoObject, cancellationSignal, activity.getMainExecutor(), authCallback);
        } else {
            biometricPrompt.authenticate(cancellationSignal, activity.getMainExecutor(), authCallback);
        }
    }

    @Override
    public void cancel() {
        cancellationSignal.cancel();
    }

    public BiometricPrompt.AuthenticationCallback authCallback = new BiometricPrompt.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            Toast.makeText(activity, errString, Toast.LENGTH_SHORT).show();

            if (callback != null) {
                // Both branches call onCancel; the only difference is that non-cancel errors such
                // as a lockout show errString in a second toast.
                if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED
                        || errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onCancel();
                    Toast.makeText(activity, errString + "", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onAuthenticationFailed() {
            // Called for a rejected finger while the prompt stays open; onFailed is forwarded and
            // a short fixed toast text is shown.
            super.onAuthenticationFailed();
            if (callback != null) {
                callback.onFailed();
            }

            Toast.makeText(activity,  "失败 ", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            if (callback != null) {
                callback.onSucceeded();
            }
        }
    };

    @Override
    public boolean canAuthenticate(Context ctx, FingerprintCallback cb) {
        // Hardware is checked first, so a device with no sensor reports only onHardwareUnavailable
        // and never reaches the enrollment check.
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(ctx);
        if (!fingerprintManager.isHardwareDetected()) {
            cb.onHardwareUnavailable();
            return false;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            cb.onNoFingerprintEnrolled();
            return false;
        }
        return true;
    }
}
