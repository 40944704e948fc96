// Stand-in for Alipay mPaaS logging (not served here): holds the app's context and reads its manifest meta-data
// (an empty bundle when the manifest has none).
package com.alipay.mobile.common.logging.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ApplicationInfoProvider {
    private static final ApplicationInfoProvider INSTANCE = new ApplicationInfoProvider();
    private Context context;

    public static ApplicationInfoProvider getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebuggable() {
        return LoggingUtil.isDebuggable(context);
    }

    public ApplicationInfo getMetaDataAppInfo() {
        ApplicationInfo info;
        try {
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            info = new ApplicationInfo();
        }
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        return info;
    }
}
