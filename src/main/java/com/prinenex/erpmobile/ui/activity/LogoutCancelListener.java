/*
 * Cancel handler for the dialog from showRestLoginDialog. It repeats
 * FeedbackResultCallback.onFailed: it starts a new, cleared task at the decrypted component with a
 * true boolean extra, then empties ActivityStack2.stack.
 */
package com.prinenex.erpmobile.ui.activity;

import android.content.ComponentName;
import android.content.Intent;

import com.prinenex.work.base.CommonDialog;

import unnamed.ActivityStack2;
import unnamed.AppContext;
import unnamed.StringDecryptor;

public final class LogoutCancelListener implements CommonDialog.CancelListener {
    @Override
    public void onCancel() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ComponentName componentName = new ComponentName(AppContext.get(), StringDecryptor.decrypt("", ""));
        intent.setComponent(componentName);
        intent.putExtra(StringDecryptor.decrypt("", ""), true);
        AppContext.get().startActivity(intent);
        ActivityStack2.stack.clear();
    }
}
