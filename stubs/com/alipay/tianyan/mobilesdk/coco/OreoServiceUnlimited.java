// Stand-in for Alipay mPaaS logging (not served here): starts a service, ignoring Android 8's background start limit
// failure as the SDK does.
package com.alipay.tianyan.mobilesdk.coco;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class OreoServiceUnlimited {
    public static void startService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (Exception e) {
            Log.w("OreoServiceUnlimited", "startService failed", e);
        }
    }
}
