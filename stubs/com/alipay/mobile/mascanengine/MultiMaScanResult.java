// Stand-in for Alipay mPaaS scan's engine (com.alipay.mobile.mascanengine, not served): the codes of one picture.
package com.alipay.mobile.mascanengine;

public class MultiMaScanResult {
    public MaScanResult[] maScanResults;
}
