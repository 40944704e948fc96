/*
 * When the relogin dialog is cancelled, this starts a fresh task at an activity whose class name
 * comes from a decrypted string, with one boolean extra set to true, and then empties
 * ActivityStack2.stack.
 */
package com.prinenex.erpmobile.ui.activity.message;

import android.content.ComponentName;
import android.content.Intent;

import com.prinenex.work.base.CommonDialog;

import unnamed.ActivityStack2;
import unnamed.AppContext;
import unnamed.StringDecryptor;

public final class ReloginCancelListener implements CommonDialog.CancelListener {

    @Override
    public void onCancel() {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the application
        // context rather than an activity. CLEAR_TASK removes the existing task's activities.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setComponent(new ComponentName(AppContext.getContext(), StringDecryptor.decrypt("", "")));
        intent.putExtra(StringDecryptor.decrypt("", ""), true);
        AppContext.getContext().startActivity(intent);
        ActivityStack2.stack.clear();
    }
}
