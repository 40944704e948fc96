/*
 * Result listener for the request that FeedbackConfirmListener posts. On success the response
 * string is saved through SessionManager as the token. On failure it starts a fresh task at a
 * component named by a decrypted class name, adds one boolean extra set to true, and empties
 * ActivityStack2.stack.
 */
package com.prinenex.erpmobile.ui.activity;

import android.content.ComponentName;
import android.content.Intent;

import unnamed.ActivityStack2;
import unnamed.AppContext;
import unnamed.SessionManager;
import unnamed.ResultListener;
import unnamed.StringDecryptor;

public final class FeedbackResultCallback implements ResultListener {
    @Override
    public void onSuccess(String url, String response, String extra) {
        SessionManager.getInstance().saveToken(response);
    }

    @Override
    public void onFailed(String url, int errorCode, String errorMsg) {
        Intent intent = new Intent();
        // NEW_TASK lets the start succeed from a non-activity Context, and CLEAR_TASK removes the
        // task's existing activities first.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ComponentName componentName = new ComponentName(AppContext.get(), StringDecryptor.decrypt("", ""));
        intent.setComponent(componentName);
        intent.putExtra(StringDecryptor.decrypt("", ""), true);
        AppContext.get().startActivity(intent);
        ActivityStack2.stack.clear();
    }
}
