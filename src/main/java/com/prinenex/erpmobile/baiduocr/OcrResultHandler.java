/*
 * Handles the OCR camera's activity result. On success it runs general text recognition on the
 * saved photo, hands the word list plus the page's WebView, activity and callback id to
 * OcrParserService through its static fields, then starts that service. Recognition errors go
 * straight back to the page as a failed JS callback.
 */
package com.prinenex.erpmobile.baiduocr;

import android.app.Activity;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.tencent.smtt.sdk.WebView;

import unnamed.JsCallbackHelper;

/**
 * OCR相机(OcrCameraPermissionCallback, 请求码1200)拍照后: 识别照片中的文字, 交给OcrParserService解析成名片字段回调页面
 */
public final class OcrResultHandler {
    public static final int REQUEST_OCR_CAMERA = 1200;

    private OcrResultHandler() {
    }

    /** true when the result was the OCR camera's */
    public static boolean onActivityResult(final Activity activity, final WebView webView, final String callbackId,
                                           int requestCode, int resultCode) {
        // Returning false tells the caller that this handler did not take the result.
        if (requestCode != REQUEST_OCR_CAMERA) {
            return false;
        }
        // A cancelled or failed capture counts as handled but triggers no JS callback.
        if (resultCode != Activity.RESULT_OK) {
            return true;
        }
        GeneralBasicParams params = new GeneralBasicParams();
        params.setImageFile(FileUtil.getSaveFile(activity.getApplicationContext()));
        OCR.getInstance(activity).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // All four statics are set before startHandleAction, because these fields are the
                // only way the values reach the service here.
                OcrParserService.generalResultList = result.getWordList();
                OcrParserService.webview = webView;
                OcrParserService.activity = activity;
                OcrParserService.callbackId = callbackId;
                OcrParserService.startHandleAction(activity);
            }

            @Override
            public void onError(OCRError error) {
                // The page gets STATUS_FAIL with the SDK's error message, and OcrParserService is
                // not started.
                JsCallbackHelper.INSTANCE.invokeCallback(webView, JsCallbackHelper.STATUS_FAIL, callbackId, error.getMessage());
            }
        });
        return true;
    }
}
