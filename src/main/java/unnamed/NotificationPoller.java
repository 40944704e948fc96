/*
 * Polls a server every 15 seconds for reminder messages and posts each one as a system
 * notification that opens BlankActivity. One shared instance is built lazily; its constructor only
 * creates the Timer and TimerTask, and startPolling schedules them. The timer and task live in
 * static fields, so stopTimer and stopPollingIfIdle cancel them and null both fields, and the next
 * start builds fresh ones. Each timer tick runs fetchNotifications on the timer thread, which
 * checks the network, posts the session, parses the reply with Gson and hands any non-empty data
 * list to showNotifications.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.erpmobile.entity.ZBNotification;
import com.prinenex.erpmobile.ui.activity.BlankActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.google.gson.Gson;

/**
 * 消息通知
 * 1 定时器  开启消息通知轮询
 * 15 秒执行一次
 * 2 发送推送通知
 * 3 打开app，进入通知
 */

public final class NotificationPoller {
    @NonNull
    public static final String logTag = StringDecoder.decode("", "");
    @NonNull
    public static final Companion companion = new Companion();
    @NonNull
    public static final Context appContext;
    @NonNull
    public static final Lazy<NotificationPoller> instance;
    @Nullable
    public static Timer timer;
    @Nullable
    public static TimerTask timerTask;
    
