package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

/**
 * Stand-in for the Vivo push SDK's message receiver (not served): hands what a run or test broadcasts
 * (a registration id, a clicked notification or a pass-through message) to its callback.
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("reg_id")) {
            onReceiveRegId(context, intent.getStringExtra("reg_id"));
        } else if (intent.hasExtra("notification")) {
            onNotificationMessageClicked(context, (UPSNotificationMessage) intent.getSerializableExtra("notification"));
        } else if (intent.hasExtra("message")) {
            onTransmissionMessage(context, (UnvarnishedMessage) intent.getSerializableExtra("message"));
        }
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {
    }
}
