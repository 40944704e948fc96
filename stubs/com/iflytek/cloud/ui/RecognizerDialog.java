// Stand-in for iFlytek speech's dialog (com.iflytek.cloud.ui.RecognizerDialog, not served): a plain dialog with no
// microphone or speech server behind it; it keeps its listener for what a run hands it.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;

import com.iflytek.cloud.InitListener;

public class RecognizerDialog extends Dialog {
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
    }

    /**
     * Drops every parameter, unlike iFlytek, whose dialog applies them to its recognition.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public RecognizerDialogListener getListener() {
        return listener;
    }
}
