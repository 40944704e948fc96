/*
 * Runs as a background Android service on a 15-second timer that takes turns between two jobs:
 * polling the reminder endpoint and showing notifications, and uploading buffered location points.
 * The location client delivers fixes to LocationReceiver. saveLocation filters them by distance
 * and speed and appends them to GPSData.txt. getGpsData moves that data into GPSDataSend.txt and
 * flattens it for uploadGpsData, which deletes the send file only after a success reply. Each
 * tick, loadOpenState turns tracking on or off from OpenServiceGPS.txt, and loadConfig supplies
 * session and URLs from ServiceMangeParam.txt. Most state is static and reached through the static
 * instance that onCreate sets, so the static helpers that use instance need the service to exist
 * first.
 */
package com.prinenex.erpmobile.components.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import b2.p_2;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.erpmobile.components.broadcast.NotifyClickReceiver;
import com.prinenex.erpmobile.entity.ZBNotification;

import h7.d_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import l5.Logger;
import l5.NetworkUtil;

import pc.AppStrings;

import rc.AppUtil;

import u4.TrackingManager;

import vb.BadgeUtil;
import unnamed.HttpClient;
import vb.NotifyIcon;
import vb.OreoNotificationBuilder;

import w4.PrefUtil;

/**
 * 轮询消息通知 Service
 */
public class PollingService extends Service {
    /**
     * Action put on every intent built by startService and stopService.
     */
    public static final String ACTION_TIMER = "com.prinenex.plus.TimerService";
    // 提醒开关配置文件
    public static final String TOOLMSG_OPEN_FILE = "info_config_toolmsgOpen.txt";
    // 当前GPS定位点文件
    public static final String CURR_GPS_LINE_FILE = "CurrGPSLine.txt";
    // 定义静态变量
    public static int runCount = 0;
    /**
     * Number of reminder checks still to skip; checkRemind uses up one per call and sets it to 1
     * when not on WiFi.
     */
    public static int sessionCheckBackoff = 0;
    public static String tag = "PollingService";

    // 收集到的点位
    public static ArrayList<BDLocation> locations = new ArrayList<BDLocation>();
    /**
     * Values for gpsStatus: setGpsStatus writes GPS_STARTEND on start and 2 on stop, loadOpenState
     * writes GPS_READY, and the initial -1 makes onLocationReceived ignore all fixes.
     */
    private static final int GPS_READY = 0;
    private static final int GPS_STARTEND = 1;
    /**
     * Captured once, when the class loads, from the application; the notification and
     * foreground-check code use it.
     */
    public static Context appContext = PrineNexApp.getAppContext();
    /**
     * Set in onCreate; static helpers, the location callback and file writes go through it, so
     * they need a created service.
     */
    public static PollingService instance;
    /**
     * Sent in the JSON body of both the reminder and the upload requests; loadConfig and
     * refreshSession fill it from preferences.
     */
    public String session = "";
    public String remindUrl = "";
    public String userId = "";
    public String gpsUrl = "";
    public String serverPath = "";
    public static LocationClient locationClient = null;
    public String remindPath = "";
    /**
     * "1" means tracking is on; only then does onLocationReceived save points and uploadGpsData
     * send them.
     */
    public static String gpsOpenState = "0";
    /**
     * Upload calls left to skip after a failed upload; uploadGpsData counts it down.
     */
    public static int gpsSendBackoff = 0;
    /**
     * 1 once the "no GPS" toast has been shown; a valid fix resets it, so the toast appears at
     * most once per stretch without fixes.
     */
    public static int noGpsDataWarned = 0;
    /**
     * Set to 1 while an upload is running so a second call returns at once instead of sending the
     * same batch again.
     */
    public static int sending = 0;
    public static double lastLatitude = 0;
    public static double lastLongitude = 0;
    /**
     * Location type of the last accepted fix; 0 means none has been accepted yet.
     */
    public static int lastLocType = 0;
    /**
     * Caches isDebuggable: -1 not yet checked, 1 debuggable, 0 not.
     */
    public static int debuggable = -1;
    /**
     * Static, so one timer serves the whole process; startTimer does nothing while it is non-null,
     * and onDestroy cancels it and clears it.
     */
    public static Timer timer = null;
    public PowerManager.WakeLock wakeLock = null;
    /**
     * Built on first use by showForegroundNotification and then reused for every foreground start.
     */
    public static Notification locationNotification;
    /**
     * Written into OpenServiceGPS.txt as its second field by saveServiceGps.
     */
    public int serviceMode = 0;
    /**
     * Makes the first timer tick run a reminder check in addition to its normal job.
     */
    public boolean firstStart = false;
    /**
     * Raised on every timer run and set back to 0 only after a tick finishes.
     */
    public static int timeoutCount = 0;
    /**
     * When true, the next refreshSession rereads the session from preferences and clears the flag.
     */
    public static boolean sessionDirty;

    // GPSData.txt 每行格式：地址|纬度|经度|时间|状态|定位类型
    public static int gpsStatus = -1;

    public String serviceIdParam="serviceid";
    public String serviceNameParam="servicename";

