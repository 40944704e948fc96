/*
 * Runs a fingerprint login screen that asks for a fingerprint as soon as its view is set up and
 * shows the saved username. Two text links log an event and close the screen instead. Results
 * arrive through statusCallback: a failed match shows a toast, and an error offers a dialog that
 * leads to the system fingerprint settings. A success shows a dialog, closes the screen and loads
 * a page in the shared login web view. Pressing back also finishes the MainActivity instance, and
 * any pause closes this screen.
 */
package com.prinenex.erpmobile.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.galdanex.fingerprint.FingerprintAuth;
import com.galdanex.fingerprint.R;
import com.prinenex.erpmobile.MainActivity;
import com.prinenex.erpmobile.databinding.ActivityFingerprintBinding;
import com.prinenex.work.base.BaseActivity;

import unnamed.FingerprintSettingsOpener;
import unnamed.PreferenceStore;
import unnamed.StatusCallback;
import unnamed.EventTracker;
import unnamed.LoginWebViewHolder;
import unnamed.StringDecryptor;

public class FingerPrintActivity extends BaseActivity {
    public Dialog dialog;
    public ActivityFingerprintBinding binding;
    public TextView userIdText,usePwdText,changeUserText;

    public static void startFingerPrintActivity(Context context) {
        Intent intent = new Intent(context, FingerPrintActivity.class);
        context.startActivity(intent);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed by returning true, so super never sees it, and closing MainActivity as
        // well leaves that screen too, not just this one.
        int code = event.getKeyCode();

        // 点击返回键
        if (code == KeyEvent.KEYCODE_BACK) {
            MainActivity.Companion.getInstance().finish();
            finish();
            return true;
        }

        return super.dispatchKeyEvent(event);

    }


    @Override
    public View getLayoutView() {
        // binding stays null until this runs, and initView reads its views, so this must come
        // first.
        binding = ActivityFingerprintBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // The prompt is requested at once, and tapping the icon builds a new one through the same
        // method.
        showFingerprintPrompt();
        binding.ivFingerprint.setOnClickListener(v->onFingerprintIconClick(v));

        //文本设置
        userIdText=binding.tvUserId;
        usePwdText=binding.tvUsePwdToLogin;
        changeUserText=binding.tvChangeUser;
        // With no saved username the empty default is used, so the label shows blank.
        String userId=PreferenceStore.getPrefs(this).getString(PreferenceStore.USERNAME_KEY,"");
        userIdText.setText(userId);

        usePwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both links log an event and then finish without changing preferences, so the
                // screen underneath takes over.
                EventTracker.Companion.create(StringDecryptor.decrypt("", "")).send(StringDecryptor.decrypt("", ""));
                finish();
            }
        });

        changeUserText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.Companion.create(StringDecryptor.decrypt("", "")).send(StringDecryptor.decrypt("", ""));
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void listener() {

    }

    @Override
    public int getLayoutId() {
        // The bare R import is the fingerprint library's, so this app's resources are named in
        // full here and in the callback.
        return com.prinenex.erpmobile.R.layout.activity_fingerprint;
    }

    /**
     * As a field initialiser this runs in the constructor, so it is set before initView passes it
     * to the builder.
     */
    public StatusCallback statusCallback = new StatusCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onMessage() {
            Toast.makeText(FingerPrintActivity.this, getString(R.string.biometricprompt_verify_failed), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError() {
            // setCancelable(false) means only the two buttons can close this dialog.
            new AlertDialog.Builder(FingerPrintActivity.this)
                    .setTitle(getString(com.prinenex.erpmobile.R.string.str_sys_not_setting_fingerprint))
                    .setMessage(StringDecryptor.decrypt("", ""))
                    .setCancelable(false)
                    .setPositiveButton(StringDecryptor.decrypt("", ""), (dialogInterface, i) -> {
                        // From API 28 a settings intent is started directly, and older devices go
                        // through a per-brand opener chosen by Build.BRAND.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            Intent intent = new Intent(StringDecryptor.decrypt("", ""));
                            startActivity(intent);
                        } else {
                            String brand = Build.BRAND;
                            FingerprintSettingsOpener brandSetting = FingerprintSettingsOpener.create(FingerPrintActivity.this, brand);
                            brandSetting.open();
                        }
                    })
                    .setNegativeButton(getString(com.prinenex.erpmobile.R.string.str_confirm), (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        }

        @Override
        public void onSuccess() {
            // Order matters: the dialog is shown, this screen finishes, then the shared web view
            // loads the next page.
            showDialog(StringDecryptor.decrypt("", ""));
            finish();
            LoginWebViewHolder.getWebView().loadUrl(StringDecryptor.decrypt("", ""));
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(StringDecryptor.decrypt("", ""),StringDecryptor.decrypt("", ""));
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(StringDecryptor.decrypt("", ""),StringDecryptor.decrypt("", ""));
        // Finishing on every pause means that opening settings from the error dialog, or any other
        // interruption, closes this screen, so returning will not show it again.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(StringDecryptor.decrypt("", ""),StringDecryptor.decrypt("", ""));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public final void showFingerprintPrompt() {
        // Initialize the Fingerprint authentication
        FingerprintAuth.Builder builder = new FingerprintAuth.Builder(this);
        builder.setAutoDismiss(true);
        // Auto-dismiss is turned on and the library's own primary colour is used as the accent.
        builder.setStatusCallback(statusCallback)
                .setAccentColor(ContextCompat.getColor(this, R.color.biometricprompt_color_primary))
                .build();
    }

    public final void onFingerprintIconClick(View view) {
        showFingerprintPrompt();
    }
}
