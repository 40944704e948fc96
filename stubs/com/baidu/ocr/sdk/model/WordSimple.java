// Stand-in for Baidu OCR (com.baidu.ocr.sdk, a vendor OCR service, not served): one recognised line.
package com.baidu.ocr.sdk.model;

public class WordSimple {
    private final String words;

    public WordSimple(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
