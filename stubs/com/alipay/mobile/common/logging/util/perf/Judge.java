// Stand-in for Alipay mPaaS logging (not served here): the performance judge, one per process; it judges nothing.
package com.alipay.mobile.common.logging.util.perf;

import android.content.Context;

public class Judge {
    private static Judge instance;

    public static synchronized Judge getInstance(Context context) {
        if (instance == null) {
            instance = new Judge();
        }
        return instance;
    }

    public void judgeForNoneUIProcess() {
    }
}
