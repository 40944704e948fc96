// Stand-in for Alipay mPaaS scan's engine (com.alipay.mobile.mascanengine, not served): one code found.
package com.alipay.mobile.mascanengine;

import com.google.zxing.Result;

public class MaScanResult {
    public final Result result;
    public final String text;

    public MaScanResult(Result result) {
        this.result = result;
        this.text = result.getText();
    }
}
