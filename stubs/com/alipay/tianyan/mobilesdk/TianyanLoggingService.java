// Stand-in for Alipay mPaaS logging (not served here): the Tianyan logging service; it uploads nothing.
package com.alipay.tianyan.mobilesdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TianyanLoggingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
