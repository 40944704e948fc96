// Stand-in for Baidu OCR (com.baidu.ocr.sdk, a vendor OCR service, not served): the recognised lines of an image.
package com.baidu.ocr.sdk.model;

import java.util.List;

public class GeneralResult {
    private final List<? extends WordSimple> wordList;

    public GeneralResult(List<? extends WordSimple> wordList) {
        this.wordList = wordList;
    }

    public List<? extends WordSimple> getWordList() {
        return wordList;
    }
}
