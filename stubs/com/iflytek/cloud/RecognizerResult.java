// Stand-in for iFlytek speech (com.iflytek.cloud, a vendor speech service, not served): one recognition answer.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
