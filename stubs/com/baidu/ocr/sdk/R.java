// Stand-in for the resources of Baidu OCR (com.baidu.ocr.sdk.R, not served): its launcher icon is the app's own.
package com.baidu.ocr.sdk;

public final class R {
    public static final class mipmap {
        public static final int ic_launcher = com.prinenex.erpmobile.R.mipmap.ic_launcher;
    }
}
