// Stand-in for HMS Scan Kit's result (com.huawei.hms.ml.scan.HmsScan, not served): one code ZXing found.
package com.huawei.hms.ml.scan;

import android.graphics.Rect;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

public class HmsScan {
    public static final int ALL_SCAN_TYPE = 0;

    private final String originalValue;
    private final Rect borderRect;

    public HmsScan(Result result) {
        originalValue = result.getText();
        Rect rect = new Rect();
        ResultPoint[] points = result.getResultPoints();
        if (points != null && points.length > 0) {
            rect.set((int) points[0].getX(), (int) points[0].getY(), (int) points[0].getX(), (int) points[0].getY());
            for (ResultPoint point : points) {
                rect.union((int) point.getX(), (int) point.getY());
            }
        }
        borderRect = rect;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public Rect getBorderRect() {
        return borderRect;
    }

    /** No zoom is ever asked for: the code was read at the size it was given. */
    public double getZoomValue() {
        return 1.0;
    }
}
