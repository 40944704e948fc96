/*
 * Handles clicks on pushed notifications by bringing the app forward and then opening a page
 * chosen from the notification data. onReceive turns the notification extra into a JSON string and
 * stores it in notifyJson. It then calls bringAppToFrontOrLaunch, which saves that string to
 * preferences only when no task of the app is found. After that it starts an activity named from
 * the package, passing a value derived from the type id. Any other action opens MainActivity.
 */
package com.prinenex.erpmobile.components.broadcast;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.prinenex.erpmobile.MainActivity;
import com.prinenex.erpmobile.entity.ZBNotification;
import com.prinenex.erpmobile.ui.activity.login.LaunchPageActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.AppWebState;
import unnamed.PrefUtils;
import unnamed.StringDecryptor;

/**
 * 消息推送响应广播
 */

public class NotifyClickReceiver extends BroadcastReceiver {
    public static String ACTION_NOTIFY_CLICK = StringDecryptor.decrypt("", "");
    public static String ACTION_NOTIFY_DELETE = StringDecryptor.decrypt("", "");
    /**
     * These instance fields carry values from onReceive into bringAppToFrontOrLaunch and keep what
     * was read from preferences.
     */
    public String storedUser;
    public String storedToken;
    public ZBNotification.DatasBean notifyData;
    public String notifyJson;

    /**
     * 使用某个package的activity
     */
    @TargetApi(11)
    public final void bringAppToFrontOrLaunch(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecryptor.decrypt("", ""));
        // Uses the same task scan as in MsgTimeReceiver: the first of up to 20 tasks whose top
        // activity is in this package is moved forward and its top activity is restarted.
        List<ActivityManager.RunningTaskInfo> appTasks = activityManager.getRunningTasks(20);

        for (int i = 0; i < appTasks.size(); i++) {
            if (context.getPackageName().equals(appTasks.get(i).topActivity.getPackageName())) {
                Log.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + appTasks.get(i).topActivity.getPackageName());
                activityManager.moveTaskToFront(appTasks.get(i).id, ActivityManager.MOVE_TASK_WITH_HOME);

                String className = appTasks.get(i).topActivity.getClassName();

                Intent intent = new Intent();
                intent.setAction(StringDecryptor.decrypt("", ""));
                intent.addCategory(StringDecryptor.decrypt("", ""));

                try {
                    intent.setComponent(new ComponentName(context, Class.forName(className)));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                context.startActivity(intent);

                return;
            }
        }

        android.util.Log.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        // The JSON is written to preferences only on this path, where no task of the app was
        // found, before LaunchPageActivity is started.
        PrefUtils.putString(StringDecryptor.decrypt("", ""), notifyJson);
        Log.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + notifyJson);
        Intent intent = new Intent(context, LaunchPageActivity.class);
        intent.addCategory(StringDecryptor.decrypt("", ""));
        intent.setAction(StringDecryptor.decrypt("", ""));
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        android.util.Log.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_NOTIFY_CLICK)) {
            Log.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));

            notifyData = (ZBNotification.DatasBean) intent.getSerializableExtra(StringDecryptor.decrypt("", ""));
            JSONObject qPModuleJson = new JSONObject();

            // If a put throws, the remaining fields are skipped and the partial object is still
            // used.
            try {
                qPModuleJson.put(StringDecryptor.decrypt("", ""), notifyData.getName());
                qPModuleJson.put(StringDecryptor.decrypt("", ""), notifyData.getTypeid());
                qPModuleJson.put(StringDecryptor.decrypt("", ""), notifyData.getCount());
                qPModuleJson.put(StringDecryptor.decrypt("", ""), notifyData.getListurl());
                qPModuleJson.put(StringDecryptor.decrypt("", ""), notifyData.getFirstmsg());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Must be assigned before bringAppToFrontOrLaunch, because that method saves this
            // field.
            notifyJson = qPModuleJson.toString();
            // optString returns an empty string when the key is absent, so the replace below still
            // works.
            String typeid = qPModuleJson.optString(StringDecryptor.decrypt("", ""));

            // The page intent below is started after this call on both branches, whether a task
            // was found or not.
            bringAppToFrontOrLaunch(context);

            storedUser = PrefUtils.getString(StringDecryptor.decrypt("", ""), "");
            storedToken = PrefUtils.getString(StringDecryptor.decrypt("", ""), "");
            Log.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));

            // An empty stored user falls back to AppWebState.defaultUser.
            if (TextUtils.isEmpty(storedUser)) {
                storedUser = AppWebState.defaultUser;
            }

            Intent pmIntent = new Intent();
            pmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pmIntent.setComponent(new ComponentName(AppContext.getContext(),
                    AppContext.getContext().getPackageName() + StringDecryptor.decrypt("", "")));
            // The extra is a prefix followed by the type id with one substring removed.
            pmIntent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + typeid.replace(StringDecryptor.decrypt("", ""), ""));
            pmIntent.putExtra(StringDecryptor.decrypt("", ""), true);

            AppContext.getContext().startActivity(pmIntent);

            android.util.Log.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        } else {
            // Any action other than a click, including delete, opens MainActivity in a new task.
            Intent startingIntent = new Intent(context, MainActivity.class);
            startingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startingIntent);
        }
    }
}
