/*
 * Picks one of four vendor push SDKs (MiPush, HMS, vivo PushClient, Heytap) by comparing the
 * DeviceHelper brand against resolved strings, then registers with it, unregisters, reads
 * registration ids and routes notification taps. register checks privacy consent, stores the
 * caller's PushCallback in the static callback field and runs registerPush on a new thread. Most
 * brand branches then hand a regId or an empty string to that callback, either directly or through
 * RegIdQueryListener or heytapCallback. unregisterPush clears callback, calls the matching SDK's
 * unregister and blanks a saved preference. handleIntent turns a tap intent into a custom-content
 * string and opens a page through PagerIntentManager, while parseQuery, setBadgeCount and
 * isMainProcess are standalone helpers.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.prinenex.erpmobile.app.PrineNexApp;

import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

import kotlin.text.Regex;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;

public final class PushUtils {
    /**
     * Held for callers through setIntent and getIntent; no other method here reads it.
     */
    @Nullable
    public static Intent intent;
    /**
     * Callback of the pending registration. register sets it, unregisterPush clears it, and
     * heytapCallback.onRegister reads it, which is how the Heytap branch of registerPush delivers
     * its regId.
     */
    @Nullable
    public static PushCallback callback;
    @NotNull
    public static final String tag = StringResolver.resolve("", "");
    @NotNull
    public static final PushUtils INSTANCE = new PushUtils();
    /**
     * Shared listener passed to HeytapPushManager.register in registerPush. Most methods only log
     * through logError; onRegister also forwards the regId.
     */
    @NotNull
    public static final ICallBackResultService heytapCallback = new ICallBackResultService() {
        @Override
        public void onError(int code, String id, String info, String detail) {
            StringBuilder builder = new StringBuilder(StringResolver.resolve("", ""))
                    .append(StringResolver.resolve("", "")).append(code)
                    .append(StringResolver.resolve("", "")).append(id)
                    .append(StringResolver.resolve("", "")).append(info)
                    .append(StringResolver.resolve("", "")).append(detail);
            String message = builder.toString();
            INSTANCE.logError("", message);
        }

        @Override
        public void onGetNotificationStatus(int code, int status) {
            // When code and status are both 0, the first log call runs and the method returns; any
            // other pair falls through to the second call.
            if (code == 0 && status == 0) {
                INSTANCE.logError(StringResolver.resolve("", ""), "code=" + code + ",status=" + status);
                return;
            }
            INSTANCE.logError(StringResolver.resolve("", ""), "code=" + code + ",status=" + status);
        }

        @Override
        public void onGetPushStatus(int code, int status) {
            if (code == 0 && status == 0) {
                INSTANCE.logError(StringResolver.resolve("", ""), "code=" + code + ",status=" + status);
                return;
            }
            INSTANCE.logError(StringResolver.resolve("", ""), "code=" + code + ",status=" + status);
        }

        @Override
        public void onRegister(int code, String regId, String message, String extra) {
            StringBuilder builder = new StringBuilder(StringResolver.resolve("", ""))
                    .append(StringResolver.resolve("", "")).append(code)
                    .append(StringResolver.resolve("", "")).append(regId)
                    .append(StringResolver.resolve("", "")).append(message)
                    .append(StringResolver.resolve("", "")).append(extra);
            String log = builder.toString();
            INSTANCE.logError("", log);
            // The static field is read once into a local so that an unregisterPush nulling it
            // between the check and the call cannot cause a null dereference. The regId is
            // forwarded whatever the code is.
            PushCallback cb = callback;
            if (cb != null) {
                cb.onResult(regId);
            }
        }

        @Override
        public void onSetPushTime(int code, String result) {
            INSTANCE.logError(StringResolver.resolve("", ""), "code=" + code + ",result:" + result);
        }

        @Override
        public void onUnRegister(int code, String id, String info) {
            // A null info skips logging entirely, even when code and id carry values.
            if (info == null) {
                return;
            }
            StringBuilder builder = new StringBuilder(StringResolver.resolve("", ""))
                    .append(StringResolver.resolve("", "")).append(code)
                    .append(StringResolver.resolve("", "")).append(id)
                    .append(StringResolver.resolve("", "")).append(info);
            String log = builder.toString();
            INSTANCE.logError("", log);
        }
    };

    /**
     * The SDK calls run synchronously on the caller's thread; unregisterAsync wraps this method in
     * a new thread.
     */
    public static final void unregisterPush() {
        // Clearing the callback first means a late Heytap onRegister no longer reaches the old
        // caller.
        if (callback != null) {
            callback = null;
        }
        try {
            // An empty saved value means no registration was recorded. The method then returns
            // before touching any SDK and before the reset below, which would only write the same
            // empty value.
            String saved = Preferences.getString(StringResolver.resolve("", ""), "");
            if (TextUtils.isEmpty(saved)) {
                return;
            }

            // The brand comes from the application instance because this method takes no Context.
            String brand = new DeviceHelper(PrineNexApp.getAppInstance()).getBrand();

            if (StringsKt.equals(brand, StringResolver.resolve("", ""), true)
                    || StringsKt.equals(brand, StringResolver.resolve("", ""), true)) {
                MiPushClient.unregisterPush(PrineNexApp.getAppInstance());
            } else if (StringsKt.equals(brand, StringResolver.resolve("", ""), true)) {
                // deleteToken can throw ApiException; the broad catch below prints it like any
                // other SDK failure.
                HmsInstanceId.getInstance(PrineNexApp.getAppInstance())
                        .deleteToken(AppMetaConfig.Companion.getInstance().getHuaweiAppId());
            } else if (StringsKt.equals(brand, StringResolver.resolve("", ""), true)
                    || StringsKt.equals(brand, StringResolver.resolve("", ""), true)) {
                PushClient.getInstance(PrineNexApp.getAppInstance())
                        .turnOffPush(new PushStateListener());
            } else if (StringsKt.equals(brand, StringResolver.resolve("", ""), true)) {
                HeytapPushManager.unRegister();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after both success and caught failure, so the app treats itself as
        // unregistered either way.
        Preferences.putString(StringResolver.resolve("", ""), "");
    }

    /**
     * Every path except a successful MiPush registration ends by calling cb, some of them later
     * from SDK listeners. The HMS branch calls getToken synchronously.
     */
    public static final void registerPush(Context context, PushCallback cb) {
        String deviceBrand = new DeviceHelper(context).getBrand();

        if (StringsKt.equals(deviceBrand, StringResolver.resolve("", ""), true)
                || StringsKt.equals(deviceBrand, StringResolver.resolve("", ""), true)) {
            // MiPush registration is attempted only in the main process; other processes report an
            // empty id at once. The registration runs on yet another thread, so this call returns
            // immediately.
            if (INSTANCE.isMainProcess(context)) {
                new Thread(() -> registerMiPush(context, cb)).start();
            } else {
                cb.onResult("");
            }
        } else if (StringsKt.equals(deviceBrand, StringResolver.resolve("", ""), true)) {
            try {
                String appId = AppMetaConfig.Companion.getInstance().getHuaweiAppId();
                // getToken returns the token directly, so this branch reports on the current
                // thread.
                String token = HmsInstanceId.getInstance(PrineNexApp.getAppInstance())
                        .getToken(appId, StringResolver.resolve("", ""));
                String tag = StringResolver.resolve("", "");
                Log.e(tag, "get token:" + token);
                Objects.requireNonNull(token);
                cb.onResult(token);
            } catch (ApiException e) {
                String tag = StringResolver.resolve("", "");
                Log.e(tag, "get token failed, " + e);
                // A failed token request reports an empty string, so cb still gets an answer.
                cb.onResult("");
            }
        } else if (StringsKt.equals(deviceBrand, StringResolver.resolve("", ""), true)
                || StringsKt.equals(deviceBrand, StringResolver.resolve("", ""), true)) {
            // turnOnPush reports a state int. fetchRegId turns state 0 into a regId query and any
            // other state into an empty result.
            PushClient.getInstance(PrineNexApp.getAppInstance())
                    .turnOnPush(state -> fetchRegId(cb, state));
        } else if (StringsKt.equals(deviceBrand, StringResolver.resolve("", ""), true)) {
            // The result arrives later in heytapCallback.onRegister, which forwards to the static
            // callback field, not to cb. cb therefore receives it only when register stored it
            // there first.
            HeytapPushManager.register(
                    context,
                    AppMetaConfig.Companion.getInstance().getOppoAppKey(),
                    AppMetaConfig.Companion.getInstance().getOppoAppSecret(),
                    heytapCallback
            );
        } else {
            // Brands that match no branch get an empty id immediately.
            cb.onResult("");
        }
    }

    /**
     * Registers with MiPush only when a stored region value equals one resolved string; in every
     * other case, including no stored region, cb gets an empty id. The registration path does not
     * call cb in this method.
     */
    public static final void registerMiPush(Context context, PushCallback cb) {
        ConfigHolder prefs = ConfigHolder.from(context);
        String regionKey = StringResolver.resolve("", "");
        String region = prefs.getString(regionKey);

        // isEmpty also covers a null region before equals is called.
        if (!TextUtils.isEmpty(region) && region.equals(StringResolver.resolve("", ""))) {
            MiPushClient.registerPush(
                    context,
                    AppMetaConfig.Companion.getInstance().getXiaomiAppId(),
                    AppMetaConfig.Companion.getInstance().getXiaomiAppKey()
            );
        } else {
            cb.onResult("");
        }
    }

    public static final void fetchRegId(PushCallback callback, int state) {
        Log.d(StringResolver.resolve("", ""), " state= " + state);
        // Only state 0 counts as success. RegIdQueryListener then calls callback with the regId,
        // or with an empty string on failure.
        if (state == 0) {
            PushClient.getInstance(PrineNexApp.getAppInstance())
                    .getRegId(new RegIdQueryListener(callback));
        } else {
            callback.onResult("");
        }
    }

    /**
     * Returns before unregistering finishes; the SDK calls and the preference write happen on the
     * new thread.
     */
    public static final void unregisterAsync() {
        new Thread(() -> unregisterPush()).start();
    }

    /**
     * Whenever the chosen JSON object holds the custom-content key, context must be an Activity,
     * or the cast below throws ClassCastException. JSONException is rethrown unchecked through
     * sneakyThrow.
     */
    public final void handleIntent(@NotNull Intent newIntent, @NotNull Context context) {
        try {
            JSONObject result;
            JSONObject json = new JSONObject();
            String brand = new DeviceHelper(context).getBrand();

            if (StringsKt.equals(brand, StringResolver.resolve("", ""), true)
                    || StringsKt.equals(brand, StringResolver.resolve("", ""), true)) {
                // These two brands carry the payload as a JSON string in an extra, and the string
                // is parsed whole.
                String str = newIntent.getStringExtra(StringResolver.resolve("", ""));
                result = new JSONObject(str);
            } else if (StringsKt.equals(brand, StringResolver.resolve("", ""), true)) {
                newIntent.getStringExtra(StringResolver.resolve("", ""));
                String str = newIntent.getStringExtra(StringResolver.resolve("", ""));
                // This brand wraps a single extra's value under one key instead of parsing JSON.
                json.put(StringResolver.resolve("", ""), str);
                result = json;
            } else if (StringsKt.equals(brand, StringResolver.resolve("", ""), true)
                    || StringsKt.equals(brand, StringResolver.resolve("", ""), true)) {
                String str = newIntent.getStringExtra(StringResolver.resolve("", ""));
                result = new JSONObject(str);
            } else if (StringsKt.equals(brand, StringResolver.resolve("", ""), true)) {
                // This branch reads the payload from the intent's data URI rather than from
                // extras. json stays empty when there is no data or too few parts.
                if (newIntent.getData() != null) {
                    try {
                        if (false) {
                            // keeps the checked catch below legal
                            throw (URISyntaxException) null;
                        }
                        String dataString = newIntent.getDataString();
                        if (dataString != null) {
                            // Splits the data string at the first separator and keeps the piece
                            // before it, then splits that piece by the second separator and takes
                            // the second part. For data P<a>Q<a>R<b>S, with <b> as the first
                            // separator and <a> as the second, the kept piece is P<a>Q<a>R and the
                            // stored value is Q.
                            List parts = StringsKt.split(
                                    (CharSequence) StringsKt.split(
                                            dataString, new String[]{StringResolver.resolve("", "")}, false, 0).get(0),
                                    new String[]{StringResolver.resolve("", "")}, false, 0);
                            // Fewer than two parts means the second separator never occurred, so
                            // nothing is stored.
                            if (parts.size() > 1) {
                                json.put(StringResolver.resolve("", ""), parts.get(1));
                            }
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
                result = json;
            } else {
                // Brands with no branch leave the intent unhandled.
                return;
            }

            if (result.has(StringResolver.resolve("", ""))) {
                String customContentString = result.optString(StringResolver.resolve("", ""));
                Activity activity = (Activity) context;
                Objects.requireNonNull(customContentString);
                PagerIntentManager.INSTANCE.openPage(activity, customContentString, "");
            }
        } catch (JSONException e) {
            // The JSONException is rethrown unchanged. The throw keyword only satisfies the
            // compiler, since sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    @Nullable
    public final PushCallback getCallback() {
        return callback;
    }

    /**
     * Only the Heytap branch asks an SDK for an id. The five brand matches above and any unknown
     * brand all return an empty string, so callers cannot tell them apart.
     */
    @NotNull
    public final String getRegId2(@NotNull Context context) {
        String brand = new DeviceHelper(context).getBrand();
        if (StringsKt.equals(brand, StringResolver.resolve("", ""), true)
                || StringsKt.equals(brand, StringResolver.resolve("", ""), true)
                || StringsKt.equals(brand, StringResolver.resolve("", ""), true)
                || StringsKt.equals(brand, StringResolver.resolve("", ""), true)
                || StringsKt.equals(brand, StringResolver.resolve("", ""), true)
        ) {
            return "";
        }
        if (StringsKt.equals(brand, StringResolver.resolve("", ""), true)) {
            return HeytapPushManager.getRegisterID();
        }
        return "";
    }

    @Nullable
    public final Intent getIntent() {
        return intent;
    }

    /**
     * Two branches do work. The vivo PushClient is initialised with the privacy statement marked
     * as agreed, and Heytap is initialised and registered with OppoRegisterCallback, which logs
     * the regId but never hands it to the static callback.
     */
    public final void initPush(@NotNull Context context) {
        String deviceBrand = new DeviceHelper(context).getBrand();
        if (StringsKt.equals(deviceBrand, StringResolver.resolve("", ""), true)
                || StringsKt.equals(deviceBrand, StringResolver.resolve("", ""), true)) {
            PushConfig mivPushConfig = new PushConfig.Builder()
                    .agreePrivacyStatement(true)
                    .build();
            try {
                PushClient.getInstance(context).initialize(mivPushConfig);
            } catch (VivoPushException e) {
                // An initialisation failure is only printed, and the method returns normally.
                e.printStackTrace();
            }
        } else if (StringsKt.equals(deviceBrand, StringResolver.resolve("", ""), true)) {
            HeytapPushManager.init(context, true);
            HeytapPushManager.register(context,
                    AppMetaConfig.Companion.getInstance().getOppoAppKey(),
                    AppMetaConfig.Companion.getInstance().getOppoAppSecret(),
                    new OppoRegisterCallback());
        } else if (StringsKt.equals(deviceBrand, StringResolver.resolve("", ""), true)) {
            // nothing to initialise for this brand
        }
    }

    /**
     * Without privacy consent, cb.onDone runs on the calling thread and neither the callback field
     * nor any SDK is touched. Otherwise cb is stored before the thread starts, so heytapCallback
     * can reach it.
     */
    public static final void register(@NotNull Context context, @NotNull PushCallback cb) {
        if (!PrivacyStatus.isAgreed()) {
            cb.onDone();
            return;
        }
        callback = cb;
        new Thread(() -> registerPush(context, cb)).start();
    }

    /**
     * Splits a query string into pairs with a resolved regex and URL-decodes each key and value.
     * Bad pairs are skipped, and an empty query gives an empty map.
     */
    public final Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        List<String> pairs = new Regex(StringResolver.resolve("", "")).split(query, 0);
        List<String> listFinal;
        trimmed:
        {
            if (!pairs.isEmpty()) {
                ListIterator<String> iterator = pairs.listIterator(pairs.size());
                while (iterator.hasPrevious()) {
                    // Walking back from the end, the first non-empty entry fixes the cut. After
                    // previous() returns index i, nextIndex() is i, so for [p, "", ""] the cut
                    // keeps [p]. If every entry is empty, the list becomes empty.
                    if (iterator.previous().length() != 0) {
                        // drop trailing empty entries
                        listFinal = new ArrayList<>(pairs.subList(0, iterator.nextIndex() + 1));
                        break trimmed;
                    }
                }
            }
            listFinal = Collections.emptyList();
        }

        String[] array = listFinal.toArray(new String[0]);
        for (String pair : array) {
            // Only the first '=' splits, so k=v=w yields key k and value v=w. idx > 0 skips pairs
            // with no '=' and pairs with an empty key.
            int idx = StringsKt.indexOf(pair, '=', 0, false);
            if (idx > 0) {
                try {
                    String key = pair.substring(0, idx);
                    String decodedKey = URLDecoder.decode(key, StringResolver.resolve("", ""));
                    String value = pair.substring(idx + 1);
                    String decodedValue = URLDecoder.decode(value, StringResolver.resolve("", ""));
                    // A duplicate key keeps its last value, because put replaces the earlier
                    // entry.
                    params.put(decodedKey, decodedValue);
                } catch (Exception ex) {
                    String tag = StringResolver.resolve("", "");
                    ErrorReporter.INSTANCE.report(tag, ex);
                }
            }
        }
        return params;
    }

    public final void setIntent(@Nullable Intent newIntent) {
        intent = newIntent;
    }

    /**
     * Sends count to a provider through ContentResolver.call, together with two fixed string
     * entries. Any failure is reported and otherwise ignored.
     */
    public final void setBadgeCount(@NotNull Context context, int count) {
        try {
            Bundle localBundle = new Bundle();
            localBundle.putString(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            localBundle.putString(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            localBundle.putInt(StringResolver.resolve("", ""), count);
            context.getContentResolver().call(
                    Uri.parse(StringResolver.resolve("", "")),
                    StringResolver.resolve("", ""), null, localBundle
            );
        } catch (Exception e) {
            String tag = StringResolver.resolve("", "");
            ErrorReporter.INSTANCE.report(tag, e);
        }
    }

    /**
     * Returns true only when a running process has both this process's pid and the application's
     * default process name; it returns false once the list runs out.
     */
    public final boolean isMainProcess(Context context) {
        Object service = context.getSystemService(StringResolver.resolve("", ""));
        ActivityManager am = (ActivityManager) service;
        List processes = am.getRunningAppProcesses();
        String packageName = context.getApplicationInfo().processName;
        int pid = android.os.Process.myPid();

        Iterator iterator = processes.iterator();
        while (true) {
            if (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo proc = (ActivityManager.RunningAppProcessInfo) iterator.next();
                if (proc.pid == pid && TextUtils.equals(packageName, proc.processName)) {
                    break;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Every message goes to Log.e under one resolved tag, and the tag argument is only embedded in
     * the text. For example, tag a and message b produce "tag:a,msg:b".
     */
    public final void logError(String tag, String message) {
        Log.e(StringResolver.resolve("", ""), "tag:" + tag + ",msg:" + message);
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown unchanged
     * without the caller declaring it. The RuntimeException return type only lets callers write
     * throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
