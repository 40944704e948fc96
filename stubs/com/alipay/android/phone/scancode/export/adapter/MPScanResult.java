// Stand-in for Alipay mPaaS scan (com.alipay.android.phone.scancode.export.adapter.MPScanResult, not served): one
// code ZXing found, its text and its centre in the picture.
package com.alipay.android.phone.scancode.export.adapter;

import android.graphics.Point;

import com.alipay.mobile.mascanengine.MaScanResult;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

public class MPScanResult {
    private final String text;
    private final Point centerPoint;

    public MPScanResult(Result result) {
        text = result.getText();
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length == 0) {
            centerPoint = null;
        } else {
            float x = 0;
            float y = 0;
            for (ResultPoint point : points) {
                x += point.getX();
                y += point.getY();
            }
            centerPoint = new Point((int) (x / points.length), (int) (y / points.length));
        }
    }

    public static MPScanResult fromMaScanResult(MaScanResult maScanResult) {
        return new MPScanResult(maScanResult.result);
    }

    public String getText() {
        return text;
    }

    public Point getCenterPoint() {
        return centerPoint;
    }
}
