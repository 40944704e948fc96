/*
 * Shows the fingerprint prompt as one shared DialogFragment with an icon, a tip line, a cancel
 * button and an optional use-password button. Callers set the listener and VerificationOptions
 * before showing it, because onCreateView reads the options to colour the views and to show or
 * hide them. During verification, onVerifyFailed either reveals the password button or raises
 * failCount. setTip updates the tip's text and colour and shakes it. Button clicks notify the
 * listener and then dismiss, each dismissal reports onDismiss to the listener, and onStart sizes
 * the window from the screen metrics.
 */
package com.galdanex.fingerprint;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import unnamed.ErrorReporter;
import unnamed.VerificationOptions;
import unnamed.Logger2;

public class FingerprintDialog extends DialogFragment
{

    /**
     * Created in onCreateView and null until then, which is why setTip checks it.
     */
    public ObjectAnimator shakeAnimator;
    public DialogListener listener;
    public ImageView fingerprintView;
    public TextView tipView;
    public TextView cancelView;
    public TextView usePwdView;
    public int colorRes;
    public VerificationOptions config;
    public String tipText = "";
    /**
     * Counts failed matches when the options do not offer the password fallback; setTip uses it to
     * choose between the prompt and the failure message.
     */
    public int failCount = 0;

    public static FingerprintDialog instance;

    public static FingerprintDialog getInstance()
    {
        if (instance == null)
        {
            synchronized (FingerprintDialog.class)
            {
                if (instance == null)
                {
                    instance = new FingerprintDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the static instance rather than this, so chained calls reach the shared dialog.
     */
    public FingerprintDialog setListener(DialogListener listener)
    {
        this.listener = listener;
        return instance;
    }

    public FingerprintDialog setConfig(VerificationOptions config)
    {
        this.config = config;
        return instance;
    }

    public void setTip(String tip, @ColorRes int colorRes)
    {
        try {
            // For a null or empty tip, a replacement is picked in a Runnable posted to the calling
            // thread's looper, and setTip runs again with it.
            if (tip == null || tip.equals("")) {
                Logger2.log("FingerprintDialog","setTip;;;tvTip===" + tip + "; key===" + failCount);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        String newTip;
                        int newColorRes;
                        // With the password button visible, or with failCount above 0 (for example
                        // 2), the failure message and colour are used; otherwise the default
                        // prompt is shown.
                        if (usePwdView.getVisibility() == View.VISIBLE) {
                            newTip = getString(R.string.biometricprompt_verify_failed);
                            newColorRes = R.color.biometricprompt_color_FF5555;
                        } else if (failCount <= 0) {
                            newTip = getString(R.string.biometricprompt_verify_fingerprint);
                            newColorRes = R.color.biometricprompt_color_333333;
                        } else {
                            newTip = getString(R.string.biometricprompt_verify_failed);
                            newColorRes = R.color.biometricprompt_color_FF5555;
                        }
                        setTip(newTip, newColorRes);
                    }
                });

            }
            // This also runs for an empty tip, so the view shows no text until the posted update.
            // Exceptions, such as a call before onCreateView, are reported instead of thrown.
            tipView.setText(tip);
            tipView.setTextColor(getResources().getColor(colorRes));
            // Starts the shake only when it is not already running, so rapid calls do not restart
            // it.
            if (shakeAnimator != null && !shakeAnimator.isRunning()) {
                shakeAnimator.start();
            }
        }catch (Exception e) {
            ErrorReporter.instance.report("FingerprintDialog/setTip.fun", e);
        }
    }

    public void onVerifyFailed()
    {
        VerificationOptions config = this.config;
        // Precondition: setConfig has run. With the password fallback enabled, a failure reveals
        // the button and failCount stays as it is.
        if (config.isUsePwdOnFail())
        {
            usePwdView.setText(getString(R.string.biometricprompt_verify_usepwd));
            usePwdView.setVisibility(View.VISIBLE);
        }
        else
        {
            failCount++;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Back presses and outside touches cannot close the dialog, so it closes only through its
        // buttons or a dismiss call.
        setCancelable(false);
        View v = inflater.inflate(R.layout.biometricprompt_layout_fingerprint_dialog, container);

        fingerprintView = v.findViewById(R.id.ivFingerprint);
        tipView = v.findViewById(R.id.tvTip);
        Logger2.log("FingerprintDialog","tvTip==" + tipView);
        usePwdView = v.findViewById(R.id.tvUsepwd);
        // The listener runs first; dismiss then leads to onDismiss and the listener's onDismiss.
        usePwdView.setOnClickListener(view -> {
            if (listener != null)
            {
                listener.onUsePwdClicked();
            }
            dismiss();
        });

        cancelView = v.findViewById(R.id.tvCancel);
        cancelView.setOnClickListener(view -> {
            if (listener != null)
                listener.onCancelClicked();
            dismiss();
        });

        // A colour value of 0 keeps the layout's own colour, and the separator view follows the
        // password button's visibility.
        if (config != null)
        {
            if (config.getCancelTextColor() != 0)
                cancelView.setTextColor(config.getCancelTextColor());
            if (config.getUsePwdTextColor() != 0)
                usePwdView.setTextColor(config.getUsePwdTextColor());
            if (config.getFingerprintColor() != 0)
                fingerprintView.getDrawable().setTint(config.getFingerprintColor());

            if (config.isUsePwdVisible())
            {
                usePwdView.setVisibility(View.VISIBLE);
                v.findViewById(R.id.view).setVisibility(View.VISIBLE);
            }
            else
            {
                usePwdView.setVisibility(View.GONE);
                v.findViewById(R.id.view).setVisibility(View.GONE);
            }
        }

        // Moves the tip from 15 to -15 pixels along x in 300 ms steps; a repeat count of 1 plays
        // it twice.
        shakeAnimator = ObjectAnimator.ofFloat(tipView, View.TRANSLATION_X, 15, -15);
        shakeAnimator.setRepeatCount(1);
        shakeAnimator.setDuration(300);
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        // The listener is called after the fragment's own handling, which is how
        // FingerprintAuthenticator cancels the sensor.
        super.onDismiss(dialogInterface);
        if (listener != null)
            listener.onDismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log("FingerprintDialog","onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("FingerprintDialog","onResume");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        Logger2.log("FingerprintDialog","savedInstanceState");
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // The window first becomes transparent, full-size and centred; the later setLayout
        // replaces the size.
        Window window = getDialog().getWindow();
        Objects.requireNonNull(window);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window_ = dialog.getWindow();
            // The final size is 80% of screen width and 50% of height, so a 1080 x 1920 screen
            // gives 864 x 960.
            Objects.requireNonNull(window_).setLayout((int) (metrics.widthPixels * .8), (int)(metrics.heightPixels*.5));
        }
    }


    /**
     * Implemented by FingerprintAuthenticator to route button presses and dismissal back to its
     * callback and cancellation signal.
     */
    public interface DialogListener
    {
        void onUsePwdClicked();

        void onCancelClicked();

        void onDismiss();
    }
}
