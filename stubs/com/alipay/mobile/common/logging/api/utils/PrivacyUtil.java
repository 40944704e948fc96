// Stand-in for Alipay mPaaS logging (not served here): whether the user agreed to mPaaS's privacy terms. The app
// never records an agreement through mPaaS, so this answers no and no usage log is sent.
package com.alipay.mobile.common.logging.api.utils;

import android.content.Context;

public class PrivacyUtil {
    public static boolean isUserAgreed(Context context) {
        return false;
    }
}
