/*
 * Confirm handler for the dialog that HomeActivity.showRestLoginDialog builds. On confirm it
 * assembles RequestData key/value pairs from device, app, stored-preference and current-session
 * details, and posts them as a JSON body through ApiRequest. A new FeedbackResultCallback receives
 * the result: it saves the response as a token on success, or starts a fresh task on failure. The
 * activity field supplies the Context for the device UUID and the package name.
 */
package com.prinenex.erpmobile.ui.activity;

import android.os.Build;
import android.text.TextUtils;

import com.ax.common.bean.RequestData;
import com.prinenex.work.base.CommonDialog;

import java.util.ArrayList;

import unnamed.ApiRequest;
import unnamed.AppVersion;
import unnamed.DeviceHelper;
import unnamed.PrefUtils;
import unnamed.StringDecryptor;
import unnamed.PasswordEncoder;
import unnamed.SessionHolder;

public final class FeedbackConfirmListener implements CommonDialog.ConfirmListener {
    public final HomeActivity activity;

    public FeedbackConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        try {
            ArrayList<RequestData> params = new ArrayList<>();
            // Only this value carries the literal "txt:" prefix; every other value is sent as it
            // is produced.
            params.add(new RequestData(StringDecryptor.decrypt("", ""), "txt:" + new DeviceHelper(this.activity).getDeviceUuid()));
            params.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
            params.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
            params.add(new RequestData(StringDecryptor.decrypt("", ""), Build.MODEL));
            params.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
            params.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
            params.add(new RequestData(StringDecryptor.decrypt("", ""), AppVersion.getVersionName$default(AppVersion.INSTANCE, false, 1, null)));
            // These two stored strings are read with an empty default and passed through
            // PasswordEncoder.encode before they are added.
            params.add(new RequestData(StringDecryptor.decrypt("", ""), PasswordEncoder.encode(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), "")));
            params.add(new RequestData(StringDecryptor.decrypt("", ""), PasswordEncoder.encode(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), "")));
            // This pair is added only when the stored preference is non-empty, so the list ends
            // with either 12 or 13 entries.
            if (!TextUtils.isEmpty(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""))) {
                params.add(new RequestData(StringDecryptor.decrypt("", ""), PrefUtils.getString(StringDecryptor.decrypt("", ""), "")));
            }
            // Account and account code are joined with one space. If getCurrent() returns null,
            // the resulting NullPointerException reaches the catch and is rethrown.
            params.add(new RequestData(StringDecryptor.decrypt("", ""), SessionHolder.getInstance().getCurrent().getAccount() + " " + SessionHolder.getInstance().getCurrent().getAccountCode()));
            params.add(new RequestData(StringDecryptor.decrypt("", ""), this.activity.getPackageName()));
            params.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
            // The outcome is handled by a fresh FeedbackResultCallback, not by this listener.
            ApiRequest.getInstance().postJsonBody(StringDecryptor.decrypt("", ""), params, new FeedbackResultCallback());
        } catch (Throwable th) {
            // Any Throwable, checked or not, is rethrown unchanged, so onConfirm does not need to
            // declare checked exceptions.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T makes the compiler accept throwing any Throwable. The
        // RuntimeException return type is never produced; it only lets callers write "throw
        // rethrow(th)".
        throw (T) thrown;
    }
}