    /**
     * GPS_STARTEND clears the current line file, marks tracking on and starts locating. Any other
     * value takes the stop branch, which calls locationClient directly, so a client must exist at
     * that point.
     */
    public static void setGpsStatus(Context ctx, int start) {
        if (start == GPS_STARTEND) {
            AppUtil.writeLog(ctx, "执行setGpsStatus函数,GPS起始定");
            try {
                // A failed delete is only logged; tracking still starts, and new points are
                // appended to whatever was left.
                AppUtil.deleteFile(ctx, CURR_GPS_LINE_FILE);
            } catch (Exception ex) {
                AppUtil.writeLog(ctx, "执行setGpsStatus函数,删除CurrGPSLine.txt" + ex.getMessage());
            }
            gpsOpenState = "1";
            // The foreground notification is attached before locating starts; with a null client
            // it is only built.
            showForegroundNotification(locationClient); // 显示前台通知
            startLocation();// 启动GPS
            // saveLocation writes this status (1) into the status field of each GPSData.txt line.
            gpsStatus = GPS_STARTEND;
        } else {
            AppUtil.writeLog(ctx, "执行setGpsStatus函数,GPS截止定位");
            locationClient.disableLocInForeground(true);
            locationClient.stop();// 关闭GPS
            gpsOpenState = "0";
            gpsStatus = 2;
            // 重置变量
            lastLatitude = 0;
            lastLongitude = 0;
        }
    }

    /**
     * 启动GPS定位
     */
    public static void startLocation() {
        // 初始化状态
        TrackingManager.getInstance().resetState();
        // State is reset before the client starts so the first fixes of the new run are judged
        // from scratch.
        locationClient.start();
    }


    public void saveServiceGps(String param) {
        FileOutputStream outStream = null;
        try {
            outStream = instance.openFileOutput("OpenServiceGPS.txt", MODE_PRIVATE);
            outStream.write((gpsOpenState + "~#@" + serviceMode + "~#@" + param).getBytes());
            outStream.close();
        } catch (FileNotFoundException e) {
            AppUtil.writeLog(instance, "saveOpenServiceGPS异常1," + e.getMessage());
        } catch (IOException e) {
            AppUtil.writeLog(instance, "saveOpenServiceGPS异常2," + e.getMessage());
        }
    }

    /**
     * Each call reaches onStartCommand; a repeat does not schedule a second timer, because
     * startTimer returns while one exists.
     */
    public static void startService(Context context) {
        Intent mIntent = new Intent(context, PollingService.class);
        // 设置Action
        mIntent.setAction(ACTION_TIMER);
        context.startService(mIntent);
    }

    public static void stopService(Context context) {
        // Cleared before the stop request; onDestroy then cancels the timer and stops the location
        // client.
        running = false;
        Intent mIntent = new Intent(context, PollingService.class);
        // 设置Action
        mIntent.setAction(ACTION_TIMER);
        context.stopService(mIntent);
        Log.d(tag, "停止正在运行的PollingService");
    }