    static {
        // The application object must already exist when this class is first loaded, since every
        // notification and intent below is built from this context.
        PrineNexApp appInstance = 
        PrineNexApp.getAppInstance();
        appContext = appInstance;
        // SYNCHRONIZED mode runs createInstance at most once, on the first thread that reads the
        // value; other threads wait for that result.
        instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> createInstance());
    }
    
    public NotificationPoller() {
        initTimer();
    }
    
    public static final Lazy getInstance() {
        return instance;
    }

    public static final void triggerFetch(NotificationPoller poller) {
        poller.fetchNotifications();
    }

    public static final NotificationPoller createInstance() {
        return new NotificationPoller();
    }
    
    public final void fetchNotifications() {
        Context appContext2 = appContext;
        if (!DeviceInfo.isNetworkConnected(appContext2)) {
            Logger2.error(logTag, StringDecoder.decode("", ""));
            return;
        }
        // The request body is hand-built JSON carrying the stored session string and the fixed
        // model "home".
        String apply = ContractContentReader.getInstance(appContext2)
                .post(appContext2, ApiConfig.getHost() + ApiConfig.REMIND_URL,
                "{session:\"" + PrefUtils.getString(StringDecoder.decode("", ""), "") + "\",model:\"home\"}");
        // Replies shorter than four characters skip the prefix check and go straight to parsing.
        if (apply != null && apply.length() >= 4) {
            String substring = apply.substring(0, 4);
            if (substring.equals(StringDecoder.decode("", ""))) {
                Logger2.error(logTag, "" + apply);
                return;
            }
        }
        // A null or unparseable reply makes Gson yield null or throw, and either failure lands in
        // the catch below. Any exception from showNotifications, such as a null list URL, is
        // reported there too.
        try {
            Object parsed = new Gson().fromJson(apply, ZBNotification.class);
            ZBNotification zBNotification = (ZBNotification) parsed;
            Logger2.info(logTag, "" + apply);
            if (zBNotification.getDatas() != null && zBNotification.getDatas().size() > 0) {
                showNotifications(zBNotification);
            }
        } catch (Exception e) {
            String message = StringDecoder.decode("", "");
            ErrorReporter.INSTANCE.report(message, e);
        }
    }
    
    /**
     * Only creates objects and schedules nothing; it returns early if a timer already exists.
     */
    public final void initTimer() {
        if (timer != null) {
            return;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override 
            public void run() {
                NotificationPoller.triggerFetch(NotificationPoller.this);
            }
        };
    }
    
    /**
     * Builds and posts one notification per data item, giving each its own id and tap intent.
     */
    public final void showNotifications(ZBNotification zBNotification) {
        EventTracker.Companion.get(StringDecoder.decode("", ""))
                .record(StringDecoder.decode("", ""));
        List<ZBNotification.DatasBean> datas = zBNotification.getDatas();
        Iterator<ZBNotification.DatasBean> it = datas.iterator();
        while (it.hasNext()) {
            ZBNotification.DatasBean next = it.next();
            Context context = appContext;
            Object systemService = context.getSystemService(StringDecoder.decode("", ""));
            NotificationManager notificationManager = (NotificationManager) systemService;
            NotificationCompat.Builder contentText = 
            new NotificationCompat.Builder(context, AppWebState.CHANNEL_SERVER_NOTIFICATION).setAutoCancel(true).setContentTitle(context.getResources().getString(R.string.app_name)).setContentText(next.getName() + "" + next.getFirstmsg());

            LauncherIconProvider instance = LauncherIconProvider.INSTANCE;
            NotificationCompat.Builder largeIcon = contentText.setSmallIcon(instance.getLauncherIcon()).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), instance.getLauncherIcon()));
            if (Build.VERSION.SDK_INT >= 26) {
                NoOp.noOp();
                NotificationChannel channel = NotificationChannelFactory.create(StringDecoder.decode("", ""), AppWebState.CHANNEL_SERVER_NOTIFICATION, 3);
                channel.enableLights(true);
                channel.setLightColor(-16711936);
                channel.setShowBadge(true);
                // Runs for every item; registering a channel whose id already exists does not
                // create a duplicate.
                notificationManager.createNotificationChannel(channel);
                largeIcon.setChannelId(StringDecoder.decode("", ""));
            }
            largeIcon.setDefaults(-1);
            Notification build = largeIcon.build();
            Context context3 = appContext;
            Intent intent = new Intent();
            intent.setFlags(268435456);
            intent.setClass(context3, BlankActivity.class);
            String str = StringDecoder.decode("", "");
            String listurl = next.getListurl();
            // The list URL has a decoded substring removed and gets the "sysa/" prefix before it
            // is passed to the activity.
            intent.putExtra(str, "sysa/" + listurl.replace(StringDecoder.decode("", ""), ""));
            intent.putExtra(StringDecoder.decode("", ""), true);
            // The clock value is cut to an int and used both as the notification id and as the
            // PendingIntent request code. Each notification therefore gets its own tap intent
            // rather than replacing an earlier one.
            int currentTimeMillis = (int) System.currentTimeMillis();
            Log.d(StringDecoder.decode("", ""), "uniqueIdentification:" + currentTimeMillis);
            build.contentIntent = PendingIntent.getActivity(context3, currentTimeMillis, intent, 201326592);
            // Lists longer than five items pause 700 ms after each post, so eight items block the
            // timer thread for about 5.6 s. Timer runs ticks one after another, so the next fetch
            // waits until the loop ends.
            if (datas.size() <= 5) {
                notificationManager.notify(currentTimeMillis, build);
            } else {
                notificationManager.notify(currentTimeMillis, build);
                try {
                    Thread.sleep(700L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The shared badge count grows by one for every posted notification and carries over
            // from earlier ticks.
            int appIconBadgeCounts = BadgeHelper.badgeCount += 1;
            BadgeHelper.setBadge(appContext, appIconBadgeCounts, build);
        }
    }

    public final void startPolling() {
        int appVersionCode = AppVersion.INSTANCE.getVersionCode();
        // Returns without scheduling when the version code is 0, or when the stored preference is
        // non-empty and the version code is at least 3217001.
        if (appVersionCode == 0 || (!TextUtils.isEmpty(PrefUtils.getString(StringDecoder.decode("", ""), "")) && appVersionCode >= 3217001)) {
            return;
        }
        // A cancelled Timer or TimerTask cannot be scheduled again, so the old pair is always
        // dropped and rebuilt. Calling startPolling twice therefore restarts polling instead of
        // throwing.
        stopTimer();
        if (timer == null) {
            initTimer();
        }
        Timer timer2 = timer;
        if (timer2 != null) {
            // A delay of 0 fetches at once, then every 15000 ms.
            timer2.schedule(timerTask, 0L, 15000L);
        }
    }
    
    public final void stopTimer() {
        if (timer != null) {
            Timer timer2 = timer;
            if (timer2 != null) {
                timer2.cancel();
            }
            TimerTask timerTask2 = timerTask;
            if (timerTask2 != null) {
                timerTask2.cancel();
            }
            timer = null;
            timerTask = null;
        }
    }
    
    /**
     * Uses the same guard as startPolling, so when startPolling would not schedule, this method
     * leaves the timer untouched.
     */
    public final void stopPollingIfIdle() {
        int appVersionCode = AppVersion.INSTANCE.getVersionCode();
        if (appVersionCode == 0 || (!TextUtils.isEmpty(PrefUtils.getString(StringDecoder.decode("", ""), "")) && appVersionCode >= 3217001)) {
            return;
        }
        Timer timer2 = timer;
        if (timer2 != null) {
            timer2.cancel();
        }
        TimerTask timerTask2 = timerTask;
        if (timerTask2 != null) {
            timerTask2.cancel();
        }
        timer = null;
        timerTask = null;
    }
    
    public static final class Companion {
        
        public Companion() {
        }
        
        @NonNull
        public final NotificationPoller getInstance() {
            // Reading the lazy value builds the single instance on first use.
            return 
            ((NotificationPoller) NotificationPoller.getInstance().getValue());
        }
    }
}
