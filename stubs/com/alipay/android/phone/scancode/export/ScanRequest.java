// Stand-in for Alipay mPaaS scan (com.alipay.android.phone.scancode.export.ScanRequest, not served): what a
// full-screen scan looks for and shows.
package com.alipay.android.phone.scancode.export;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScanRequest {
    public enum RecognizeType {
        QR_CODE(BarcodeFormat.QR_CODE),
        BAR_CODE(BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
                BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E),
        DM_CODE(BarcodeFormat.DATA_MATRIX),
        PDF417_Code(BarcodeFormat.PDF_417);

        public final List<BarcodeFormat> formats;

        RecognizeType(BarcodeFormat... formats) {
            this.formats = Arrays.asList(formats);
        }
    }

    private final List<BarcodeFormat> formats = new ArrayList<>();
    private String viewText;
    private String openTorchText;
    private String closeTorchText;
    private boolean enableAI;
    private boolean notSupportAlbum;

    public ScanRequest setRecognizeType(RecognizeType... types) {
        formats.clear();
        for (RecognizeType type : types) {
            formats.addAll(type.formats);
        }
        return this;
    }

    /** The formats to look for; empty: all. */
    public List<BarcodeFormat> getFormats() {
        return formats;
    }

    public ScanRequest setViewText(String viewText) {
        this.viewText = viewText;
        return this;
    }

    public ScanRequest setOpenTorchText(String openTorchText) {
        this.openTorchText = openTorchText;
        return this;
    }

    public ScanRequest setCloseTorchText(String closeTorchText) {
        this.closeTorchText = closeTorchText;
        return this;
    }

    public ScanRequest setEnableAI(boolean enableAI) {
        this.enableAI = enableAI;
        return this;
    }

    public ScanRequest setNotSupportAlbum(boolean notSupportAlbum) {
        this.notSupportAlbum = notSupportAlbum;
        return this;
    }
}
