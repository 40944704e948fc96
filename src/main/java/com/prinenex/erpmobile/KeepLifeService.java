/*
 * Foreground service that keeps NotificationPoller running while the app's task is gone. onCreate
 * posts an ongoing low-priority notification and starts polling. onStartCommand either asks the
 * poller to stop when idle or starts it again. When the task is swiped away, an alarm re-sends a
 * start intent to this service two seconds later, carrying a boolean extra. START_STICKY makes the
 * system recreate the service after it is killed.
 */
package com.prinenex.erpmobile;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import unnamed.NoOp;
import unnamed.NotificationChannelFactory;
import unnamed.NotificationPoller;
import unnamed.StringDecryptor;

/**
 * 保活前台服务，保持轮询不被系统杀死。
 */
public class KeepLifeService extends Service {
    public static final String channelId = StringDecryptor.decrypt("", "");
    /**
     * A fixed ID, so every startForeground call in this class refers to the same notification.
     */
    public static final int notificationId = 10086;

    @Override
    public void onCreate() {
        super.onCreate();
        // buildNotification registers the channel first on API 26+, so startForeground gets a
        // notification whose channel exists.
        startForeground(notificationId, buildNotification());
        NotificationPoller.companion.getInstance().startPolling();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as delivered on a sticky restart, makes both checks false and falls
        // through to startPolling.
        boolean restartFromTaskRemoved = intent != null && intent.getBooleanExtra(StringDecryptor.decrypt("", ""), false);
        // 外部请求停止轮询
        if (intent != null && intent.getBooleanExtra(StringDecryptor.decrypt("", ""), false)) {
            NotificationPoller.companion.getInstance().stopPollingIfIdle();
        } else if (!restartFromTaskRemoved) {
            NotificationPoller.companion.getInstance().startPolling();
        }
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // 任务被滑掉时定时自拉起，尽量保证轮询存活
        scheduleRestart();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        // The poller stops only if idle, so destroying the service does not cut off work it
        // reports as active.
        NotificationPoller.companion.getInstance().stopPollingIfIdle();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final Notification buildNotification() {
        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores channelId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NoOp.noOp();
            NotificationChannel channel = NotificationChannelFactory.create(
                channelId,
                StringDecryptor.decrypt("", ""),
                NotificationManager.IMPORTANCE_LOW
            );
            channel.setDescription(StringDecryptor.decrypt("", ""));
            channel.setShowBadge(false);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }

        // setOngoing keeps the user from swiping away the notification while the service is in the
        // foreground.
        return new NotificationCompat.Builder(this, channelId)
            .setContentTitle(StringDecryptor.decrypt("", ""))
            .setContentText(StringDecryptor.decrypt("", ""))
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .build();
    }

    public final void scheduleRestart() {
        AlarmManager am = (AlarmManager) getSystemService(StringDecryptor.decrypt("", ""));
        Intent restartIntent = new Intent(this, KeepLifeService.class);
        restartIntent.putExtra(StringDecryptor.decrypt("", ""), true);
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated task removals reuse one
        // PendingIntent and replace its extras. FLAG_IMMUTABLE is required on API 31+.
        PendingIntent pi = PendingIntent.getService(this, 0, restartIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Wall-clock time plus 2000 ms, so a removal at 1,000,000 ms fires at 1,002,000 ms; this
        // matches the RTC_WAKEUP time base.
        long triggerAt = System.currentTimeMillis() + 2000;
        if (am != null) {
            // From API 19 set is inexact, so the restart may come later than two seconds.
            am.set(AlarmManager.RTC_WAKEUP, triggerAt, pi);
        }
    }
}
