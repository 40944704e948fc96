/*
 * Long-running service that sends a timestamped broadcast on a timer while it runs in the
 * foreground. On Android O and later, onCreate creates a notification channel and calls
 * startForeground with a minimal notification. Each start binds AssistService, but only the first
 * start schedules the heartbeat, at a period chosen from the network status. When the binding
 * connects, both services go foreground under one id and notification, then AssistService leaves
 * the foreground with removal and the connection is released. onDestroy cancels the timer and its
 * task and leaves the foreground.
 */
package com.prinenex.erpmobile.components.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.prinenex.erpmobile.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.DeviceInfo;
import unnamed.NotificationChannelFactory;
import unnamed.NoOp;
import unnamed.StringDecryptor;

public class PushMsgService extends Service {

	public static final String TAG = "PushMsgService";

	/**
	 * Process id, reused as the notification id when both services go foreground in
	 * PushConnection.
	 */
	public final int pid = android.os.Process.myPid();
	public final String channelId = StringDecryptor.decrypt("", "");
	public final int notifyId = 2;

	public PushConnection assistConnection;
	public boolean running = true;// 运行状态

	public Timer timer = new Timer();// 心跳定时器
    public TimerTask timerTask = null;
	/**
	 * Only the first onStartCommand schedules the heartbeat, because Timer rejects a TimerTask
	 * that has already been scheduled.
	 */
	public int startCount = 0;// 启动计数器

	public PushMsgService() {}

	public static int getPid(PushMsgService instance) {
		return instance.pid;
	}

    public static PushConnection getAssistConnection(PushMsgService instance) {
        return instance.assistConnection;
    }

    public static void setAssistConnection(PushMsgService instance, PushConnection assistConnection) {
        instance.assistConnection = assistConnection;
    }

    public static Notification createNotification(PushMsgService instance) {
        return instance.buildNotification();
    }

    public static void tick(PushMsgService instance) {
        instance.sendHeartbeat();
    }

    /**
     * Tapping the notification opens MainActivity; assigning FLAG_AUTO_CANCEL replaces any flags
     * the builder set rather than adding to them.
     */
    public final Notification buildNotification() {
		Intent startIntent = new Intent(this, MainActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new NotificationCompat.Builder(this, "")
				.setContentTitle(StringDecryptor.decrypt("", ""))
				.setContentText(StringDecryptor.decrypt("", ""))
				.setTicker(StringDecryptor.decrypt("", ""))
                .setPriority(Notification.PRIORITY_MAX)
				.setWhen(System.currentTimeMillis())
				.setDefaults(Notification.DEFAULT_ALL)
				.setContentIntent(pendingIntent)
				.build();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		return notification;
	}

	/**
	 * Maps DeviceInfo's network status code to a period: 0 gives 60 s, 1 gives 90 s, 2 gives 30 s,
	 * and any other code keeps the 60 s default.
	 */
	public final long getPollInterval() {
		long pollInterval = 60 * 1000L;
		switch (DeviceInfo.getNetworkStatus(this)) {
			case 0:
				pollInterval = 60 * 1000L;
				break;
			case 1:
				pollInterval = 90 * 1000L;
				break;
			case 2:
				pollInterval = 30 * 1000L;
				break;
			default:
				break;
		}
		return pollInterval;
	}

	/**
	 * Sends an explicit broadcast to one fixed component, carrying the current time in
	 * milliseconds as a string extra.
	 */
	public final void sendHeartbeat() {

		long now = System.currentTimeMillis();
		Intent intent = new Intent();
		intent.setAction(StringDecryptor.decrypt("", ""));
		intent.setComponent(new ComponentName(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
		intent.putExtra(StringDecryptor.decrypt("", ""), now + "");
		sendBroadcast(intent);
	}

	/**
	 * Reuses a connection that is still pending; PushConnection clears the field after unbinding,
	 * so a later start creates a fresh one.
	 */
	public final void bindAssistService() {
		// 建立连接
		if (assistConnection == null)
			assistConnection = new PushConnection();
		Intent assistIntent = new Intent(this, AssistService.class);
		bindService(assistIntent, assistConnection, Context.BIND_AUTO_CREATE);
	}

    /**
     * The period is read once at scheduling, so later network changes leave this timer's rate
     * unchanged.
     */
    public final void scheduleHeartbeat() {
        if (null == timerTask) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    tick(PushMsgService.this);
                }
            };
        }
        if (null != timer ) {
            // Zero delay: the first heartbeat fires at once, then repeats every poll interval.
            timer.schedule(timerTask, 0, getPollInterval());
        }
    }

	@Override
	public void onCreate() {
		super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecryptor.decrypt("", ""));
            NoOp.noOp();
            NotificationChannel channel = NotificationChannelFactory.create(channelId,
                    StringDecryptor.decrypt("", ""), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);

            Notification build = new NotificationCompat.Builder(this, channelId).build();
            startForeground(notifyId, build);
        }
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		running = false;
        // A cancelled Timer discards its scheduled tasks and cannot schedule again, so this
        // instance cannot restart the heartbeat.
        if (timer != null) {
            timer.cancel();
            if (null != timerTask) {
                timerTask.cancel();
                timerTask = null;
            }
        }

		stopForeground(true);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		++startCount;

		if (startCount == 1) 
			scheduleHeartbeat();
		bindAssistService();

		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onStartCommand again, possibly with a null intent.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * The cast to AssistBinder holds because this connection is only used to bind AssistService.
	 */
	public class PushConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Service innerService = ((AssistService.AssistBinder) service).getService();

			// Both services go foreground with the same id and notification; AssistService's
			// stopForeground(true) then removes the notification posted under that id, while
			// PushMsgService never calls stopForeground here and stays in the foreground.
			startForeground(getPid(PushMsgService.this), createNotification(PushMsgService.this));
			innerService.startForeground(getPid(PushMsgService.this), createNotification(PushMsgService.this));
			innerService.stopForeground(true);
			// Unbinds right after the handoff and clears the field, so the next start binds again
			// with a new connection.
			unbindService(getAssistConnection(PushMsgService.this));
            setAssistConnection(PushMsgService.this, null);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	}
}
