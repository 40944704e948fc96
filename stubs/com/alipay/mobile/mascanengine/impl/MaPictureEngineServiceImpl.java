// Stand-in for Alipay mPaaS scan's picture engine (com.alipay.mobile.mascanengine.impl, not served): finds every
// code in the picture with ZXing (served); null when there is none.
package com.alipay.mobile.mascanengine.impl;

import android.graphics.Bitmap;

import com.alipay.mobile.mascanengine.MaPictureEngineService;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.google.zxing.Result;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

public class MaPictureEngineServiceImpl implements MaPictureEngineService {
    @Override
    public MultiMaScanResult processMultiMa(Bitmap bitmap) {
        Result[] results = QRCodeDecoder.decodeAll(bitmap, QRCodeDecoder.hints(BarcodeType.ALL));
        if (results.length == 0) {
            return null;
        }
        MultiMaScanResult multi = new MultiMaScanResult();
        multi.maScanResults = new MaScanResult[results.length];
        for (int i = 0; i < results.length; i++) {
            multi.maScanResults[i] = new MaScanResult(results[i]);
        }
        return multi;
    }
}
