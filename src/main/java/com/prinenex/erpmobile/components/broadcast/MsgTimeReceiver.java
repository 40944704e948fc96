/*
 * Posts push messages as system notifications, keeps a launcher badge count in step with them, and
 * handles the test, click and delete broadcasts that come back to this same receiver. onReceive
 * stores the Context first and then dispatches on the action; every other instance method reads
 * that Context. showNotifications posts one notification per message and gives each one click and
 * delete PendingIntents that target this class. A click lowers the badge and then either brings
 * the app's task forward or opens the message URL through PageIntentHelper. A delete only lowers
 * the badge.
 */
package com.prinenex.erpmobile.components.broadcast;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.erpmobile.entity.MsgPushBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BuilderFactory;
import unnamed.BadgeHelper;
import unnamed.LauncherIconProvider;
import unnamed.Logger2;
import unnamed.NoOp;
import unnamed.NotificationChannelFactory;
import unnamed.PageIntentHelper;
import unnamed.StringDecryptor;

public class MsgTimeReceiver extends BroadcastReceiver {
    /**
     * onReceive compares the incoming action with these three constants; createIntent uses the
     * click and delete actions to address broadcasts back to this receiver.
     */
    public static final String ACTION_PUSH_TEST = StringDecryptor.decrypt("", "");
    public static final String ACTION_PUSH_CLICK = StringDecryptor.decrypt("", "");
    public static final String ACTION_PUSH_DELETE = StringDecryptor.decrypt("", "");
    /**
     * Static, so every receiver instance in the process shares it. It rises by one for each posted
     * notification and falls by one for each click or delete, never going below zero.
     */
    public static int unreadCount = 0;
    /**
     * Set at the start of onReceive. Call the instance methods only after that, because each of
     * them reads it.
     */
    public Context context;

