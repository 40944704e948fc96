// Stand-in for Baidu OCR (com.baidu.ocr.sdk, a vendor OCR service, not served): the error it answers.
package com.baidu.ocr.sdk.exception;

public class OCRError extends RuntimeException {
    public static final int NETWORK_REQUEST_ERROR = 283504;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
