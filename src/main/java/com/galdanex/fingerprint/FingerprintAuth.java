/*
 * Sets up and starts a fingerprint check, picking a BiometricPrompt-based strategy or a
 * FingerprintAuthenticator strategy by platform support and a builder flag. Builder collects the
 * activity, texts, colors and flags, and build() hands them to the constructor. The constructor
 * picks the strategy and asks it whether authentication can proceed, which reports hardware or
 * enrollment problems through the status callback. It then copies the settings into
 * VerificationOptions and starts authentication only when shouldAuthenticate is true.
 * EnrollCallback turns strategy events into boolean results for the result listener, offering
 * system fingerprint enrollment when none is enrolled.
 */
package com.galdanex.fingerprint;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.prinenex.work.base.CommonDialog;

import unnamed.FingerprintCallback;
import unnamed.FingerprintResultListener;
import unnamed.FingerprintSettingsOpener;
import unnamed.FingerprintStrategy;
import unnamed.ToastUtils2;
import unnamed.VerificationOptions;
import unnamed.VersionUtils;

public class FingerprintAuth {

    /**
     * Stays null when neither API level check passes, and cancel() then does nothing.
     */
    public FingerprintStrategy authenticator;

    public FingerprintAuth(Builder builder, Boolean shouldAuthenticate, FingerprintResultListener resultListener) {
        // With BiometricPrompt support, the useBiometricPrompt flag chooses FingerprintImpl over
        // FingerprintAuthenticator; with fingerprint support only, FingerprintAuthenticator is
        // always used.
        if (VersionUtils.supportsBiometricPrompt()) {
            if (builder.useBiometricPrompt) {
                authenticator = FingerprintImpl.getInstance();
            } else {
                authenticator = FingerprintAuthenticator.getInstance();
            }
        } else if (VersionUtils.supportsFingerprint()) {
            authenticator = FingerprintAuthenticator.getInstance();
        } else {
            // On this path only the status callback hears of the failure; this constructor does
            // not call the result listener.
            builder.statusCallback.onHardwareUnavailable();
            return;
        }

        // canAuthenticate has already reported the reason (no sensor or no enrolled finger)
        // through statusCallback, so only the false outcome goes to the listener here.
        if (!authenticator.canAuthenticate(builder.activity, builder.statusCallback)) {
            if (resultListener != null) resultListener.onResult(false);
            return;
        }

        VerificationOptions options = new VerificationOptions();
        options.setThemeColor(builder.themeColor);
        options.setTintColor(builder.tintColor);
        options.setAccentColor(builder.accentColor);
        options.setCancelable(builder.cancelable);
        options.setAutoDismiss(builder.autoDismiss);
        options.setTitle(builder.title);
        options.setSubtitle(builder.subtitle);
        options.setDescription(builder.description);
        options.setCancelText(builder.cancelText);

        // With false, construction only runs the availability check, letting a caller test
        // readiness without showing a prompt.
        if (shouldAuthenticate) {
            authenticator.authenticate(builder.activity, options, builder.statusCallback);
        }
    }

    public void cancel() {
        if (authenticator != null) authenticator.cancel();
    }