    /**
     * On API 26 and later the builder comes from BuilderFactory with a channel id; older releases
     * have no channels and get a plain builder.
     */
    public static Notification.Builder createNotificationBuilder(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NoOp.noOp();
            return BuilderFactory.create(context, StringDecryptor.decrypt("", ""));
        } else {
            return new Notification.Builder(context);
        }
    }

    /**
     * For example, a count of 3 becomes 2, and a count of 0 stays at 0. The badge is set with a
     * freshly built notification that has no content of its own.
     */
    public final void updateBadge() {
        //未读数量递减
        if (unreadCount != 0) {
            unreadCount--;
        } else {
            unreadCount = 0;
        }
        BadgeHelper.setBadge(context, unreadCount, createNotificationBuilder(context).build());
    }

    /**
     * Builds an explicit intent to this class, so the broadcast returns to onReceive carrying the
     * given action.
     */
    public final Intent createIntent(String action) {
        Intent intent = new Intent();
        intent.setClass(context, MsgTimeReceiver.class);
        intent.setAction(action);
        return intent;
    }

    /**
     * Builds a one-item list with count 1 and an empty URL, so a click on this notification takes
     * the bringAppToFront path rather than opening a page.
     */
    public final void sendTestNotification() {
        List<MsgPushBean> list = new ArrayList<MsgPushBean>();
        MsgPushBean pushBean = new MsgPushBean();
        pushBean.setCount(1);
        pushBean.setFlag(StringDecryptor.decrypt("", ""));
        pushBean.setTitle(StringDecryptor.decrypt("", ""));
        pushBean.setUrl("");
        list.add(pushBean);

        showNotifications(list);
    }

    /**
     * 使用某个package的activity
     */
    public final void bringAppToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecryptor.decrypt("", ""));
        // Scans at most 20 running tasks, in the order the system returns them.
        List<ActivityManager.RunningTaskInfo> appTask = activityManager.getRunningTasks(20);

        for (int i = 0; i < appTask.size(); i++) {
            // The first task whose top activity belongs to this package wins, and the method
            // returns after handling it.
            if (context.getPackageName().equals(appTask.get(i).topActivity.getPackageName())) {
                Log.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + appTask.get(i).topActivity.getPackageName());
                activityManager.moveTaskToFront(appTask.get(i).id, ActivityManager.MOVE_TASK_WITH_HOME);

                String className = appTask.get(i).topActivity.getClassName();

                Intent intent = new Intent();
                intent.setAction(StringDecryptor.decrypt("", ""));
                intent.addCategory(StringDecryptor.decrypt("", ""));

                try {
                    // If the class cannot be loaded, the component stays unset and the intent is
                    // still started with only its action, category and flags.
                    intent.setComponent(new ComponentName(context, Class.forName(className)));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // REORDER_TO_FRONT brings an existing instance of that activity forward instead of
                // stacking a new one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                context.startActivity(intent);

                return;
            }
        }

        // No matching task was found, so the package's launch intent starts the app. NEW_TASK is
        // needed because a receiver's Context is not an activity.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }

    /**
     * 显示通知栏推送
     */
    public final void showNotifications(List<MsgPushBean> pushBeanList) {
        Resources res = context.getResources();

        for (MsgPushBean qMsg : pushBeanList) {
            // Each message gets its own notification. On API 26+ the channel is registered again
            // on every pass; re-registering updates its description, so the last message's title
            // is the one that stays.
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decrypt("", ""));
            Notification.Builder builder = createNotificationBuilder(context);
            if (Build.VERSION.SDK_INT >= 26) {
                NoOp.noOp();
                NotificationChannel notificationChannel = NotificationChannelFactory.create(StringDecryptor.decrypt("", ""), context.getResources().getString(R.string.app_name) + StringDecryptor.decrypt("", ""), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(qMsg.getTitle());
                notificationChannel.canBypassDnd();
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                notificationChannel.canShowBadge();
                // 震动
                notificationChannel.enableVibration(true);
                notificationChannel.setBypassDnd(true);

                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            // setNumber receives the size of the list, not the message count, so each notification
            // in a batch of 3 shows 3.
            builder
                    .setAutoCancel(true)//在通道上点击此通知后自动删除通知
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(qMsg.getFlag())
                    .setContentText(qMsg.getTitle())
                    .setTicker(qMsg.getTitle())
                    .setSmallIcon(LauncherIconProvider.INSTANCE.getLauncherIcon())
                    .setNumber(pushBeanList.size())
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setLargeIcon(BitmapFactory.decodeResource(res, LauncherIconProvider.INSTANCE.getLauncherIcon()));

            Notification notification = builder.build();

            // This assignment replaces every flag the builder set with auto-cancel alone.
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            // The badge is raised before the notification is posted, one step per message.
            unreadCount++;
            Logger2.info(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + unreadCount);
            BadgeHelper.setBadge(context, unreadCount, notification);

            Intent qPushClickIntent = createIntent(ACTION_PUSH_CLICK);
            qPushClickIntent.putExtra(StringDecryptor.decrypt("", ""), qMsg);
            // The message's list index is added to the truncated current time. For example, a
            // truncated time of 1000 and index 2 give 1002, so messages in one batch get different
            // ids.
            int requestCode = (int) System.currentTimeMillis() + pushBeanList.indexOf(qMsg);
            Logger2.debug(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + requestCode);
            int flag = PendingIntent.FLAG_UPDATE_CURRENT;
            // On API 31 and later a PendingIntent must declare whether it is mutable, so
            // FLAG_IMMUTABLE is added there.
            if (Build.VERSION.SDK_INT >= 31) {
                flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent qPushClickPendingIntent = PendingIntent.getBroadcast(context, requestCode,
                    qPushClickIntent, flag);

            // This uses the same request code as the click intent but a different action. The two
            // intents are therefore not equal, and the two PendingIntents stay separate.
            Intent qPushDeleteIntent = createIntent(ACTION_PUSH_DELETE);
            PendingIntent qPushDeletePendingIntent = PendingIntent.getBroadcast(context, requestCode,
                    qPushDeleteIntent, flag);

            builder.setContentIntent(qPushClickPendingIntent);
            // The notification was already built above, so the builder setters alone would not
            // reach it; assigning the fields directly is what attaches the intents.
            notification.contentIntent = qPushClickPendingIntent;
            builder.setDeleteIntent(qPushDeletePendingIntent);
            notification.deleteIntent = qPushDeletePendingIntent;

            // Both branches post the notification. Batches larger than five add a 500 ms pause
            // after each post, which blocks onReceive; six messages, for example, take about 3 s.
            if (pushBeanList.size() <= 5) {
                mNotificationManager.notify(requestCode, notification);
            } else {
                mNotificationManager.notify(requestCode, notification);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run before any helper is called, since they all read this field.
        this.context = context;
        String action = intent.getAction();

        Logger2.verbose(StringDecryptor.decrypt("", ""), action);

        if (ACTION_PUSH_TEST.equals(action)) {
            sendTestNotification();
        } else if (ACTION_PUSH_CLICK.equals(action)) {
            // The badge is lowered before routing, whether or not the extra holds a message.
            updateBadge();
            MsgPushBean pushBean = (MsgPushBean) intent.getSerializableExtra(StringDecryptor.decrypt("", ""));
            if (pushBean != null) {
                Logger2.info(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + PrineNexApp.getAppInstance().foregroundState);
                // A message with no URL only brings the app forward. A message with a URL opens
                // that page, directly when foregroundState is 1.
                if (TextUtils.isEmpty(pushBean.getUrl())) {
                    bringAppToFront(context);
                } else {
                    if (PrineNexApp.getAppInstance().foregroundState == 1) {
                        PageIntentHelper.companion.getInstance()
                                .showInternal(PrineNexApp.getAppInstance(), true, pushBean.getUrl(), pushBean.getFlag(), null);
                    } else {
                        bringAppToFront(context);
                        try {
                            // The page opens only 500 ms after the task is moved to the front.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        PageIntentHelper.companion.getInstance()
                                .showInternal(PrineNexApp.getAppInstance(), true, pushBean.getUrl(), pushBean.getFlag(), null);
                    }
                }
            }
        } else if (ACTION_PUSH_DELETE.equals(action)) {
            // A delete changes nothing but the badge count.
            updateBadge();
        }
    }
}
