// Stand-in for HMS Scan Kit's analyser (com.huawei.hms.ml.scan.HmsScanAnalyzer, not served): finds every code in
// the frame it is given with ZXing (served).
package com.huawei.hms.ml.scan;

import android.content.Context;
import android.util.SparseArray;

import com.google.zxing.Result;
import com.huawei.hms.mlsdk.common.MLFrame;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

public class HmsScanAnalyzer {
    public HmsScanAnalyzer(HmsScanAnalyzerOptions options) {
    }

    public SparseArray<HmsScan> analyseFrame(MLFrame frame) {
        SparseArray<HmsScan> scans = new SparseArray<>();
        if (frame == null || frame.getPreviewBitmap() == null) {
            return scans;
        }
        Result[] results = QRCodeDecoder.decodeAll(frame.getPreviewBitmap(), QRCodeDecoder.hints(BarcodeType.ALL));
        for (int i = 0; i < results.length; i++) {
            scans.put(i, new HmsScan(results[i]));
        }
        return scans;
    }

    public void destroy() {
    }

    public static class Creator {
        public Creator(Context context) {
        }

        /**
         * The requested types are ignored in this stub, unlike Scan Kit, which limits detection to
         * them; analyseFrame always tries every format.
         */
        public Creator setHmsScanTypes(int type, int... moreTypes) {
            return this;
        }

        public HmsScanAnalyzer create() {
            return new HmsScanAnalyzer(new HmsScanAnalyzerOptions());
        }
    }
}
