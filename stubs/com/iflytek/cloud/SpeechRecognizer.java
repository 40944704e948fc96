// Stand-in for iFlytek speech (com.iflytek.cloud.SpeechRecognizer, a vendor speech service, not served). There is
// no microphone or speech server here: listening keeps its listener, and what a run or test hands to answer(...)
// or fail(...) reaches it; cancel() drops it.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static SpeechRecognizer recognizer;
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;

    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
        return recognizer;
    }

    public static SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        listener.onBeginOfSpeech();
        return ErrorCode.SUCCESS;
    }

    public boolean isListening() {
        return listener != null;
    }

    public void cancel() {
        listener = null;
    }

    /** Stand-in only: hands a recognised result to the listening caller. */
    public void answer(String resultJson, boolean isLast) {
        RecognizerListener current = listener;
        if (current != null) {
            current.onResult(new RecognizerResult(resultJson), isLast);
        }
    }

    /** Stand-in only: hands an error to the listening caller. */
    public void fail(int errorCode) {
        RecognizerListener current = listener;
        if (current != null) {
            current.onError(new SpeechError(errorCode));
        }
    }
}
