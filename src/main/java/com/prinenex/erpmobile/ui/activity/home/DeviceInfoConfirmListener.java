/*
 * Handles the confirm button of the dialog from CommonActivity.showLoginDialog. It posts a JSON
 * body of device and app details and stores the server's reply as the session token. onConfirm
 * builds the fields and sends them once. On failure it restarts into a fresh task, the same way
 * the dialog's cancel path does. The activity is used for DeviceHelper and its package name.
 */
package com.prinenex.erpmobile.ui.activity.home;

import android.os.Build;
import android.text.TextUtils;

import com.ax.common.bean.RequestData;
import com.prinenex.work.base.CommonDialog;

import java.util.ArrayList;

import unnamed.ActivityStack2;
import unnamed.ApiRequest;
import unnamed.AppContext;
import unnamed.AppVersion;
import unnamed.DeviceHelper;
import unnamed.SessionManager;
import unnamed.PrefUtils;
import unnamed.ResultListener;
import unnamed.StringDecryptor;
import unnamed.StringDefaults;

import android.content.ComponentName;
import android.content.Intent;

public final class DeviceInfoConfirmListener implements CommonDialog.ConfirmListener {
    private final CommonActivity activity;

    public DeviceInfoConfirmListener(CommonActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Entries are sent in the order added here. Keys and several values come from
        // StringDecryptor, and the values include the device UUID prefixed txt:, Build.MODEL, the
        // version name, brand plus model and the package name.
        var reqList = new ArrayList<RequestData>();
        reqList.add(new RequestData(StringDecryptor.decrypt("", ""), "txt:" + new DeviceHelper(this.activity).getDeviceUuid()));
        reqList.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
        reqList.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
        reqList.add(new RequestData(StringDecryptor.decrypt("", ""), Build.MODEL));
        reqList.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
        reqList.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
        // The version name is requested with its first parameter left at its declared default
        // (mask 1), so the false passed here has no effect.
        reqList.add(new RequestData(StringDecryptor.decrypt("", ""), AppVersion.getVersionName$default(AppVersion.INSTANCE, false, 1, null)));
        // Stored preference strings pass through StringDefaults.orDefault with an empty fallback.
        reqList.add(new RequestData(StringDecryptor.decrypt("", ""), StringDefaults.orDefault(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), "")));
        reqList.add(new RequestData(StringDecryptor.decrypt("", ""), StringDefaults.orDefault(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), "")));
        // This entry is added only when its stored preference is non-empty; otherwise the list is
        // one entry shorter.
        if (!TextUtils.isEmpty(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""))) {
            reqList.add(new RequestData(StringDecryptor.decrypt("", ""), PrefUtils.getString(StringDecryptor.decrypt("", ""), "")));
        }

        reqList.add(new RequestData(StringDecryptor.decrypt("", ""), new DeviceHelper(this.activity).getBrand() + " " + Build.MODEL));
        reqList.add(new RequestData(StringDecryptor.decrypt("", ""), this.activity.getPackageName()));
        reqList.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
        ApiRequest.getInstance().postJsonBody(StringDecryptor.decrypt("", ""), reqList,
                new ResultListener() {
                    @Override
                    public void onSuccess(String reqPath, String result, String jObj) {
                        // The whole raw response string is saved as the token, with no parsing
                        // here.
                        SessionManager.getInstance().saveToken(result);
                    }

                    @Override
                    public void onFailed(String reqPath, int errNo, String errInfo) {
                        // On any failure it starts the decrypted component in a cleared new task
                        // with a true boolean extra and empties ActivityStack2.stack.
                        var intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setComponent(new ComponentName(AppContext.getContext(), StringDecryptor.decrypt("", "")));
                        intent.putExtra(StringDecryptor.decrypt("", ""), true);
                        AppContext.getContext().startActivity(intent);
                        ActivityStack2.stack.clear();
                    }
                });
    }
}
