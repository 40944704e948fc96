/*
 * Runs fingerprint verification through FingerprintManagerCompat and the shared FingerprintDialog,
 * and reports outcomes to a FingerprintCallback. Callers get the singleton from getInstance, which
 * also rebuilds the static crypto object, may check canAuthenticate, and then call authenticate.
 * authenticate starts the sensor with a new CancellationSignal and shows the dialog. The two
 * listener fields link the two sides: dialog buttons and dismissal reach the callback and cancel
 * the signal, while sensor results update or dismiss the dialog and reach the callback. A new
 * authenticate call replaces the stored activity, callback and signal.
 */
package com.galdanex.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import unnamed.CipherHelper;
import unnamed.ErrorReporter;
import com.galdanex.fingerprint.FingerprintAuth;
import unnamed.FingerprintCallback;
import unnamed.FingerprintStrategy;
import unnamed.VerificationOptions;

@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintAuthenticator implements FingerprintStrategy
{
    public final String tag = FingerprintAuthenticator.class.getName();
    public static FingerprintAuthenticator instance;
    public FingerprintManagerCompat fingerprintManager;
    /**
     * cancel and the dialog's dismissal both act on the signal from the latest authenticate call.
     */
    public CancellationSignal cancellationSignal;
    public Activity activity;
    public FingerprintCallback callback;
    /**
     * Static and rebuilt on every getInstance call; if building the cipher fails, the previous
     * value, or null the first time, is what authenticate uses.
     */
    public static FingerprintManagerCompat.CryptoObject cryptoObject;
    public FingerprintDialog.DialogListener dialogListener = new FingerprintDialog.DialogListener()
    {
        @Override
        public void onUsePwdClicked()
        {
            if (callback != null)
                callback.onFallback();
        }

        @Override
        public void onCancelClicked()
        {
            if (callback != null)
            {
                callback.onCancel();
            }
        }

        @Override
        public void onDismiss()
        {
            // Any dismissal, whether from a button or an authentication result, stops the sensor;
            // the isCanceled check prevents cancelling twice.
            if (cancellationSignal != null && (!cancellationSignal.isCanceled()))
                cancellationSignal.cancel();
        }
    };

    public FingerprintManagerCompat.AuthenticationCallback authCallback = new FingerprintManagerCompat.AuthenticationCallback()
    {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString)
        {
            super.onAuthenticationError(errorCode, errString);
            // Only errors other than FINGERPRINT_ERROR_CANCELED close the dialog and report
            // onCancel, so a canceled error produces no callback here.
            if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED)
            {
                FingerprintDialog.getInstance().dismiss();
                callback.onCancel();
            }
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString)
        {
            super.onAuthenticationHelp(helpCode, helpString);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result)
        {
            super.onAuthenticationSucceeded(result);

            // Dismissing first also cancels the signal through dialogListener.onDismiss; after
            // that the caller is told of success.
            FingerprintDialog.getInstance().dismiss();
            callback.onSucceeded();
        }

        @Override
        public void onAuthenticationFailed()
        {
            super.onAuthenticationFailed();

            // The sensor keeps listening after a failed match. The dialog either reveals the
            // password option or counts the failure, and the caller gets onFailed.
            FingerprintDialog.getInstance().onVerifyFailed();
            callback.onFailed();
        }
    };

    /**
     * Double-checked creation of the shared instance. The crypto object is rebuilt outside the
     * lock on every call, and a failure there is reported, not thrown.
     */
    public static FingerprintAuthenticator getInstance()
    {
        if (instance == null)
        {
            synchronized (FingerprintAuthenticator.class)
            {
                if (instance == null)
                {
                    instance = new FingerprintAuthenticator();
                }
            }
        }
        try
        {
            cryptoObject = new FingerprintManagerCompat.CryptoObject(new CipherHelper().createCipher());
        } catch (Exception e)
        {
            ErrorReporter.instance.report("FingerprintImplForAndrM/newInstance.fun", e);
        }
        return instance;
    }

    @Override
    public void authenticate(Activity activity, VerificationOptions config, FingerprintCallback callback)
    {
        this.activity = activity;
        this.callback = callback;
        fingerprintManager = FingerprintManagerCompat.from(this.activity);

        cancellationSignal = new CancellationSignal();

        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener()
        {
            @Override
            public void onCancel()
            {
            }
        });
        try
        {
            // The sensor starts before the dialog, and the isAdded check stops a repeat call from
            // showing the shared dialog a second time.
            fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, authCallback, null);
            if (!FingerprintDialog.getInstance().isAdded()) {
                FingerprintDialog.getInstance().setListener(dialogListener).setConfig(config).show(activity.getFragmentManager(), tag);
            }
        }catch (Exception e)
        {
            // A failure in starting the sensor or showing the dialog is only reported; no callback
            // method runs.
            ErrorReporter.instance.report("FingerprintImplForAndrM/authenticate.fun", e);
        }
    }

    @Override
    public void cancel()
    {
        // Does nothing until authenticate has created a signal.
        if (cancellationSignal != null)
            cancellationSignal.cancel();
    }

    /**
     * Hardware is checked before enrolment, so a device without a sensor gets only
     * onHardwareUnavailable; true means both checks passed.
     */
    @Override
    public boolean canAuthenticate(Context context, FingerprintCallback callback)
    {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        if (!fingerprintManager.isHardwareDetected())
        {
            callback.onHardwareUnavailable();
            return false;
        }
        else if (!fingerprintManager.hasEnrolledFingerprints())
        {
            callback.onNoFingerprintEnrolled();
            return false;
        }
        return true;
    }
}
