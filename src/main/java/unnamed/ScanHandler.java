/*
 * Scans camera preview frames for codes and reports the decoded text to a web page. The
 * constructor starts a worker thread and asks the CameraController for a frame. Each frame reaches
 * the worker handler, is turned into a bitmap and analysed by the HMS analyzer, and the worker
 * then requests the next frame at a chosen zoom, which keeps the loop going. Found codes are
 * posted back to this handler, on the thread that created it, which vibrates and sends them as
 * JSON to the web view set by bind.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.mobile.mascanengine.MaPictureEngineService;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.alipay.mobile.mascanengine.impl.MaPictureEngineServiceImpl;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzer;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.erpmobile.widget.MyWebView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScanHandler extends Handler {
    public static final String TAG = StringDecryptor.decrypt("", "");
    /**
     * Only a scanner built with this request code analyses frames; with any other code the worker
     * ignores each frame it receives.
     */
    public static final int SCAN_REQUEST_CODE = 444;
    public static final double DEFAULT_ZOOM = 1.0;
    public final int MSG_SINGLE = 11;
    public final int MSG_MULTI = 22;
    public CameraController callback;
    public MaPictureEngineService pictureEngine;
    public HmsScanAnalyzer analyzer;
    public Handler workerHandler;
    public HandlerThread workerThread;
    public MyWebView webView;
    public String callbackId;

    /**
     * Must be called before a code is found, since handleMessage sends the result to this web view
     * and callback id.
     */
    public void bind(MyWebView webview, String callbackId) {
        this.webView = webview;
        this.callbackId = callbackId;
    }

    public ScanHandler(Activity activity, CameraController callback, int requestCode) {
        this.callback = callback;
        if (pictureEngine == null) {
            pictureEngine = new MaPictureEngineServiceImpl();
        }
        // The thread is started before its looper is read, because getLooper returns null for a
        // thread that is not alive.
        workerThread = new HandlerThread(StringDecryptor.decrypt("", ""));
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null && requestCode == SCAN_REQUEST_CODE) {
                    // arg1 and arg2 are used as preview width and height, and obj as the NV21
                    // frame bytes; mode 0 is passed to the analyzer.
                    HmsScan hmsScan[] = ScanHandler.analyzeStatic(ScanHandler.this, msg.arg1, msg.arg2, (byte[]) msg.obj, 0);
                    if (null == hmsScan || hmsScan.length == 0) {
                        sendZoom(DEFAULT_ZOOM);
                        return;
                    }
                    if (!TextUtils.isEmpty(hmsScan[0].getOriginalValue()) || hmsScan[0].getZoomValue() == DEFAULT_ZOOM) {
                        if (!TextUtils.isEmpty(hmsScan[0].getOriginalValue())) {
                            Message msgResult = new Message();
                            msgResult.what = MSG_MULTI;
                            msgResult.obj = hmsScan;
                            ScanHandler.this.sendMessage(msgResult);
                            try {
                                // The worker thread blocks for 2 seconds after posting a result,
                                // so no new frame is requested during that time.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            sendZoom(DEFAULT_ZOOM);
                        } else {
                            sendZoom(DEFAULT_ZOOM);
                        }
                    } else {
                        sendZoom(hmsScan[0].getZoomValue());
                    }
                }
            }
        };
        callback.startPreview();
        // Asks for the first frame; the worker's replies keep requesting frames after this.
        sendZoom(DEFAULT_ZOOM);
    }

    public static HmsScan[] analyzeStatic(ScanHandler handler, int previewWidth, int previewHeight, byte[] imageData, int mode) {
        return handler.scanHms(previewWidth, previewHeight, imageData, mode);
    }

    /**
     * Converts an NV21 frame to a Bitmap by compressing the whole frame to JPEG at quality 100 and
     * decoding those bytes.
     */
    public final Bitmap toBitmap(int previewWidth, int previewHeight, byte[] imageData) {
        YuvImage yuv = new YuvImage(imageData, ImageFormat.NV21, previewWidth, previewHeight, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuv.compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), 100, baos);
        Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
        return bitmap;
    }

    /**
     * Decodes every code in the frame with the picture engine and returns them in the engine's
     * order, or null when it finds none; the bitmap is recycled on both paths.
     */
    public final List<MPScanResult> scanMulti(int previewWidth, int previewHeight, byte[] imageData) {
        Bitmap bitmap = toBitmap(previewWidth, previewHeight, imageData);
        MultiMaScanResult obj = this.pictureEngine.processMultiMa(bitmap);
        if (obj == null || obj.maScanResults == null) {
            bitmap.recycle();
            return null;
        }
        List<MPScanResult> maScanResultList = new ArrayList<MPScanResult>();
        for (int i = 0; i < obj.maScanResults.length; i++) {
            MPScanResult bean = MPScanResult.fromMaScanResult(obj.maScanResults[i]);
            maScanResultList.add(bean);
        }
        bitmap.recycle();
        return maScanResultList;
    }

    public final HmsScan[] scanHms(int previewWidth, int previewHeight, byte[] imageData, int mode) {
        Bitmap bitmap = toBitmap(previewWidth, previewHeight, imageData);
        MLFrame async = MLFrame.fromBitmap(bitmap);
        // The analyzer is built once, so the scan types come from the mode of the first call and
        // later mode values are ignored.
        if (analyzer == null) {
            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(mode)
                    .create();
            analyzer = new HmsScanAnalyzer(options);
        }
        SparseArray<HmsScan> obj = analyzer.analyseFrame(async);
        // A result counts only if the first entry has text; then all entries are returned in index
        // order, so two codes give an array of length 2.
        if (obj == null || obj.size() <= 0 || obj.valueAt(0) == null || TextUtils.isEmpty((obj.valueAt(0)).getOriginalValue())) {
            bitmap.recycle();
            return null;
        }
        HmsScan[] arr=new HmsScan[obj.size()];
        for(int i=0;i<obj.size();i++){
            arr[i]=obj.valueAt(i);
        }
        bitmap.recycle();
        return arr;
    }

    /**
     * Stops the preview, quits the worker looper and waits at most 500 ms for its thread before
     * destroying the analyzer. An interrupt during that wait is logged and skips the analyzer
     * step.
     */
    public void release() {
        try {
            callback.stopPreview();
            workerHandler.getLooper().quit();
            workerThread.join(500);
            if (analyzer != null) {
                analyzer.destroy();
            }
        } catch (InterruptedException e) {
            Log.w(TAG, e);
        }
    }

    /**
     * The controller delivers the next preview frame to the worker handler, using the given zoom.
     */
    public void sendZoom(double zoom) {
        callback.requestPreviewFrame(workerHandler, zoom);
    }

    public final void vibrate3(){
        // Looks up the system service by a name from StringDecryptor and vibrates for 200 ms.
        Vibrator vibrator = (Vibrator) PrineNexApp.getAppInstance().getSystemService(StringDecryptor.decrypt("", ""));
        vibrator.vibrate(200);
    }

    @Override
    public void handleMessage(Message msg) {
        // Vibration happens for every message, before checking whether any text was decoded.
        vibrate3();
        String decoded = "";
        if (msg.what == MSG_SINGLE) {
            List<MPScanResult> result = (List<MPScanResult>) msg.obj;
            for (int i=0;i<result.size();i++) {
                if (TextUtils.isEmpty(decoded)) {
                    decoded = result.get(i).getText();
                } else {
                    decoded += StringDecryptor.decrypt("", "") + result.get(i).getText();
                }
            }
        }else if (msg.what == MSG_MULTI) {
            HmsScan[] obj = (HmsScan[]) msg.obj;
            for (int i = 0; i < obj.length; i++) {
                if (TextUtils.isEmpty(decoded)) {
                    decoded = obj[i].getOriginalValue();
                } else {
                    // Codes are joined with a carriage return, so two codes "A" and "B" give
                    // "A\rB"; MSG_SINGLE texts use a separator from StringDecryptor instead.
                    decoded += "\r" + obj[i].getOriginalValue();
                }
            }
        }
        if (!TextUtils.isEmpty(decoded)) {
            // 扫码成功
            JSONObject scanRes = new JSONObject();
            try {
                scanRes.put(StringDecryptor.decrypt("", ""), "");
                scanRes.put(StringDecryptor.decrypt("", ""), decoded);
                scanRes.put(StringDecryptor.decrypt("", ""), "");
                // Status 1, the bound callback id and the JSON go to the web view set by bind; the
                // three keys come from StringDecryptor.
                JsCallbackHelper.INSTANCE.invokeCallback(this.webView,1,this.callbackId,scanRes);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // Drops any queued messages of this handler whose what code is 1.
        removeMessages(1);
    }
}