    public static void showToast(final Context context, final String message) {
        // The toast is posted to the main looper because callers such as the timer thread have no
        // looper of their own.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 获取当前定位点
     *
     * @param context
     * @return
     */
    public static String readCurrLine(Context context) {

        // Returns "" when the file is absent or cannot be read; read errors are only logged.
        String currLine = "";
        File file = new File(context.getFilesDir().getPath() + "/" + CURR_GPS_LINE_FILE);
        if (file.exists()) {
            try {
                currLine = readFile(CURR_GPS_LINE_FILE, context);
            } catch (IOException e1) {
                AppUtil.writeLog(context, "执行GetCurrLineText: 读取" + CURR_GPS_LINE_FILE + "失败," + e1.getMessage());
            }
        }
        return currLine;
    }


    /**
     * GPSDataSend.txt holds the batch being uploaded, and GPSData.txt collects new points. With
     * action 1, new points are appended to the pending batch first. Any other action
     * (uploadGpsData passes 0) leaves GPSData.txt alone while a send file exists, so new points
     * wait until the batch is uploaded and deleted. Returns "" when there is nothing to send.
     */
    public static String getGpsData(Context context, int action) {
        String gpsData = "";
        String sentGpsData = "";
        // action=1时，用于更新GPSData和GPSDataSend文件
        if (action == 1) {
            File newGpsFile = new File(context.getFilesDir().getPath() + "/GPSData.txt");
            File oldGpsFile = new File(context.getFilesDir().getPath() + "/GPSDataSend.txt");
            if (newGpsFile.exists()) {// 新数据文件存在
                if (oldGpsFile.exists()) {// 旧数据文件存在
                    // 读出新文件并拼装
                    try {
                        gpsData = readFile("GPSData.txt", context);
                    } catch (IOException e1) {
                        AppUtil.writeLog(context, "执行GetGPSData[type=1]: 读GPSData.txt异常," + e1.getMessage());
                    }
                    try {
                        sentGpsData = readFile("GPSDataSend.txt", context);
                    } catch (IOException e1) {
                        AppUtil.writeLog(context, "执行GetGPSData[type=2]: 读GPSDataSend.txt异常," + e1.getMessage());
                    }
                    try {
                        FileOutputStream outStream = context.openFileOutput("GPSDataSend.txt", MODE_PRIVATE);
                        // The pending batch goes first and the new points after, so points stay
                        // oldest first.
                        String cdata = sentGpsData + gpsData;
                        outStream.write(cdata.getBytes());
                        outStream.close();
                        // GPSData.txt is deleted only after the merged write succeeds, so a failed
                        // write leaves the new points where they were.
                        AppUtil.deleteFile(context, "GPSData.txt");
                    } catch (Exception ex) {
                        AppUtil.writeLog(context, "执行GetGPSData[type=3]: 读GPSDataSend.txt异常," + ex.getMessage());
                    }
                } else {
                    newGpsFile.renameTo(oldGpsFile); // 更名
                }
            }
        }
        File file = new File(context.getFilesDir().getPath() + "/GPSDataSend.txt");
        // With no pending batch, the collected points become the batch by renaming GPSData.txt.
        if (!file.exists()) {
            File file1 = new File(context.getFilesDir().getPath() + "/GPSData.txt");
            if (!file1.exists()) {
                AppUtil.writeLog(context, "执行GetGPSData: GPSData.txt文件不存在");
                return "";
            } else {
                file1.renameTo(file);
            }
        }
        String data = "";
        try {
            data = readFile("GPSDataSend.txt", context);
        } catch (IOException e) {
            AppUtil.writeLog(context, "执行GetGPSData: 读取GPSDataSend.txt失败," + e.getMessage());
            return "";
        }
        // An empty send file is deleted, so the next call can promote GPSData.txt again.
        if (data.length() == 0) {
            AppUtil.writeLog(context, "执行GetGPSData: Data无数据");
            file.delete();
            return "";
        }

        // Lines end in "\n" as saveLocation writes them; String.split drops the trailing empty
        // piece, and empty lines in the middle are left as "".
        String[] lines = data.split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].length() > 0) {
                // Fields are address|latitude|longitude|time|status|locType. Each non-empty line
                // needs at least five; lines without the sixth get location type "0".
                String[] arrLine = lines[i].split("\\|");
                String ltype = "0";
                if (arrLine.length > 5)
                    ltype = arrLine[5];
                // 6:location type
                lines[i] = arrLine[0].replace(",", "").replace("|", "") +
                        "|" + arrLine[1] +
                        "|" + arrLine[2] +
                        "|" + arrLine[3] +
                        "|" + arrLine[4] +
                        "|" + ltype;
            }
        }
        // Commas were already removed from addresses, so in the result a comma only separates
        // points. Example: lines "A|1|2|t|1|61" and "B|3|4|t|1|161" become "[A|1|2|t|1|61,
        // B|3|4|t|1|161]" and then "A|1|2|t|1|61,B|3|4|t|1|161". Double quotes are stripped
        // because the string is placed inside a quoted JSON value.
        return Arrays.toString(lines).replace("\"", "").replace("[", "").replace("]", "").replace(", ", ",").trim();
    }


    /**
     * Uses the legacy per-type NetworkInfo lookup for WiFi.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiNetworkInfo.isConnected();
    }

    /**
     * 读出文件
     *
     * @param fileName 文件名
     */
    public static String readFile(String fileName, Context context) throws IOException {

        // Sizes the buffer from available() and fills it with a single read, then decodes it as
        // UTF-8. A missing file throws FileNotFoundException, which callers treat as absent.
        FileInputStream inStream = context.openFileInput(fileName);
        //用FilenputStream的available()方法先获得length
        byte[] bytes = new byte[inStream.available()];
        //将bytes的数据读入到数组中
        inStream.read(bytes);
        //立即关闭
        inStream.close();
        return new String(bytes, "UTF-8");
    }


    /**
     * 上传定位数据
     */
    public static void uploadGpsData(Context context, String session, String gpsUrl) {
        String Data;
        // The guards run in order: upload already running, backoff, tracking off or paused, no
        // network, no data. Every early return after sending is set puts it back to 0.
        if (sending == 1) {
            Logger.debug("【GPS.S】", "onSending=1,退出...");
            return;
        }
        // The timer calls this every other tick, so about every 30 s. A backoff of 1 skips one
        // call, so the next send comes about 60 s after the failure. A backoff of 6 skips six
        // calls, about 210 s.
        if (gpsSendBackoff > 0) {
            Logger.debug("【GPS.S】", "nextGpsSendTime=" + gpsSendBackoff + ",退出...");
            gpsSendBackoff--;
            return;
        }
        sending = 1;
        if (gpsOpenState.equals("0") || AppUtil.tempStopGps == 1) {
            Logger.debug("【GPS.S】", "mOpenGPS=0，退出...");
            AppUtil.writeLog(context, "【GPS.S】执行退出, mOpenGPS=" + gpsOpenState + ",TempStopGPSState=" + String.valueOf(AppUtil.tempStopGps) + ",退出.");
            sending = 0;
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(context)) {
            Logger.debug("【GPS.S】", "无网络，过程退出...");
            AppUtil.writeLog(context, "【GPS.S】执行退出，无网络.");
            sending = 0;
            return;
        }
        // Action 0: an existing pending batch is resent as is, and new points wait in GPSData.txt.
        Data = getGpsData(context, 0);
        if (Data.length() == 0) {
            Logger.debug("【GPS.S】", "数据为空，Data.length==0, 退出...");
            AppUtil.writeLog(context, "【GPS.S】数据为空，Data.length==0, 退出...");
            sending = 0;
            return;
        }
        // The body is a hand-built object literal with unquoted keys; the flattened points go in
        // as one string value.
        String jsonGpsData = "{session:\"" + session + "\",model:\"home\",datas:[{id:\"point\",val:\"" + Data +
                "\"}]}";
        String rspStr = HttpClient
                .getInstance(context)
                .post(context, gpsUrl, jsonGpsData);

        Logger.debug("【GPS.S】", "服务器反馈结果:" + rspStr);
        // Any reply containing "success" counts as success. Otherwise text after "fail:" up to the
        // next ";" is logged; for example "x fail:bad;y" logs "bad".
        if (rspStr.indexOf("success") == -1) { // 更新失败
            int nextSendTime = 1; // 跳过下一次上传
            if (rspStr.indexOf("fail:") > 0) {
                String _err = rspStr.split("fail:")[1].split(";")[0];
                Logger.debug("【GPS.S】", "上传数据服务器返回异常消息：" + _err);
                AppUtil.writeLog(context, "【GPS.S】上传数据过程异常" + _err);
            } else {
                Logger.debug("【GPS.S】", "上传数据过程异常：" + rspStr);
                AppUtil.writeLog(context, "【GPS.S】上传数据过程异常" + rspStr);
            }
            if (!isWifiConnected(context)) {
                // When not on WiFi, six upload calls are skipped instead of one.
                nextSendTime = 6; // 非WIFI状态下延长上传间隔
            }
            // 退回时，gpsSendBackoff赋值nextGpsSendTime
            gpsSendBackoff = nextSendTime;
        } else {
            try {
                Logger.debug("【GPS.S】", "定位数据上传成功： Data = " + Data);
                // The batch is deleted only on success; after a failure, GPSDataSend.txt stays and
                // the same batch is sent again once the backoff runs out.
                AppUtil.deleteFile(context, "GPSDataSend.txt");
            } catch (Exception ex) {
                Logger.debug("【GPS.S】", "上传数据成功，删除GPSDataSend.txt异常，" + ex.getMessage());
                AppUtil.writeLog(context, "【GPS.S】上传数据成功，删除GPSDataSend.txt异常，" + ex.getMessage());
            }
        }
        sending = 0;
    }

    /**
     * 创建Gps定位对象
     */
    public static void initLocationClient() {
        // Needs instance to be set, so it is called from onCreate and from loadOpenState. Fixes
        // come every 5000 ms in bd09ll coordinates with address text and go to LocationReceiver.
        // Kept points are cleared so filtering restarts. If setup fails, the error is logged and
        // locationClient may still hold the new, partly configured client.
        try {
            LocationClientOption locationClientOption = null;
            Context mContext = instance.getApplicationContext();
            locationClient = new LocationClient(mContext);
            // 注册监听函数
            locationClient.registerLocationListener(new LocationReceiver());
            locationClientOption = new LocationClientOption();
            // 设置locationClientOption对象
            // 设置定位模式为高精度
            locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            // 设置返回经纬度坐标类型：bd09ll 百度经纬度坐标
            locationClientOption.setCoorType("bd09ll");

            // 设置使用gps
            locationClientOption.setOpenGnss(true);

            // 禁用缓存，stop时不杀死定位进程
            locationClientOption.disableCache(true);
            // Per the option's name, stopping the client does not kill the location process.
            locationClientOption.setIgnoreKillProcess(true);

            // 不允许模拟GPS结果
            locationClientOption.setEnableSimulateGnss(false);

            // 设置扫描间隔，单位是毫秒
            locationClientOption.setScanSpan(5000);

            // 设置获取位置描述信息
            locationClientOption.setIsNeedAddress(true);
            // 设置使用新版本的地址描述库
            locationClientOption.setNeedNewVersionRgc(true);
            // The options take effect from here; the client is not started until startLocation.
            locationClient.setLocOption(locationClientOption); // 注册option
            instance.logDebug("GPS功能", "创建GPS对象成功");
            // 清空已收集的点位
            if (locations != null) {
                locations.clear();
            }
        } catch (Exception ex) {
            instance.logError("GPS功能", "创建GPS对象失败," + ex.getMessage());
        }
    }

    /**
     * 处理定位数据
     */
    public static class LocationReceiver extends BDAbstractLocationListener {
        /**
         * @param location 百度地图定义BDLocation 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Any exception, including I/O errors from saveLocation, is logged through instance so
            // the listener keeps receiving fixes.
            try {
                Logger.info("【GPS.P】", "PollingService:行驶轨迹定位中：" + "-----  (" + location.getLatitude() + "," + location.getLongitude() + ")");
                onLocationReceived(location);
            } catch (Exception ex) {
                instance.logError("GPS.P", "getPosition过程异常:" + ex.getMessage());
            }
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone and returns epoch milliseconds as a
     * decimal string; saveLocation applies it to each kept fix's time.
     */
    public static String dateToMillis(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(date.getTime());
    }

    /**
     * 定位数据处理
     *
     * @param location
     */
    @SuppressLint("SimpleDateFormat")
    public static void onLocationReceived(BDLocation location) throws IOException {
        int locType;
        // A temporary pause stops the client outright instead of just dropping this fix.
        if (AppUtil.tempStopGps == 1) {
            instance.logError("GPS.P", "TempStopGPSState=1，退出。");
            locationClient.stop();
            return;
        }
        // -1 means neither setGpsStatus nor loadOpenState has started tracking.
        if (gpsStatus == -1) {
            instance.logError("GPS.P", "GPSstatus=1，退出。");
            return;
        }
        locType = location.getLocType(); // 显示该点使用的定位依据
        if (locType == 61 //61：GPS定位结果
                || locType == 65 //65：定位缓存结果
                || locType == 66 //66：离线定位结果
                || locType == 68 //68：网络连接失败时，查找本地离线定位时对应的返回结果
                || locType == 161) //161：网络定位结果
        {
            // A valid fix clears the warning flag, so a later run of type 62 results shows the
            // toast again.
            noGpsDataWarned = 0;
            // When the type changes, that first fix is dropped and the new type is recorded, so
            // the next fix of the same type is kept. Example: types 61, 61, 161, 161 keep the
            // first, second and fourth fixes.
            if (lastLocType != 0) {
                if (lastLocType != locType) {
                    instance.logError("GPS.P", "loctype变化，退出，oldLoctype=" + String.valueOf(lastLocType) + ",loctype=" + String.valueOf(locType));
                    lastLocType = locType;
                    return;
                }
            }
            lastLocType = locType;
            //只有正式GPS上传才写入文件
            if (gpsOpenState.equals("1")) {
                saveLocation(location);
            }
        } else {
            //62：无法获取有效定位依据
            if (locType == 62 && noGpsDataWarned == 0) {
                showToast(instance, "无法获取GPS数据，请确定GPS功能是否开启...");
                noGpsDataWarned = 1;
            }
            instance.logError("GPS.P", "loctype无效，退出，loctype=" + String.valueOf(locType) + "{a=" + String.valueOf(location.getLatitude()) + ",g=" + String.valueOf(location.getLongitude()) + "}");
        }
    }

    /**
     * Reads FLAG_DEBUGGABLE once and caches the result; if the lookup fails, the app is treated as
     * not debuggable.
     */
    public static boolean isDebuggable(Context ctx) {
        if (debuggable == -1) {
            try {
                ApplicationInfo appinfo = ctx.getApplicationInfo();
                debuggable = ((appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) ? 1 : 0;
            } catch (Exception e) {
                debuggable = 0;
            }
        }
        return debuggable == 1;
    }


    /**
     * Looks only at the first entry of up to 20 running tasks and compares its top activity's
     * package with this app's.
     */
    public static boolean isAppForeground() {
        ActivityManager am = (ActivityManager) appContext.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(20); //选择20个认为现在已经跑起来的任务
        if (task != null && !task.isEmpty() && task.get(0).topActivity.getPackageName().equals(appContext.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 展示前台服务通知
     */
    public static void showForegroundNotification(LocationClient locationClient) {
        //显示前台服务通知,定位SDK内部会自动通过startForeground将后台服务进程设置为前台
        Intent gIntent = new Intent(instance.getApplicationContext(), NotifyClickReceiver.class);
        // The click intent is used only in the branch for versions before Android 8.0.
        gIntent.setAction(NotifyClickReceiver.ACTION_LOCATION_CLICK);
        // Built only once; later calls reuse the cached notification even if strings or the click
        // intent change.
        if (locationNotification == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                locationNotification = new OreoNotificationBuilder(instance.getApplicationContext())
                        .setTitleAndText(appContext.getString(R.string.str_location_notify),
                                appContext.getString(R.string.str_location_notify_desc) + "...")
                        .build();
            } else {
                Notification.Builder builder = new Notification.Builder(instance.getApplicationContext());
                // The request code comes from the current time cut to int.
                builder.setContentIntent(PendingIntent.getBroadcast(instance.getApplicationContext(), (int) System.currentTimeMillis(), gIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .setContentTitle(appContext.getString(R.string.str_location_notify))
                        //设置通知小ICON
                        .setSmallIcon(NotifyIcon.DEFAULT.getIconRes())
                        .setContentText(appContext.getString(R.string.str_location_notify_desc) + "...").setAutoCancel(true)
                        .setWhen(System.currentTimeMillis());
                locationNotification = builder.build();
            }
            // Applied to both builds, so every new notification uses the default sound.
            locationNotification.defaults = Notification.DEFAULT_SOUND;
        }
        // The client shows the notification under id 1001 while it locates in the foreground; with
        // a null client nothing is shown.
        if (locationClient != null) {
            //启动前台服务并显示通知
            locationClient.enableLocInForeground(1001, locationNotification);

        }
    }

    /**
     * 定位点的处理流程：
     * i.过滤与上一个点距离小于6m的点
     * ii.过滤速度大于100m/s的点
     * iii.过滤速度比上一段增加10m/s及以上的点
     * iv.保存点位并写入CurrGPSLine.txt和GPSData.txt
     *
     * @param location 定位对象
     */
    public static void saveLocation(BDLocation location) throws IOException {
        // The list keeps at most two points. The first fix is always kept. The second must be at
        // least 6 m from the first. After that, the oldest point is removed before each new one is
        // added, so the size stays at 2.
        long currTimeMillis = System.currentTimeMillis();
        double currX = location.getLatitude();
        double currY = location.getLongitude();
        int currLocType = location.getLocType();
        //避免在一个点多次上传
        int bdCount = locations.size();
        BDLocation lastLocation, lastLastLocation;
        if (bdCount > 0) {
            lastLocation = locations.get(bdCount - 1);//之前的一个点
            LatLng startLatLgn = new LatLng(currX, currY);//坐标转换
            LatLng endLatLgn = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());//坐标转换
            // Distance in metres from the last kept point.
            double dis = DistanceUtil.getDistance(startLatLgn, endLatLgn); //得到两点之间实际坐标直线距离，单位米
            //过滤小于6米的点
            if (dis < 6) {//小于6米，不定位,过滤
                instance.logDebug("GPS.P", "两点距离<6米，废弃, x=" + currX + ", y=" + currY + ", locType=" + currLocType);
                return;
            }
            if (bdCount >= 2) {
                lastLastLocation = locations.get(bdCount - 2);//之前的上2个点
                LatLng endLatLgn2 = new LatLng(lastLastLocation.getLatitude(), lastLastLocation.getLongitude());//坐标转换

                long t1 = Long.valueOf(dateToMillis(lastLastLocation.getTime()));
                long t2 = Long.valueOf(dateToMillis(lastLocation.getTime()));
                // Seconds from the last kept point's time to the current device time, cut to whole
                // seconds. With s = 0, dis / s is Infinity, so a fix less than a second after the
                // last kept point fails the 100 m/s check.
                long s = (currTimeMillis - t2) / 1000;
                long s1 = (t2 - t1) / 1000;
                double dis2 = DistanceUtil.getDistance(endLatLgn, endLatLgn2); //得到两点之间实际坐标直线距离，单位米
                double k0 = dis / s;
                // Example: the last two points are 100 m and 20 s apart, so k1 = 5 m/s. A new fix
                // 30 m away after 2 s gives k0 = 15, which is at least k1 + 10, so it is dropped.
                double k1 = dis2 / s1;
                if (k0 > 100) {
                    instance.logDebug("GPS.P", "速度激增, 废弃，x=" + currX + ", y=" + currY + ", v=" + k0 + ", locType=" + currLocType);
                    return;
                }
                if (k0 >= k1 + 10) {
                    instance.logDebug("GPS.P", "速度增量 36km/h，废弃, x=" + currX + ", y=" + currY + ", v=" + k0 + ", v2=" + k1 + ", locType=" + currLocType);
                    return;
                }
                // The oldest point goes only after all checks pass, so a rejected fix leaves the
                // list unchanged.
                locations.remove(0);
            }
        }
        locations.add(location);
        Logger.debug(tag, "bdLocations.size() == " + locations.size());
        // CurrGPSLine.txt gets one "lat,lng" line per kept point; readCurrLine returns the whole
        // file.
        String currentLine = currX + "," + currY + "\n"; // 当前点
        FileOutputStream outStream = null;
        try {
            // MODE_APPEND adds to the end, so points build up until the file is deleted.
            outStream = instance.openFileOutput(CURR_GPS_LINE_FILE, Context.MODE_APPEND);
            outStream.write(currentLine.getBytes());
            outStream.close();
            String addr = location.getAddrStr();
            // The time is the device's current time, not the fix's, and the status is gpsStatus at
            // the moment of writing. A null address is written as the text "null".
            String gpsLine = addr + "|" + currX + "|" + currY + "|" + instance.currentTime() + "|" + gpsStatus + "|" + currLocType + "\n";
            FileOutputStream outStream2 = instance.openFileOutput("GPSData.txt", Context.MODE_APPEND);
            outStream2.write(gpsLine.getBytes());
            outStream2.close();
            instance.logDebug("GPS.P", "写入GPSData.txt正常: x=" + currX + ", y=" + currY + ", addr=" + addr + ", locType=" + currLocType);
        } catch (IOException e) {
            // If the first write worked and the second failed, the point is in CurrGPSLine.txt but
            // will not be uploaded.
            instance.logError("GPS.P", "写入GPSData.txt文件异常: x=" + currX + ", y=" + currY + ", err=" + e.getMessage() + ", locType=" + currLocType);
        }
    }


    /**
     * Posts one notification per entry and runs on the caller's thread, which is the timer thread
     * in checkRemind. Every pass creates the same channel again and sets the badge to the total
     * number of entries.
     */
    public static void showNotifications(ZBNotification zbNotification) {
        List<ZBNotification.DatasBean> datas = zbNotification.getDatas();
        for (ZBNotification.DatasBean datasBean : datas) {
            NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            p_2.g_2 builder = new p_2.g_2(appContext, AppStrings.CHANNEL_NAME).D(true)
                    .P(appContext.getResources().getString(R.string.app_name)).O((datasBean.getName() + "：" + datasBean.getFirstmsg()))//显示内容
                    .t0(NotifyIcon.DEFAULT.getIconRes())//设置通知小ICON
                    //设置通知大图标
                    .c0(BitmapFactory.decodeResource(appContext.getResources(), NotifyIcon.DEFAULT.getIconRes()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // android8.0以上
                NotificationChannel channel = new NotificationChannel("2022", AppStrings.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(true); //开启指示灯
                channel.setLightColor(Color.GREEN);
                channel.setShowBadge(true);
                nm.createNotificationChannel(channel);
                builder.H("2022");
            }
            if (!isAppForeground()) { // 应用不在前台时
                builder.T(-1);
            }
            Notification notification = builder.h();
            Intent intent = new Intent();
            intent.setClass(appContext, NotifyClickReceiver.class);
            intent.setAction(NotifyClickReceiver.ACTION_MESSAGE_CLICK);//额外的数据对象用bundle传入
            intent.putExtra("datasBean", datasBean);
            // The current time cut to int serves as both the notification id and the broadcast
            // request code, so entries posted in different milliseconds get separate notifications
            // and click intents.
            int PushId = (int) System.currentTimeMillis();
            Log.d("ServiceManger", "uniqueIdentification:" + PushId);
            //broadcast 版本的PendingIntent
            PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, PushId, intent, PendingIntent.FLAG_IMMUTABLE);
            notification.contentIntent = pendingIntent;
            // With more than five entries, each post is followed by a 700 ms sleep, which also
            // keeps the time-based ids apart.
            if (datas.size() <= 5) {
                nm.notify(PushId, notification);
            } else {
                nm.notify(PushId, notification);
                try {
                    Thread.sleep(700);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            BadgeUtil.setBadgeCount(appContext, datas.size(), notification);
        }
    }

    /**
     * 获取当前时间
     *
     * @return yyyy-MM-dd HH:mm:ss
     */
    public final String currentTime() {
        // Formats device time in the default time zone; the result is written into GPSData.txt.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }

    /**
     * Does nothing while the static timer exists, so repeated start commands share one schedule.
     * Config and open state are loaded on the calling thread right after scheduling.
     */
    public void startTimer(final String regAt) {
        logDebug(tag, "调用OnServiceStart = {regAt:" + regAt + ", myTimer:" + (timer == null ? "null" : "object") + "}");
        if (timer != null)
            return;
        this.firstStart = true; // 第一次启动
        // 定时任务
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runCount++;
                timeoutCount++;
                logDebug("Timer", "OnRun, RunCount=" + Integer.toString(runCount) + ", RunTimeoutCount=" + Integer.toString(timeoutCount));
                // The count is reset only after a tick finishes, so a run that finds it above 1
                // skips timerTick.
                if (timeoutCount > 1) {
                    if (timeoutCount > 20) {
                        startTimer("TimeoutOut");
                    }
                    return;
                }
                // 定时任务
                try {
                    // Exceptions are caught here because an uncaught exception in a TimerTask ends
                    // the Timer thread and stops all later runs.
                    timerTick();
                } catch (Exception ex) {
                    logError("Timer", "Timer.Run.Error:" + ex.getMessage());
                }
                timeoutCount = 0;
            }
        };
        if (timer == null) {
            timer = new Timer();
        }
        // 启动定时器，立即执行，每15秒重复执行一次
        timer.schedule(task, 0, 1000 * 15);
        loadConfig();
        loadOpenState();
    }

    /**
     * Session and open state are refreshed on every tick, so a change to OpenServiceGPS.txt takes
     * effect within 15 s. Example: run 1 does the first reminder check and then uploads (odd), run
     * 2 checks reminders, run 3 uploads, and so on.
     */
    public void timerTick() {
        refreshSession();
        loadOpenState();
        if (firstStart) {
            Logger.warn("【提醒过程】", "服务第一次启动开启查询推送消息");
            firstStart = false;
            checkRemind();
        }
        // Even runs check reminders and odd runs upload, so each job runs about every 30 s.
        if (runCount % 2 == 0) {
            // 提醒间隔
            logDebug("Timer", "【Remind】定时器命中检测正常");
            checkRemind();
        } else {
            // GPS间隔
            logDebug("Timer", "【GPS.Fun】定时器命中检测正常");
            uploadGpsData(getContext(), session, gpsUrl);
        }
    }

    public final void refreshSession() {
        // pendingSession is not cleared here, so while it is non-empty the session is reread on
        // every tick; sessionDirty triggers only one reread.
        if (AppUtil.pendingSession.length() > 0 || sessionDirty) {
            String tmpSession = PrefUtil.get("session", "");
            if (session != tmpSession) {
                session = tmpSession;
                logError("Session变化", "Timer 重新获取Session");
            }
            sessionDirty = false;
        }
    }

    /**
     * 检测提醒数据
     */
    public final void checkRemind() {
        // 退避机制
        if (sessionCheckBackoff > 0) {
            // Off WiFi the backoff is set to 1, so reminders are fetched on every other reminder
            // tick, about every 60 s instead of 30 s.
            sessionCheckBackoff--;
            return;
        }
        // A missing or empty switch file counts as on; any content other than "1" turns reminders
        // off.
        String fdata = "1"; // 默认开启
        try {
            fdata = readFile(TOOLMSG_OPEN_FILE, this);
        } catch (IOException e) {
        }
        if (fdata.length() == 0)
            fdata = "1";
        if (fdata.equals("1")) {
            if (!isWifiConnected(this)) { // 非WIFI环境下使用间隔执行
                sessionCheckBackoff = 1;
            } else {
                sessionCheckBackoff = 0;
            }
            // The remind URL and session come from loadConfig and refreshSession.
            String rspDataZHMsg = HttpClient.getInstance(this).post(this, remindUrl, "{session:\"" + session + "\",model:\"home\"}");
            // A reply starting with "err:" ends the check without showing anything.
            if (rspDataZHMsg != null && rspDataZHMsg.length() >= 4) {
                try {
                    String _err = rspDataZHMsg.substring(0, 4);
                    if (_err.equals("err:")) {
                        Log.d("【提醒过程】", "【返回信息错误】" + rspDataZHMsg);
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            String data = rspDataZHMsg;
            try {
                d_2 jsonParser = new d_2();
                ZBNotification zbNotification = jsonParser.n(data, ZBNotification.class);
                // Notifications are shown only when parsing gave an object with a data list.
                if (zbNotification != null) {
                    if (zbNotification.getDatas() != null) {
                        showNotifications(zbNotification);
                    }
                }
                Log.d("【提醒过程】", "【执行正常】【json=" + data + "】");
            } catch (Exception err) {
                // Parse or display failures are only logged; the next reminder tick tries again.
                Log.d("【提醒过程】", "【显示提醒消息出错】【data=" + data + "】【err=" + err.getMessage() + "】");
            }
        } else {
            Log.d("【提醒过程】", "提醒未开启, 不执行操作...fdata===" + fdata);
        }
    }

    /**
     * The file holds "~#@"-separated fields: session, remind URL, GPS URL, server path, remind
     * path and user id. The session stored in preferences wins, and the file's value is only a
     * fallback. The file must hold at least six fields. A read error is logged and leaves the
     * previous values.
     */
    public final void loadConfig() {
        try {
            String fdata = readFile("ServiceMangeParam.txt", this);
            String[] dataIp = fdata.split("~#@");
            this.session = PrefUtil.get("session", dataIp[0]);
            this.remindUrl = dataIp[1];
            this.gpsUrl = dataIp[2];
            this.serverPath = dataIp[3];
            this.remindPath = dataIp[4];
            this.userId = dataIp[5];
        } catch (IOException e) {
            logError("LoadConfigData", "访问ServiceMangeParam.txt失败," + e.getMessage());
        }

    }

    /**
     * 判断定位守护进程状态
     */
    public final void loadOpenState() {
        String fdata = "";
        try {
            fdata = readFile("OpenServiceGPS.txt", this);
            if (fdata.length() == 0) {
                logDebug("GPS.S", "读取OpenServiceGPS.txt异常：" + "文件内容为空。");
                return;
            }
        } catch (Exception ex) {
            logDebug("GPS.S", "读取OpenServiceGPS.txt异常：" + ex.getMessage());
            return;
        }
        String[] fdatas = fdata.split("~#@");
        // The state is acted on only when it changes, so an unchanged file costs just a read per
        // tick.
        if (gpsOpenState.equals(fdatas[0])) { // 没有变化
            logDebug("GPS.S", "mOpenGPS=" + fdatas[0] + ", 退出.");
            return;
        }
        // Only the first field is used; the serviceMode field written by saveServiceGps is ignored
        // here.
        gpsOpenState = fdatas[0];
        if (gpsOpenState.equals("1")) { // 开启状态
            AppUtil.writeLog(getContext(), "mOpenGPS=1, 准备打开GPS对象");
            // 关闭时定位对象已被置空，需重新创建
            if (locationClient == null) {
                // The off branch below sets the client to null, so turning tracking back on builds
                // a fresh one.
                initLocationClient();
            }
            showForegroundNotification(locationClient); // 显示前台通知
            // 启动定位
            if (!locationClient.isStarted()) {
                startLocation();
            }
            // Points saved from here on carry status 0, unlike the 1 that setGpsStatus writes.
            gpsStatus = GPS_READY;
        } else { // 关闭
            AppUtil.writeLog(getContext(), "mOpenGPS=0, 准备关闭GPS对象");
            if (locationClient != null) {
                locationClient.disableLocInForeground(true);
                locationClient.stop();
                // Clearing the client here makes the next switch-on run initLocationClient again.
                locationClient = null;
            }
        }
    }

    /**
     * Always logs to logcat under the class tag; the module-labelled line goes to the app's log
     * file only in debuggable builds.
     */
    public void logDebug(String module, String text) {
        Logger.debug("【" + tag + "】", text);
        if (isDebuggable(this)) {
            AppUtil.writeLog(this, "【" + module + "】" + text);
        }
    }

    /**
     * Unlike logDebug, always writes to the app's log file.
     */
    public void logError(String module, String text) {
        Logger.debug("【" + tag + "】", text);
        AppUtil.writeLog(this, "【" + module + "】" + text);
    }

    /**
     * Creates and acquires the lock only once; later start commands find it set and do nothing. It
     * is held without a timeout until releaseWakeLock.
     */
    public final void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getCanonicalName());
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * Returns true if this app's package is the top activity of any of up to 50 running tasks.
     */
    public boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(50);
        for (int i = 0; i < list.size(); i++) {
            if (context.getPackageName().equals(list.get(i).topActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The lock is cleared only after a release, so acquireWakeLock can create a new one later.
     */
    public final void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    public final Context getContext() {
        return this;
    }

    @Override
    public void onCreate() {
        // running and instance are set before initLocationClient, which reads instance.
        // gpsOpenState starts at "0" so that a stored "1" counts as a change on the first
        // loadOpenState.
        running = true;
        instance = this;
        super.onCreate();
        gpsOpenState = "0";
        initLocationClient();
        logDebug(tag, "PollingService服务注册创建成功，等待开启...");
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled and cleared so a new service instance can schedule again. The
        // location client is stopped but kept.
        super.onDestroy();
        releaseWakeLock();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (locationClient != null) {
            locationClient.disableLocInForeground(true);
            locationClient.stop();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Runs on every start command; the wake lock and timer are created only once.
        acquireWakeLock();
        startTimer("fromStartEvent");
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read, so a null redelivery is harmless.
        return START_STICKY;
    }

    /**
     * Set true in onCreate and false in stopService.
     */
    public static boolean running = false;

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means the service accepts no binding; it is used only through start and
        // stop.
        return null;
    }

}
