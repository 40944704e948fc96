// Stand-in for iFlytek speech (com.iflytek.cloud.SpeechSynthesizer, a vendor speech service, not served): there
// is no speech output here; it keeps the last text it was asked to speak.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer {
    private static SpeechSynthesizer synthesizer;
    private String lastText;

    /**
     * Never calls the init listener, unlike iFlytek, which reports the result of initialisation
     * through onInit.
     */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        return synthesizer;
    }

    public static SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, Object listener) {
        lastText = text;
        return ErrorCode.SUCCESS;
    }

    public String getLastText() {
        return lastText;
    }
}