    /**
     * Check if at least 1 Fingerprint is registered.
     *
     * @param context Context
     * @return true if yes, false otherwise
     */
    public static boolean isFingerprintEnrolled(Context context) {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        return fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Fields are public and read directly by the constructor; unset strings stay null and unset
     * colors stay 0, and FingerprintImpl swaps empty title and cancel text for string resources.
     */
    public static class Builder {
        public Activity activity;
        public String cancelText;
        public String title;
        public String subtitle;
        public String description;
        public int themeColor;
        public int tintColor;
        public int accentColor;

        public boolean cancelable;
        public boolean useBiometricPrompt;
        public boolean autoDismiss;
        public Boolean shouldAuthenticate = true;
        public FingerprintCallback statusCallback;
        public FingerprintResultListener resultListener;
        /**
         * It is separate from statusCallback and has an effect only if a caller passes it to
         * setStatusCallback.
         */
        public FingerprintCallback defaultCallback = new EnrollCallback(this);

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        public Builder setResultListener(FingerprintResultListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        public Builder setStatusCallback(@NonNull FingerprintCallback statusCallback) {
            this.statusCallback = statusCallback;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setThemeColor(@ColorInt int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setTintColor(@ColorInt int color) {
            this.tintColor = color;
            return this;
        }

        public Builder setAccentColor(@ColorInt int color) {
            this.accentColor = color;
            return this;
        }

        public Builder setUseBiometricPrompt(boolean useBiometricPrompt) {
            this.useBiometricPrompt = useBiometricPrompt;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setShouldAuthenticate(@NonNull Boolean shouldAuthenticate) {
            this.shouldAuthenticate = shouldAuthenticate;
            return this;
        }

        /**
         * The constructor starts authentication immediately, so every setter must be called before
         * build().
         */
        public FingerprintAuth build() {
            return new FingerprintAuth(this, shouldAuthenticate, resultListener);
        }

        /**
         * Each event reads builder.resultListener at the moment it fires, so the listener must be
         * set before authentication reports anything.
         */
        public static class EnrollCallback implements FingerprintCallback {

            public final Builder builder;

            public EnrollCallback(Builder builder) {
                this.builder = builder;
            }

            /**
             * onFallback and onFailed do nothing, so a rejected finger does not end the flow; a
             * result is sent only on success, cancel, missing hardware or missing enrollment.
             */
            @Override
            public void onFallback() {

            }

            @Override
            public void onSucceeded() {
                builder.resultListener.onResult(true);
            }

            @Override
            public void onNoFingerprintEnrolled() {
                // Each dialog text carries a role label prefix ahead of the localized string.
                CommonDialog commonDialog = new CommonDialog(
                        builder.activity,
                        "title:" + builder.activity.getString(R.string.biometricprompt_tip),
                        "desc:" + builder.activity.getString(R.string.biometricprompt_finger_add),
                        "cancel:" + builder.activity.getString(R.string.biometricprompt_cancel),
                        "confirm:" + builder.activity.getString(R.string.biometricprompt_finger_add_confirm));
                // Outside touches cannot dismiss the dialog, so the user must choose confirm or
                // cancel, and both report false.
                commonDialog.setCancelableOnTouchOutside(false);
                commonDialog.setConfirmListener(() -> {
                    // False is reported before settings open, because enrolling a finger does not
                    // complete this authentication.
                    builder.resultListener.onResult(false);

                    // On Android P and later, a direct enrollment screen is tried by brand:
                    // "Redmi" gets an explicit settings component with the FINGERPRINT_SETUP
                    // action, "OPPO" gets nothing, and others get
                    // Settings.ACTION_FINGERPRINT_ENROLL; the brand match is exact and
                    // case-sensitive.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        try {
                            String brand = Build.BRAND;
                            if (brand.equals("Redmi")) {
                                Intent intent = new Intent();
                                intent.setComponent(new ComponentName("com.android.settings",
                                        "com.android.settings.NewFingerprintActivity"));
                                intent.setAction("android.settings.FINGERPRINT_SETUP");
                                builder.activity.startActivity(intent);
                            } else if (brand.equals("OPPO")) {
                                // No enrollment page is opened on this brand
                            } else {
                                Intent intent = new Intent(Settings.ACTION_FINGERPRINT_ENROLL);
                                builder.activity.startActivity(intent);
                            }
                        } catch (Exception e) {
                            // If starting the activity throws, for example when no activity
                            // handles the intent, the brand-specific settings opener is used
                            // instead.
                            String brand = Build.BRAND;
                            FingerprintSettingsOpener.create(builder.activity, brand).open();

                        }

                    } else {
                        // Below P no direct intent is tried; the brand-specific opener is always
                        // used.
                        String brand = Build.BRAND;
                        FingerprintSettingsOpener.create(builder.activity, brand).open();
                    }
                });
                commonDialog.setCancelListener(() -> {
                    builder.resultListener.onResult(false);
                });
                commonDialog.show();
            }

            @Override
            public void onHardwareUnavailable() {
                // Shows a toast and reports false.
                ToastUtils2.show(builder.activity, builder.activity.getString(R.string.biometricprompt_finger_hw_unavailable));
                builder.resultListener.onResult(false);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onCancel() {
                // Both the prompt's negative button and its error callback arrive here, so any
                // cancel or error yields false.
                builder.resultListener.onResult(false);
            }
        }
    }
}
