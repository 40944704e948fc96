package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * Stand-in for the Heytap (Oppo) MSP push SDK's manager (not served). It keeps the callback of the last
 * registration and talks to no push server: a registration id reaches that callback only when a run or
 * test calls {@link #deliverRegisterId}.
 */
public final class HeytapPushManager {
    private static ICallBackResultService callback;
    private static String registerId = "";

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService cb) {
        callback = cb;
    }

    public static void unRegister() {
        registerId = "";
        if (callback != null) {
            callback.onUnRegister(0, "", "");
        }
    }

    public static String getRegisterID() {
        return registerId;
    }

    /** What the push service answers to a registration. */
    public static void deliverRegisterId(String regId) {
        registerId = regId;
        if (callback != null) {
            callback.onRegister(0, regId, "", "");
        }
    }
}
