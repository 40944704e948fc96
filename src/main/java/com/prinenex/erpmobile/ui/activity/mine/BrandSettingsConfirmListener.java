/*
 * Confirm action for a dialog: it opens a system settings screen for the current device. From
 * Android P on it starts either an explicit component with an action, when the brand matches, or
 * an implicit action intent for other brands. If launching throws, it falls back to
 * FingerprintSettingsOpener and reports the error. On older versions it uses the opener directly.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import com.prinenex.work.base.CommonDialog;

import unnamed.FingerprintSettingsOpener;
import unnamed.ErrorReporter;
import unnamed.StringDecryptor;

public final class BrandSettingsConfirmListener implements CommonDialog.ConfirmListener {
    /**
     * Used both to start the settings screen and as the context for the fallback opener.
     */
    private final NumberUnlockActivity activity;

    public BrandSettingsConfirmListener(NumberUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // The brand is compared with a decrypted string; only a match gets the explicit
                // component.
                if (android.os.Build.BRAND.equals(StringDecryptor.decrypt("", ""))) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(
                            StringDecryptor.decrypt("", ""),
                            StringDecryptor.decrypt("", "")));
                    intent.setAction(StringDecryptor.decrypt("", ""));
                    activity.startActivity(intent);
                } else if (!android.os.Build.BRAND.equals(StringDecryptor.decrypt("", ""))) {
                    Intent intent = new Intent(StringDecryptor.decrypt("", ""));
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                // startActivity throws ActivityNotFoundException when nothing handles the intent;
                // the opener runs before the exception is reported.
                FingerprintSettingsOpener.create(
                        activity,
                        android.os.Build.BRAND
                ).open();
                ErrorReporter.INSTANCE.report(
                        StringDecryptor.decrypt("", ""),
                        e
                );
            }
        } else {
            FingerprintSettingsOpener.create(
                    activity,
                    android.os.Build.BRAND
            )
                    .open();
        }
    }
}
