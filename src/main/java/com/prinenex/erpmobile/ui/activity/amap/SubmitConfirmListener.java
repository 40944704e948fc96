/*
 * When the dialog is confirmed, builds an ordered list of RequestData key/value pairs describing
 * the device, the app and the signed-in user, then posts it as a JSON body through ApiRequest. The
 * values come from DeviceHelper, Build.MODEL, AppVersion, Preferences, SessionHolder and the
 * activity's package name, while the keys and several fixed values come from StringResolver. A new
 * SubmitCallback handles the reply.
 */
package com.prinenex.erpmobile.ui.activity.amap;

import android.os.Build;
import android.text.TextUtils;

import com.ax.common.bean.RequestData;
import com.prinenex.work.base.CommonDialog;

import java.util.ArrayList;

import unnamed.ApiRequest;
import unnamed.PasswordEncoder;
import unnamed.SessionHolder;
import unnamed.DeviceHelper;
import unnamed.AppVersion;
import unnamed.Preferences;
import unnamed.StringResolver;

//上传

public final class SubmitConfirmListener implements CommonDialog.ConfirmListener {
        public final GDTrackOverlayActivity activity;

        public SubmitConfirmListener(GDTrackOverlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onConfirm() {
                ArrayList<RequestData> list = new ArrayList<>();


                // The device UUID is sent with a "txt:" prefix; a UUID u becomes "txt:u".
                RequestData item = new RequestData(StringResolver.resolve("", ""), "txt:" + (new DeviceHelper(activity)).getDeviceUuid());
                list.add(item);
                item = new RequestData(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                list.add(item);
                item = new RequestData(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                list.add(item);
                item = new RequestData(StringResolver.resolve("", ""), Build.MODEL);
                list.add(item);
                item = new RequestData(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                list.add(item);
                item = new RequestData(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                list.add(item);
                // The mask 1 tells the Kotlin default-argument helper to use the parameter's
                // declared default in place of the passed false.
                item = new RequestData(StringResolver.resolve("", ""), AppVersion.getVersionName$default(AppVersion.INSTANCE, false, 1, null));
                list.add(item);
                // Two stored preference strings are each run through PasswordEncoder.encode before
                // being added. An absent preference falls back to the default given here.
                String params = Preferences.getString(StringResolver.resolve("", ""), "");
                item = new RequestData(StringResolver.resolve("", ""), PasswordEncoder.encode(params, ""));
                list.add(item);
                params = Preferences.getString(StringResolver.resolve("", ""), "");
                item = new RequestData(StringResolver.resolve("", ""), PasswordEncoder.encode(params, ""));
                list.add(item);
                // This pair is added only when the stored preference is non-empty, so the list
                // holds one entry more or less depending on that setting.
                if (!TextUtils.isEmpty(Preferences.getString(StringResolver.resolve("", ""), ""))) {
                    item = new RequestData(StringResolver.resolve("", ""), Preferences.getString(StringResolver.resolve("", ""), ""));
                    list.add(item);
                }

                // SessionHolder must already hold a user, because getUser() is dereferenced twice
                // with no check. Name and department are joined by a single space.
                item = new RequestData(StringResolver.resolve("", ""), SessionHolder.getInstance().getUser().getName() + " " + SessionHolder.getInstance().getUser().getDepartment());
                list.add(item);
                item = new RequestData(StringResolver.resolve("", ""), activity.getPackageName());
                list.add(item);
                item = new RequestData(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                list.add(item);
                // The list order built above is the order in which the pairs are handed to
                // postJsonBody.
                ApiRequest.getInstance().postJsonBody(StringResolver.resolve("", ""), list, new SubmitCallback());
            }
    }
