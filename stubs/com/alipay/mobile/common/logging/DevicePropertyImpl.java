// Stand-in for Alipay mPaaS logging (not served here): the device's brand and ROM version from android.os.Build.
package com.alipay.mobile.common.logging;

import android.content.Context;
import android.os.Build;

public class DevicePropertyImpl {
    public DevicePropertyImpl(Context context) {
    }

    public String getBrandName() {
        return Build.BRAND;
    }

    public String getRomVersion() {
        return Build.DISPLAY;
    }
}
