package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

/**
 * Stand-in for the Vivo push SDK's client (not served). It talks to no push server: push is on once it is
 * initialised with the privacy statement agreed, and a registration id exists only when a run or test
 * calls {@link #deliverRegId}, which also hands it to the app's OpenClientPushMessageReceiver.
 */
public final class PushClient {
    private static PushClient instance;
    private final Context context;
    private boolean agreed;
    private String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        agreed = config.agreePrivacyStatement;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(agreed ? 0 : 101);
    }

    public void turnOffPush(IPushActionListener listener) {
        regId = null;
        listener.onStateChanged(0);
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (regId != null) {
            listener.onSuccess(regId);
        } else {
            listener.onFail(10000);
        }
    }

    /** What the push service answers to a registration. */
    public void deliverRegId(String id) {
        regId = id;
        context.sendBroadcast(new android.content.Intent(com.vivo.push.sdk.OpenClientPushMessageReceiver.ACTION)
                .setPackage(context.getPackageName()).putExtra("reg_id", id));
    }
}
