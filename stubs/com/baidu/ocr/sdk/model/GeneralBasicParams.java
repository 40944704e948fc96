// Stand-in for Baidu OCR (com.baidu.ocr.sdk, a vendor OCR service, not served): what a recognition is asked for.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
