// Stand-in for Alipay mPaaS logging (not served here): which of the app's processes this is (main, push, lite), from
// the process name.
package com.alipay.mobile.common.logging;

import android.app.Application;
import android.content.Context;

public class ProcessInfoImpl {
    private final String packageName;
    private final String processName;

    public ProcessInfoImpl(Context context) {
        packageName = context.getPackageName();
        String name = Application.getProcessName();
        processName = name == null ? packageName : name;
    }

    public void prepareStartupReason() {
    }

    public void addStartupReasonParams() {
    }

    public boolean isMainProcess() {
        return processName.equals(packageName);
    }

    public boolean isPushProcess() {
        return processName.endsWith(":push");
    }

    public boolean isLiteProcess() {
        return processName.contains(":lite");
    }
}
