package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;

/**
 * Stand-in for the Xiaomi MiPush SDK client (not served). It keeps the app id and key it was registered
 * with and talks to no push server: a registration id reaches the app's PushMessageReceiver only when a run
 * or test calls {@link #deliverRegistration}, as the SDK's command-result and register-result broadcasts.
 */
public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    static final String ACTION_RECEIVE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_KIND = "mipush_kind";
    static final String EXTRA_MESSAGE = "mipush_message";
    public static String appId;
    public static String appKey;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static void unregisterPush(Context context) {
        appId = null;
        appKey = null;
    }

    /**
     * Does nothing here, unlike MiPush, which asks its server to drop the alias.
     */
    public static void unsetAlias(Context context, String alias, String category) {
    }

    /** What the push service sends after a registration: the command result, then the register result. */
    public static void deliverRegistration(Context context, String regId) {
        MiPushCommandMessage message = new MiPushCommandMessage(COMMAND_REGISTER,
                Collections.singletonList(regId), regId == null ? 1L : 0L);
        deliver(context, "command", message);
        deliver(context, "register", message);
    }

    /** Delivers one message of a kind: command, register, arrived, clicked or passthrough. */
    public static void deliver(Context context, String kind, java.io.Serializable message) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra(EXTRA_KIND, kind).putExtra(EXTRA_MESSAGE, message));
    }
}
