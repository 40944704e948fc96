// Stand-in for Baidu OCR (com.baidu.ocr.sdk.OCR, a vendor OCR server, not served). There is no OCR server here:
// initAccessToken answers with a local token, and a recognition answers with the lines that a run or test handed
// to answerWith(...), or with an error when none were handed.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.util.ArrayList;
import java.util.List;

public class OCR {
    private static OCR instance;
    private List<String> answer;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, String licenseKey, Context context) {
        // Answers at once on the caller's thread with an empty token and ignores the license,
        // while Baidu's SDK checks the license over the network and answers later.
        listener.onResult(new AccessToken(""));
    }

    /** The lines the next recognitions answer (stand-in only: what the missing server would have read). */
    public void answerWith(List<String> lines) {
        answer = lines;
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        if (answer == null) {
            listener.onError(new OCRError(OCRError.NETWORK_REQUEST_ERROR, "no OCR server"));
            return;
        }
        List<WordSimple> words = new ArrayList<>();
        for (String line : answer) {
            words.add(new WordSimple(line));
        }
        listener.onResult(new GeneralResult(words));
    }
}
