// Stand-in for Alipay mPaaS scan's scan view (com.alipay.mobile.scansdk.ui2.MPCustomScanView, not served). There is
// no camera here: a frame handed to scanFrame (or a picture to scanFromPath) is decoded with ZXing, and while the
// view is scanning the codes found go to onScanResult.
package com.alipay.mobile.scansdk.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

public class MPCustomScanView extends FrameLayout implements View.OnTouchListener {
    protected boolean scanning;
    protected List<BarcodeFormat> formats;

    public MPCustomScanView(Context context) {
        super(context);
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
    }

    public void onStartScan() {
        scanning = true;
    }

    public void onStopScan() {
        scanning = false;
    }

    /** Touch focuses the camera; there is none. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    /** The codes in the picture at this path, null when there is none. */
    public List<MPScanResult> scanFromPath(String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path.startsWith("file://") ? path.substring(7) : path);
        return bitmap == null ? null : decode(bitmap);
    }

    /** A camera frame: while scanning, the codes in it go to onScanResult (scanning then stops until a restart). */
    public void scanFrame(Bitmap frame) {
        if (!scanning) {
            return;
        }
        List<MPScanResult> results = decode(frame);
        if (results != null) {
            scanning = false;
            onScanResult(results);
        }
    }

    protected void onScanResult(List<MPScanResult> results) {
    }

    private List<MPScanResult> decode(Bitmap bitmap) {
        Map<DecodeHintType, Object> hints = QRCodeDecoder.hints(BarcodeType.ALL);
        if (formats != null && !formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        List<MPScanResult> results = new ArrayList<>();
        for (Result result : QRCodeDecoder.decodeAll(bitmap, hints)) {
            results.add(new MPScanResult(result));
        }
        return results.isEmpty() ? null : results;
    }
}
