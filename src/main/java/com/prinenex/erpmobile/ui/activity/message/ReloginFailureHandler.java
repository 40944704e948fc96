/*
 * Handles the relogin request's result. On success, the returned data string is stored as the
 * session token. On failure, it starts a new cleared task at a decrypted activity with a true
 * extra and empties ActivityStack2.stack, the same steps the cancel path takes.
 */
package com.prinenex.erpmobile.ui.activity.message;

import android.content.ComponentName;
import android.content.Intent;

import unnamed.ActivityStack2;
import unnamed.AppContext;
import unnamed.SessionManager;
import unnamed.ResultListener;
import unnamed.StringDecryptor;

public final class ReloginFailureHandler implements ResultListener {

    @Override
    public void onSuccess(String api, String data, String obj) {
        // Only the data argument is stored. The api and obj arguments are ignored.
        SessionManager.getInstance().saveToken(data);
    }

    @Override
    public void onFailed(String api, int code, String msg) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setComponent(new ComponentName(AppContext.getContext(),
                StringDecryptor.decrypt("", "")));
        intent.putExtra(StringDecryptor.decrypt("", ""), true);
        AppContext.getContext().startActivity(intent);
        ActivityStack2.stack.clear();
    }
}
