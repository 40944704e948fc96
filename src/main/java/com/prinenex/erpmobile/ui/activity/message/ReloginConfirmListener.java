/*
 * On confirming the relogin dialog, this builds a list of key/value fields and posts them as a
 * JSON body, with ReloginFailureHandler receiving the result. The fields include the device UUID,
 * the device model, the app version, two stored preference values passed through PasswordEncoder,
 * an optional third stored value, the account and account code, and the package name. Any
 * throwable raised while building or posting is rethrown unchanged.
 */
package com.prinenex.erpmobile.ui.activity.message;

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

public final class ReloginConfirmListener implements CommonDialog.ConfirmListener {

    public final RemindSettingActivity activity;

    public ReloginConfirmListener(RemindSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        try {
            ArrayList<RequestData> datas = new ArrayList<>();
            DeviceHelper helper = new DeviceHelper(activity);
            String dUID = helper.getDeviceUuid();
            // The UUID gets a "txt:" prefix, so a UUID of "abc" is sent as "txt:abc".
            String devID = "txt:" + dUID;
            datas.add(new RequestData(StringDecryptor.decrypt("", ""), devID));
            datas.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
            datas.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
            datas.add(new RequestData(StringDecryptor.decrypt("", ""), Build.MODEL));
            datas.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
            datas.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
            datas.add(new RequestData(StringDecryptor.decrypt("", ""), AppVersion.getVersionName$default(AppVersion.INSTANCE, false, 1, null)));
            // A missing preference reads as an empty string and is still encoded and sent, not
            // skipped.
            String already = PasswordEncoder.encode(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), "");
            datas.add(new RequestData(StringDecryptor.decrypt("", ""), already));
            datas.add(new RequestData(StringDecryptor.decrypt("", ""), PasswordEncoder.encode(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), "")));
            // This field is added only when its stored preference is non-empty, so the number of
            // fields sent can vary by one.
            if (!TextUtils.isEmpty(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""))) {
                datas.add(new RequestData(StringDecryptor.decrypt("", ""), PrefUtils.getString(StringDecryptor.decrypt("", ""), "")));
            }
            // The account and account code are joined by a single space, so an account of "ann"
            // with code "01" gives "ann 01".
            String sysInfo = SessionHolder.getInstance().getCurrent().getAccount() + " " + SessionHolder.getInstance().getCurrent().getAccountCode();
            datas.add(new RequestData(StringDecryptor.decrypt("", ""), sysInfo));
            datas.add(new RequestData(StringDecryptor.decrypt("", ""), activity.getPackageName()));
            datas.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
            ApiRequest.getInstance().postJsonBody(StringDecryptor.decrypt("", ""),
                    datas,
                    new ReloginFailureHandler());
        } catch (Throwable thrown) {
            // The throw statement lets the compiler see that this path ends. The helper itself
            // throws, so it never returns a value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked at run time, so checked exceptions escape
        // without being declared. The RuntimeException return type exists only so callers can
        // write throw.
        throw (T) thrown;
    }

}
