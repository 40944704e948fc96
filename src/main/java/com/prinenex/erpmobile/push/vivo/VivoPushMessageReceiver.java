/*
 * Receives vivo push callbacks. Notification clicks and pass-through messages are shown as long
 * toasts and also logged, while a newly received registration ID is only logged.
 */
package com.prinenex.erpmobile.push.vivo;

import android.content.Context;
import android.widget.Toast;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import unnamed.Logger2;
import unnamed.StringDecryptor;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        super.onNotificationMessageClicked(context, msg);
        Toast.makeText(context, StringDecryptor.decrypt("", "") + msg.toString(), Toast.LENGTH_LONG).show();
        Logger2.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + msg.toString());
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        // Unlike the other callbacks, this one makes no super call, and the ID is not stored
        // anywhere in this class.
        Logger2.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + s);
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {
        super.onTransmissionMessage(context, msg);
        // getMessage() gives the pass-through payload text, which is both toasted and logged.
        Toast.makeText(context, StringDecryptor.decrypt("", "") + msg.getMessage(), Toast.LENGTH_LONG).show();
        Logger2.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + msg.getMessage());
    }
}
