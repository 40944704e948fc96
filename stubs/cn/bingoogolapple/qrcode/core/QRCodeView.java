// Stand-in for BGA QRCode's scan view (cn.bingoogolapple.qrcode.core.QRCodeView, not served), under the member
// names its callers use. Decoding is ZXing's (QRCodeDecoder); there is no camera here, so the camera calls only
// keep their state, and a picture handed to f(Bitmap) or g(path) is decoded and its text handed to the delegate
// (null when no code is found), as the library does.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.DecodeHintType;

import java.util.Map;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate delegate;
    protected BarcodeType barcodeType = BarcodeType.HIGH_FREQUENCY;
    protected Map<DecodeHintType, Object> hintMap;
    protected boolean cameraOpen;
    protected boolean spotting;
    protected boolean barcodeStyle;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** changeToScanBarcodeStyle */
    public void c() {
        barcodeStyle = true;
    }

    /** changeToScanQRCodeStyle */
    public void d() {
        barcodeStyle = false;
    }

    /** setType */
    public void K(BarcodeType type, Map<DecodeHintType, Object> hints) {
        barcodeType = type;
        hintMap = hints;
    }

    /** startCamera */
    public void z() {
        // Only a flag is set here; no camera opens and no preview shows, as they do in the
        // library.
        cameraOpen = true;
    }

    /** startSpot */
    public void C() {
        spotting = true;
    }

    /** startSpotAndShowRect */
    public void D() {
        spotting = true;
    }

    /** stopCamera */
    public void E() {
        spotting = false;
        cameraOpen = false;
    }

    /** onDestroy */
    public void o() {
        E();
        delegate = null;
    }

    /** decodeQRCode(Bitmap) */
    public void f(Bitmap bitmap) {
        // The delegate is called at once on the calling thread; the library decodes in a
        // background task and answers on the main thread later.
        deliver(bitmap == null ? null : QRCodeDecoder.decode(bitmap, barcodeType, hintMap));
    }

    /** decodeQRCode(String picturePath) */
    public void g(String picturePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        f(bitmap);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    private void deliver(String result) {
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(result);
        }
    }
}
