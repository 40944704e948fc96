/*
 * Keeps an app badge count of notifications on the server-notification channel and updates it as
 * the system reports notifications posted and removed. One second after creation, a scan of the
 * active notifications sets activeCount. After that, each post or removal from the matching
 * package moves the count by one. Every update passes the current count and a notification to
 * BadgeHelper.setBadge.
 */
package com.prinenex.erpmobile.components.service;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.annotation.RequiresApi;

import unnamed.AppWebState;
import unnamed.BadgeHelper;
import unnamed.Logger2;
import unnamed.StringDecryptor;

public class MyNotificationListenerService extends NotificationListenerService {

    public Context appContext;

    public String logTag = StringDecryptor.decrypt("", "");

    /**
     * Running count of matching notifications: the delayed scan replaces it, and post and removal
     * events then adjust it by one.
     */
    public int activeCount = 0;

    public static Context getServiceContext(MyNotificationListenerService instance) {
        return instance.appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.appContext = this;

        // A Handler built with no Looper argument uses the calling thread's looper, here the
        // thread running onCreate, so the scan runs there after 1000 ms.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void run() {
                StatusBarNotification[] notes = getActiveNotifications();
                int allSize = notes.length;

                if (notes.length > 0) {
                    // Resetting before the loop means the scan replaces any count gathered so far
                    // rather than adding to it; for example, three active notifications with two
                    // on the server channel give 2.
                    activeCount = 0;

                    for (int i = 0; i < notes.length; i++) {
                        if (notes[i].getNotification().getChannelId().equals(AppWebState.CHANNEL_SERVER_NOTIFICATION)) {
                            activeCount++;
                        }
                    }
                    Logger2.log(logTag, StringDecryptor.decrypt("", "") + allSize);
                    // The last entry in the active list supplies the notification passed along
                    // with the count.
                    BadgeHelper.setBadge(getServiceContext(MyNotificationListenerService.this), activeCount, notes[allSize - 1].getNotification());
                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onNotificationPosted(StatusBarNotification sbn) {
        Logger2.log(logTag, StringDecryptor.decrypt("", ""));
        Logger2.log(logTag, StringDecryptor.decrypt("", "") + this.getActiveNotifications().length);
        // Notifications from other packages return here, so they change neither the count nor the
        // badge.
        if (!sbn.getPackageName().equals(StringDecryptor.decrypt("", "")))
            return;

        if (sbn.getNotification().getChannelId().equals(AppWebState.CHANNEL_SERVER_NOTIFICATION)) {
            this.activeCount++;
        }
        Logger2.log(logTag, StringDecryptor.decrypt("", "") + this.activeCount);

        BadgeHelper.setBadge(this, this.activeCount, sbn.getNotification());
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Logger2.log(logTag, StringDecryptor.decrypt("", ""));
        Logger2.log(logTag, StringDecryptor.decrypt("", "") + this.getActiveNotifications().length);
        if (!sbn.getPackageName().equals(StringDecryptor.decrypt("", "")))
            return;

        // Removal mirrors posting: only server-channel notifications lower the count, so a post
        // and its removal cancel out.
        if (sbn.getNotification().getChannelId().equals(AppWebState.CHANNEL_SERVER_NOTIFICATION)) {
            this.activeCount--;
        }
        Logger2.log(logTag, StringDecryptor.decrypt("", "") + this.activeCount);

        BadgeHelper.setBadge(this, this.activeCount, sbn.getNotification());
    }
}
