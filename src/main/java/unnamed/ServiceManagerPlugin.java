/*
 * Bridges a JavaScript page in a web view to native Android features. getType reads the command
 * name in type and runs the matching handler. Each handler reads positional arguments from params,
 * where index 0 is usually the JavaScript callback id, and most reply through
 * JsCallbackHelper.invokeCallback with status 1. Static fields hold the login session values and
 * the bound printer service, which are shared by every plugin instance. openService fills the
 * session values and saves them to a private file joined by "~#@". Every file write goes through
 * writeToFile, which then lets onFileSaved react to the GPS control file.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.PermissionChecker;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hjq.permissions.permission.base.IPermission;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance handles one call: context, webView, type, callbackId, params and jsInterface are
 * not declared here and come from JsBridgeCall, and the constructor fills them before getType
 * dispatches on type.
 */
public class ServiceManagerPlugin extends JsBridgeCall {
    public final String logTag = "TAG_ServiceManager";
    /**
     * Static, so it is shared by all instances; in this class it is only ever set, to false, by
     * exitAccount.
     */
    public static boolean isLoggedIn; // 登录状态标识
    public static ServiceHelper serviceHelper;

    /**
     * Filled by saveNoticeCallback and also mirrored into PrefUtils, so openService can still find
     * the notice callback after the process restarts, when these statics are empty again.
     */
    public static String callbackId2; //NoticeEventListener回调ID
    public static String webviewUuid;  //NoticeEventListener Webview ID
    /**
     * Parsed with Integer.parseInt in tempStopGps, so it only changes when the page sends a
     * numeric string.
     */
    public static int gpsInterval; //TempStopGPS 传入的间隔值

    /**
     * Filled by openService from params indices 1 to 6, then written in this order to
     * serviceParamFile by saveParamsToFile; they stay at the empty string until the page calls
     * "Open".
     */
    public static String sessionId = "";
    public static String companyCode = "";
    public static String appVersion = "";
    public static String deviceCode = "";
    public static String userCode = "";
    public static String userId = "";
    /**
     * Plain names for files in the app's private files directory, used with openFileOutput and
     * getFileStreamPath; the "~#@" separator is used inside the file contents.
     */
    public static final String gpsDataSendFile = "GPSDataSend.txt";
    public static final String gpsDataFile = "GPSData.txt";
    public static final String openServiceGpsFile = "OpenServiceGPS.txt";
    public static final String serviceParamFile = "ServiceMangeParam.txt";
    public static final String logFile = "zbsyslog.txt";

    /**
     * Null until a binding to the printer service connects, and set back to null on disconnect;
     * fetchPrinterSerial binds only while this is null.
     */
    public static PrinterService printerService;

    /**
     * Single shared connection callback that stores or clears printerService; fetchPrinterSerial
     * wraps it so that it can also answer the page after connecting.
     */
    public static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            setPrinterService(PrinterService.PrinterServiceStub.asInterface(iBinder));
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            setPrinterService(null);
        }
    };

    public GeocodeSearch geocodeSearch;
    public LocationTracker locationTracker;
    public String addressText = "";
    /**
     * Read by the reverse-geocode listener when it builds the reply, so they must be set before a
     * search finishes; otherwise the page receives 0.0 and the empty address.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;
    /**
     * Created in the constructor so that it captures this instance's webView and callbackId for
     * the reply.
     */
    public GeocodeSearch.OnGeocodeSearchListener geocodeListener;


    /**
     * Resolves the name inside the app's private files directory and does nothing if the file is
     * missing; the boolean result of delete is not checked.
     */
    public static void deleteFile(Context context, String filename) {//删除文件
        File file = context.getFileStreamPath(filename);
        if (file.exists()) {
            file.delete();
        }
    }


    /**
     * Starts the launch page in a new cleared task before killing the current process; the start
     * has to come first, because nothing after killProcess runs in this process.
     */
    public static void onBackPressed() {
        // 应用内返回登陆界面
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(ContextHolder.get(), ContextHolder.get().getPackageName() + ".ui.activity.login.LaunchPageActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ContextHolder.get().startActivity(intent);
        //杀死该应用进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Creates the shared helper lazily on first use and returns that same instance on every later
     * call.
     */
    public static ServiceHelper getServiceHelper() {
        if (serviceHelper == null) {
            serviceHelper = new ServiceHelper();
        }
        return serviceHelper;
    }

    /**
     * Builds the geocode listener before logging the call; params must be non-null here, because
     * its toString is logged.
     */
    public ServiceManagerPlugin(Context context, WebView webView, String type, String callbackId, JSONArray params, JsApiHandler jsApiHandler) {
        super(context, webView, type, callbackId, params, jsApiHandler);
        geocodeListener = new GeocodeSearch.OnGeocodeSearchListener() {
            private void sendResult(JSONObject result) {
                // Replies on the callback id this instance holds at the time the search finishes,
                // with status 1.
                JsCallbackHelper.INSTANCE.invokeCallback(ServiceManagerPlugin.this.webView, 1, ServiceManagerPlugin.this.callbackId, result.toString());
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                Logger2.error("TAG_ServiceManager", "搜索回调：" + rCode);
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // 逆地理编码失败时使用已有的地址文本
                String address = addressText;
                // Code 1000 with a full formatted address counts as success; any other code or a
                // null part keeps the addressText already stored on the plugin.
                if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null
                        && result.getRegeocodeAddress().getFormatAddress() != null) {
                    address = result.getRegeocodeAddress().getFormatAddress();
                }
                JSONObject object = new JSONObject();
                try {
                    object.put("lat", latitude);
                    object.put("lon", longitude);
                    object.put("addrStr", address);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger2.error("TAG_Location", object.toString());
                // Posts to the web view so the JavaScript reply is sent from the thread that owns
                // the view, since the search result may arrive on another thread.
                ServiceManagerPlugin.this.webView.post(() -> sendResult(object));
            }
        };
        Logger2.error(logTag, "type== " + type);
        Logger2.error(logTag, "params== " + params.toString());
    }

    public ServiceManagerPlugin(Context context, WebView webView, String type, JSONArray params, JsApiHandler jsApiHandler) {
        // Delegates with a null callbackId; handlers that need one read it from params index 0
        // instead.
        this(context, webView, type, null, params, jsApiHandler);
    }


    @Override
    public String getType() {
        // Dispatches on the command name sent by the page; an unknown name falls to default and
        // does nothing before the superclass result is returned.
        switch (type) {
            case "printDeBugLogInfo":
                EventTracker.companion.event("printDeBugLogInfo").record(params.toString());
                break;
            case "GetGPSData":
                getAppInfoDetails(webView, params);
                break;
            case "isOpenNotification":
                checkNotificationFromJs();
                break;
            case "ZBImageView":
                setStatusBar(params);
                break;
            case "selectPic":
                jsInterface.openWindow(webView, params);
                break;
            case "getSpeechTxt":
                jsInterface.evaluateScript(webView, params.optString(0));
                break;
            case "hideEditorBar":
                jsInterface.reload();
                break;
            case "customBack":
                EventTracker.companion.event("attendanceReport").record(params.toString());
                break;
            case "getDetailsAddress":
                jsInterface.openUrlExternal(webView, params);
                break;
            case "previewFile":
                previewFile(params);
                break;
            case "writeLogInfo":
                LogWriter.companion.getInstance().write(params.optString(1));
                break;
            case "logOut":
                jsInterface.setOrientation(params);
                break;
            case "DelFile":
                this.deleteFileFromJs(webView, params);
                break;
            case "TempStopGPS": // 暂停接受GPS数据
                this.tempStopGps(webView, params);
                break;
            case "smsLog":
                jsInterface.openCamera(webView, params);
                break;
            case "OpenBadge":
                openBadge(webView, params);
                break;
            case "InitSDK":
                // Replaces this instance's callbackId with params index 0 and replies at once with
                // an empty string, so the page knows the bridge is ready.
                callbackId = params.optString(0);
                JsCallbackHelper.INSTANCE.invokeCallback(webView, 1, callbackId, "");
                break;
            case "DoBiometricLogin":
                biometricLogin();
                break;
            case "ClearGPSData": //清除临时存储的GPS数据
                this.clearGpsData(webView, params);
                break;
            case "refreshUI":
                jsInterface.setClipboard(webView, params);
                break;
            case "NoticeEventListener":
                //存储callbackID/webviewUUID
                saveNoticeCallback();
                break;
            case "openPrivacy":
                openPrivacyPage();
                break;
            case "getIntoDeviceWifiPage":
                setTitleBar(webView, params);
                break;
            case "loadingAnim":
                jsInterface.vibrate2(params);
                break;
            case "templatePrint":
                jsInterface.openBluetoothPrint(webView, params);
                break;
            case "SaveUserInfo":
                saveUserInfo();
                break;
            case "CloseBadge":
                closeBadge(webView, params);
                break;
            case "dealEditorEvent":
                jsInterface.getNetworkState(webView, params);
                break;
            case "Open":
                openService();
                break;
            case "Close":
                // Passes params index 0 as the callback id, and exitAccount reads the same index
                // again for setTheme.
                exitAccount(webView, params.optString(0));
                break;
            case "share":
                jsInterface.getClipboard(webView, params);
                break;
            case "fileDownload":
                jsInterface.requestPermission(webView, params);
                break;
            case "selectPhoto":
                jsInterface.setTitleBar(webView, params);
                break;
            case "GotoChoseContacts":
                jsInterface.loadUrl2(webView, params.optString(0));
                break;
            case "customerAddress":
                jsInterface.openCustomerAddress(webView, params);
                break;
            case "toSetting":
                showSettingsDialog(params);
                break;
            case "checkAuth":
                parseStringList(params);
                break;
            case "uploadPercent":
                jsInterface.scanCode(webView, params);
                break;
            case "getFormat":
                jsInterface.writeFile(params);
                break;
            case "OppoBadge":
                requestBadgePermission(webView, params);
                break;
            case "getCurrWifiAddress":
                getWifiBssid(webView, params);
                break;
            case "callLog":
                jsInterface.callPhone(webView, params);
                break;
            case "WriteFile":
                this.closeWindow(webView, params);
                break;
            case "OpenNativeWindow":
                jsInterface.openSettings(webView, params);
                break;
            case "OpenBiometricType":
                saveBiometricParams(webView, params);
                break;
            case "GetLineText":
                this.getLineText(webView, params);
                break;
            case "personBack":
                //考勤上下班打卡
                reportAttendancePerson(params);
                break;
            case "DeviceRestart": //DeviceRestart 重启APP
                onBackPressed();
                break;
            case "GetDataByCard":
                jsInterface.openMap(webView, params);
                break;
            case "routing":
                jsInterface.getLocation(webView, params);
                break;
            case "isShowBar":
                jsInterface.setScreenOn(params);
                break;
            case "getVersionOfUrl":
                sendServerUrl(webView, params.optString(0));
                break;
            case "openWebVC":
                jsInterface.downloadFile(webView, params);
                break;
            case "selectCamera":
                jsInterface.share(webView, params);
                break;
            case "accUpload":
                jsInterface.playAudio(webView, params);
                break;
            case "showEditorBar":
                jsInterface.setBrightness(params);
                break;
            case "GetSMPrinterSerialNo":
                // Stores the callback id on the instance before the asynchronous printer lookup,
                // which replies through it later.
                callbackId = params.optString(0);
                fetchPrinterSerial(context, webView, callbackId);
                break;
            case "changeStatusBar":
                jsInterface.pickImage(params);
                break;
            default:
                break;
        }
        // Side effects run first; the return value always comes from JsBridgeCall, whatever branch
        // ran.
        return super.getType();
    }

    /**
     * Creates a new converter on each call, sets the source coordinate system and the point, and
     * returns the converted point without changing sourceLatLng.
     */
    public static LatLng convertCoordinate(Context context, LatLng sourceLatLng, CoordinateConverter.CoordType coordType) {
        CoordinateConverter converter = new CoordinateConverter(context);
        converter.from(coordType);
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    /**
     * Delegates to jsInterface; openService calls it as part of its startup sequence.
     */
    public final void stopTracking() {
        //停止定位并释放定位资源
        jsInterface.stopTracking();
    }

    /**
     * 跳转App通知设置页面。
     */
    public static void openAppNotificationSettings(Context activity) {
        // The uid is put under EXTRA_CHANNEL_ID and also under the "app_package"/"app_uid" extras,
        // so that both the standard and the older settings screens receive the app identity.
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        String pkg = activity.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;

        Intent intent;
        try {
            intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
            intent.putExtra("app_package", pkg);
            intent.putExtra("app_uid", uid);
            activity.startActivity(intent);
        } catch (Exception e) {
            intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        }
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks the GPS provider only, so a device located by network alone still counts as
        // disabled here.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Checks a runtime permission, choosing the API by the app's own target SDK and not only by
     * the device version.
     */
    public static boolean hasPermission(Context context, String permission) {
        int targetSdkVersion;
        try {
            targetSdkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, 0 is used as the target SDK, which sends the check to
            // PermissionChecker.
            targetSdkVersion = 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 目标版本低于23时改用PermissionChecker判断
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // With target SDK 23 or higher, runtime permissions apply and the direct check
                // gives the real grant state.
                return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
            return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
        }
        // Before API 23, permissions are granted at install time, so this always reports true.
        return true;
    }

    public static boolean hasLocationPermission(Context context) {
        // Only fine location is checked here; checkLocationReady checks fine and background
        // together through PermissionHelper.
        return hasPermission(context, "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * Static accessors that read the instance fields filled for the geocode reply.
     */
    public static String getAddressText(ServiceManagerPlugin servicePlugin) {
        return servicePlugin.addressText;
    }

    public static double getLatitude(ServiceManagerPlugin servicePlugin) {
        return servicePlugin.latitude;
    }

    public static double getLongitude(ServiceManagerPlugin servicePlugin) {
        return servicePlugin.longitude;
    }

    //写入本地日志文件
    public static void writeLog(Context context, String content) {
        // The pattern has no year. Each entry looks like "[MM.dd
        // HH:mm:ss][deviceInfo][GPS]:content", and "!GPS" replaces "GPS" when the provider is off,
        // with " !P" added when fine location is not granted.
        DateFormat format = new SimpleDateFormat("MM.dd HH:mm:ss");
        String deviceInfo = DeviceStatus.describe(context);
        String time = format.format(new Date());
        String gpsState = isGpsEnabled(context) ? "GPS" : "!GPS";
        String line = "[" + time + "][" + deviceInfo + "]["
                + gpsState + (hasLocationPermission(context) ? "" : " !P") + "]:" + content + "\n";
        try {
            // MODE_APPEND keeps every earlier entry in the file; a failure is sent to
            // ErrorReporter and not thrown to the caller.
            FileOutputStream outputStream = context.openFileOutput(logFile, Context.MODE_APPEND);
            outputStream.write(line.getBytes());
            outputStream.close();
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report("ServiceManager/AddLog.fun", e);
        }
    }

    /**
     * Returns true only when GPS is on and both fine and background location pass
     * PermissionHelper; in every other case it shows at most one dialog and returns false.
     */
    public final boolean checkLocationReady() {
        // When GPS is off, the method returns false at once and the permission check below is
        // skipped, so only the GPS dialog appears.
        if (!isGpsEnabled(context)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setTitle("温馨提示")
                    .setMessage("系统检测到您还未开启GPS服务，为提高定位的精准性，建议您开启此服务，您是否现在开启？")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {//添加"Yes"按钮
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //前往开启GPS的页面
                            openGpsSettings(context);
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {//添加取消
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //取消不处理
                        }
                    }).show();
            // Returns false without waiting for the dialog choice, because the dialog is not modal
            // to the caller.
            return false;
        }
        ArrayList<IPermission> permissions = new ArrayList<>();
        permissions.add(PermissionList.fineLocation());
        permissions.add(PermissionList.backgroundLocation());
        if (!PermissionHelper.checkPermissions(context, permissions)) {
            // The network dialog appears only when permissions are missing and there is also no
            // network. With permissions missing but a network present, false is returned with no
            // dialog.
            if (!isNetworkAvailable(context)) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle("温馨提示")
                        .setMessage("系统检测到您还未开启网络服务，为提高定位的精准性，建议您开启此服务，您是否现在开启？")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {//添加"Yes"按钮
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                openNetworkSettings();
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {//添加取消
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //取消不处理
                            }
                        })
                        .show();
            }

            return false;
        }
        return true;
    }


    //NoticeEventListener
    public void saveNoticeCallback() {
        // Keeps the notice callback id and the web view id both in memory and in preferences,
        // under the keys that openService reads back after a restart.
        callbackId2 = params.optString(0);
        webviewUuid = webView.getId() + "";
        PrefUtils.put("callBackID_NoticeEventListener", callbackId2);
        PrefUtils.put("webviewUUID_NoticeEventListener", webviewUuid);
    }


    /**
     * Above API 23 it opens the app's details page. At API 23 and below it opens the notification
     * settings page with the older "app_package"/"app_uid" extras. The else branch always runs
     * when the first test fails.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Log.d("ServiceManger", "设备Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT + "   Build.VERSION.SDK_INT > 23的情况，去应用详情界面");
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            Log.d("ServiceManger", "设备Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT + "   21 <= Build.VERSION.SDK_INT <= 23的情况，去通知设置界面");
            Log.d("ServiceManger", "Build.VERSION_CODES >= 21的情况，设备的Build.VERSION.SDK_INT =：" + Build.VERSION.SDK_INT);
            Log.d("ServiceManger", context.getPackageName());
            // 21 <= Build.VERSION.SDK_INT <= 23的情况，去通知设置界面
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转至通知使用权设置页面
     */
    public final boolean openNotificationListenerSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                context.startActivity(intent);
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();
                Toast.makeText(context, "对不起，您的手机暂不支持", Toast.LENGTH_SHORT).show();
            }
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 跳去系统设置GPS开启界面
     *
     * @param context
     */
    public void openGpsSettings(Context context) {
        // The same intent is reused for the fallback: only its action changes to general settings,
        // and the NEW_TASK flag stays.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                ErrorReporter.INSTANCE.report("ServiceManager/OpenGPSSeting.fun" ,e);
            }
        }
    }


    // 检测网络是否可以
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            //存在并且可用
            return mNetworkInfo != null && mNetworkInfo.isAvailable();
        }
        return false;
    }


    /**
     * 跳转到系统WIFI选择页面
     *
     * @param pWebView
     * @param array
     */
    public void setTitleBar(WebView pWebView, final JSONArray array) {
        // Opens the system Wi-Fi picker in a new task; the page gets no callback reply.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
        context.startActivity(intent);
    }


    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Asks only about the Wi-Fi network type, ignoring any mobile connection.
        return info.isConnected();
    }


    /**
     * Answers the page with a one-element array holding the printer serial number, or the empty
     * string when it cannot be read.
     */
    public void fetchPrinterSerial(Context context, WebView pWebview, String functionName) {
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        // The service is started before binding, so it keeps running on its own and does not
        // depend only on this binding.
        context.startService(intent);
        Runnable answer = () -> {
            JSONArray array = new JSONArray();
            array.put(getPrinterSerialNo(printerService));
            JsCallbackHelper.INSTANCE.invokeCallback(pWebview, 1, functionName, array);
        };
        // 绑定是异步的：服务尚未连上时，连上后再回复页面；绑定不上时立即回复
        if (printerService == null && context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // Updates the shared printerService first, so answer reads the newly bound service
                // and not null.
                serviceConnection.onServiceConnected(componentName, iBinder);
                answer.run();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                serviceConnection.onServiceDisconnected(componentName);
            }
        }, Context.BIND_AUTO_CREATE)) {
            return;
        }
        answer.run();
    }

    public static void setPrinterService(PrinterService service) {
        printerService = service;
    }

    /**
     * Any failure, including a null service, is reported and returns the empty string, so the page
     * always gets a value.
     */
    public String getPrinterSerialNo(PrinterService woyouService) {
        try {
            return woyouService.getSerialNumber();
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report("ServiceManager/SMPrinterSerialNo.fun" ,e);
            return "";
        }
    }

    //根据包名返回对应的服务地址
    public void sendServerUrl(WebView pWebView, String functionName) {
        // Chooses the server address by comparing the app's own package name with fixed names; a
        // package not in the list gets the empty string.
        String packageName = context.getPackageName();
        String url;
        if (packageName.equals("com.prinenex.crm")) {
            url = "http://demo.example:8422";
        } else if (packageName.equals("com.prinenex.sales")) {
            url = "http://demo.example:8476";
        } else if (packageName.equals("com.prinenex.produce")) {
            url = "http://demo.example:8494";
        } else if (packageName.equals("com.prinenex.insales")) {
            url = "http://demo.example:8442";
        } else if (packageName.equals("com.prinenex.project")) {
            url = "http://demo.example:8168";
        } else {
            url = "";
        }
        JSONObject object = new JSONObject();
        try {
            object.put("packageName", packageName);
            object.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Replies with an object holding both the package name and the URL, so the page can tell
        // an unknown package from a known one.
        JsCallbackHelper.INSTANCE.invokeCallback(pWebView, 1, functionName, object.toString());
    }

    //跳转到系统网络设置页面
    public void openNetworkSettings() {

        Intent intent = new Intent();
        // Same fallback pattern as openGpsSettings: the wireless settings page first, then general
        // settings on ActivityNotFoundException.
        intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {

            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                ErrorReporter.INSTANCE.report("ServiceManager/openNetworkSeting.fun" ,e);
            }
        }
    }

    //跳转到APP隐私设置页面
    public void openPrivacyPage() {
        Intent intent = new Intent();
        // Builds the activity class name from the app's own package name, so it follows the
        // installed package.
        intent.setComponent(new ComponentName(context, context.getPackageName() + ".ui.activity.mine.PrivacyActivity"));
        context.startActivity(intent);
    }

    //OppoBadge
    public void requestBadgePermission(WebView pWebView, JSONArray array) {
        // Does not set a badge id. The "0" written on cancel uses the badge id left in BadgeState
        // by the last openBadge or closeBadge.
        String callbackId = array.optString(0);
        BadgeState.setWebView(pWebView);
        BadgeState.setCallbackId(callbackId);
        new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("开启桌面角标需要您在系统通知设置界面手动开启显示角标设置")
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> {
                    //Badge0
                    JsCallbackHelper.INSTANCE.invokeCallback(BadgeState.getWebView(), 1, BadgeState.getCallbackId(), "0");
                    // The preference key is "Badge" plus the badge id. For example, a badge id "7"
                    // writes "0" under "Badge7".
                    PrefUtils.put("Badge" + BadgeState.getBadgeId(), "0");
                    dialog.dismiss();
                })
                .setPositiveButton("前往开启", (dialog, which) -> onAppSettingsClick(dialog, which))
                .create().show();
    }


    public final boolean isNotificationListenerEnabled(Context context) {
        // True only if this app's package is among the packages allowed to act as a notification
        // listener.
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
        if (packageNames.contains(context.getPackageName())) {
            return true;
        }
        return false;
    }

    //OpenBadge
    public void openBadge(WebView pWevView, JSONArray array) {
        // Index 0 is the callback id and index 1 the badge id; both go into BadgeState before any
        // dialog, because the dialog callbacks read them from there later.
        String callbackId = array.optString(0);
        String badgeId = array.optString(1);
        BadgeState.setWebView(pWevView);
        BadgeState.setCallbackId(callbackId);
        BadgeState.setBadgeId(badgeId);

        // 未开启通知使用权限时提示前往开启
        if (!isNotificationListenerEnabled(context)) {
            new AlertDialog.Builder(context)
                    .setTitle("温馨提示")
                    .setMessage("开启桌面角标需要先打开同心雁通知使用权限")
                    .setCancelable(false)
                    .setNegativeButton("取消", (dialog, which) -> {
                        //Badge0
                        JsCallbackHelper.INSTANCE.invokeCallback(BadgeState.getWebView(), 1, BadgeState.getCallbackId(), "0");
                        PrefUtils.put("Badge" + BadgeState.getBadgeId(), "0");
                        dialog.dismiss();
                    })
                    .setPositiveButton("前往开启", (dialog, which) -> onNotificationSettingsClick(dialog, which))
                    .create().show();
            return;
        }
        //Badge1
        JsCallbackHelper.INSTANCE.invokeCallback(BadgeState.getWebView(), 1, BadgeState.getCallbackId(), "1");
        PrefUtils.put("Badge" + BadgeState.getBadgeId(), "1");//Badge1开启角标
    }

    /**
     * Dialog click adapter; the dialog and button index are ignored.
     */
    public final void onAppSettingsClick(DialogInterface dialog, int which) {
        openAppNotificationSettings(context);
    }

    public final void onNotificationSettingsClick(DialogInterface dialog, int which) {
        openNotificationListenerSettings(context);
    }


    //CloseBadge
    public void closeBadge(WebView pWebView, JSONArray array) {
        String callbackId = array.optString(0);
        String badgeId = array.optString(1);
        BadgeState.setWebView(pWebView);
        BadgeState.setCallbackId(callbackId);
        BadgeState.setBadgeId(badgeId);
        PrefUtils.put("Badge" + BadgeState.getBadgeId(), "0");// Badge 关闭角标

    }

    /**
     * Only logs when notifications are allowed; when they are blocked, it shows a dialog whose
     * button opens the app settings.
     */
    public final void checkNotificationPermission() {
        Logger2.error("ServiceManger", "检测权限--------------");
        if (!isNotificationEnabled()) {
            Logger2.error("ServiceManger", "没有通知权限");
            showAlert2("请在“设置-通知”中，允许新消息通知。");
        } else {
            Logger2.error("ServiceManger", "已经具有通知权限");
        }
    }


    //获取当前WIFI的BSSID
    public void getWifiBssid(WebView pWebView, final JSONArray array) {
        // The id is cast directly to String, so a non-string value at index 0 throws
        // ClassCastException before any reply.
        String callbackId = (String) array.opt(0);
        // Reads the BSSID only while Wi-Fi is connected; otherwise the page receives the empty
        // string.
        String bssid = isWifiConnected(context)
                ? ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getBSSID() : "";
        JsCallbackHelper.INSTANCE.invokeCallback(pWebView, 1, callbackId, bssid);
    }

    //退出应用账户
    public void exitAccount(WebView pWebview, String callbackId) {
        Logger2.info("TAG_ServiceManager", "退出Android应用账户");
        // Clears the static login flag first, then passes params index 0 to setTheme and replies
        // with a null payload.
        isLoggedIn = false;
        jsInterface.setTheme(params.optString(0));
        JsCallbackHelper.INSTANCE.invokeCallback(pWebview, 1, callbackId, null);
    }

    //OPEN
    public void openService() {
        // Reads params by position: 0 is the login URL and reply callback, and 1 to 6 are session,
        // company code, device code, user code, user id and app version. The session is also kept
        // in preferences.
        sessionId = params.optString(1);
        PrefUtils.put("session", sessionId);
        companyCode = params.optString(2);
        deviceCode = params.optString(3);
        userCode = params.optString(4);
        userId = params.optString(5);
        appVersion = params.optString(6);
        //保存登录的session等信息
        saveParamsToFile((Activity) context, params);
        AppWebState.loginUrl = params.optString(0);
        AppWebState.webView = webView;

        // Posted to the view's queue, so the page's login flag resets after the current work and
        // not inline.
        webView.post(() -> {
            resetLoginState();
        });
        JSONArray array = new JSONArray();
        array.put("OK");
        // Replies "OK" before the pending notice is replayed below, so the page learns the session
        // is open before it receives the old notification.
        JsCallbackHelper.INSTANCE.invokeCallback(webView, 1, params.optString(0), array);
        //处理进程重启前未处理的通知

        if (PrefUtils.getBoolean("hasNotifyToProcess", false)) {
            String toJson = PrefUtils.getString("notifyMessageJson", "");
            String reseatr_pCallBackID = PrefUtils.getString("callBackID_NoticeEventListener", "");
            String restart_webviewUUID = PrefUtils.getString("webviewUUID_NoticeEventListener", "");
            Logger2.info("TAG_ServiceManager", "toJson:" + toJson);
            Logger2.info("TAG_ServiceManager", "reseatr_pCallBackID: " + reseatr_pCallBackID + "   restart_webviewUUID :" + restart_webviewUUID);
            JsCallbackHelper.INSTANCE.invokeCallback(AppWebState.webView, 1, reseatr_pCallBackID, toJson);
            PrefUtils.put("hasNotifyToProcess", false);
            Logger2.info("TAG_ServiceManager", "restart app to process notify");
        }
        // After the reply, the page goes back, a battery-optimization exemption is requested,
        // location tracking stops and jsInterface pauses, in that order.
        jsInterface.goBack();
        //禁用电池优化。
        requestIgnoreBatteryOptimization();
        stopTracking();
        jsInterface.onPause2();
    }


    public final void resetLoginState() {
        // Runs a script in the page that sets window.haslogining to 0.
        webView.loadUrl("javascript:window.haslogining = 0");
    }


    //ClearGPSData
    public void clearGpsData(WebView pWebview, JSONArray array) {
        JSONArray return_array = new JSONArray();
        String callbackId = array.optString(0);
        try {
            // Deletes only the sent-GPS file; a failure is reported, and the reply below is "OK"
            // either way.
            deleteFile(pWebview.getContext(), gpsDataSendFile);
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report("ServiceManager/ClearGPSData.fun" ,e);
        }
        return_array.put("OK");
        JsCallbackHelper.INSTANCE.invokeCallback(pWebview, 1, callbackId, return_array);
    }

    //DelFile
    public void deleteFileFromJs(WebView pWebview, JSONArray array) {
        String callbackId = array.optString(0);
        JSONArray return_array = new JSONArray();
        try {
            // The file name comes from index 1. A missing file is not an error for deleteFile, so
            // the reply is "OK" in that case as well.
            deleteFile(context, array.optString(1));
            return_array.put("OK");
        } catch (Exception e) {
            // Any exception becomes an "err:" string, and the reply still uses status 1.
            return_array.put("err:" + e.getMessage());
        }
        JsCallbackHelper.INSTANCE.invokeCallback(pWebview, 1, callbackId, return_array);
    }

    //生物特征登录
    public void biometricLogin() {
        String loginAccount = UserPrefs.get(context).getString(StringDecryptor.decrypt("", ""), "");
        // The flag key is "Biometric_" plus the stored login account, and it defaults to "0"; the
        // fingerprint screen starts only when the value equals the app's "on" string.
        String Biometric_value = UserPrefs.get(context).getString("Biometric_" + loginAccount, "0");
        if (Biometric_value.equals(context.getString(com.prinenex.erpmobile.R.string.str_on))) {
            Intent intent = new Intent();
            intent.setAction("com.prinenex.erpmobile.fingerprint");
            context.startActivity(intent);
        }
        String callbackId = params.optString(0);
        // The web view and callback id are stored even when no fingerprint screen was started, so
        // a later login result can reach this page.
        LoginWebViewHolder.setWebView(webView);
        LoginWebViewHolder.setCallbackId(callbackId);
        Logger2.info("TAG_ServiceManager", "ServiceManger:: 保存登录界面的Webview");
    }


    //GetLineText
    public void getLineText(WebView pWebview, JSONArray array) {
        JSONArray return_array = new JSONArray();
        String callbackId = array.optString(0);
        // Wraps the single value from jsInterface in an array, which is the shape the page expects
        // for replies.
        return_array.put(jsInterface.getLineText());
        JsCallbackHelper.INSTANCE.invokeCallback(pWebview, 1, callbackId, return_array);
    }


    //GetGPSData
    public void getAppInfoDetails(WebView pWebview, JSONArray array) {
        JSONArray return_array = new JSONArray();
        String callbackId = array.optString(0);
        // Same array-wrapped reply as getLineText, with the value taken from
        // jsInterface.getGpsData.
        return_array.put(jsInterface.getGpsData(1));
        JsCallbackHelper.INSTANCE.invokeCallback(pWebview, 1, callbackId, return_array);
    }


    //OpenBiometricType
    public final void saveBiometricParams(WebView pWebView, JSONArray array) {
        //OpenBiometricType 保存参数
        String callbackId = array.optString(0);
        // Index 1 is stored as the user name and index 2 as the company code in
        // LoginWebViewHolder, whatever the local variable names say.
        String aesKey = array.optString(1);
        String aesIv = array.optString(2);
        LoginWebViewHolder.setWebView(pWebView);
        LoginWebViewHolder.setCallbackId(callbackId);
        LoginWebViewHolder.setUserName(aesKey);
        LoginWebViewHolder.setCompanyCode(aesIv);
        // Sends no reply through the callback id; it only stores the values and dismisses the
        // loading indicator.
        jsInterface.dismissLoading();
    }

    public void previewFile(JSONArray params) {
        jsInterface.previewFile(params);
    }


    //保存登录参数到文件
    public final void saveParamsToFile(Activity activity, JSONArray params) {
        try {
            // Type "0" makes writeToFile overwrite the file. The content is six fields joined by
            // "~#@", for example "s~#@c~#@d~#@u~#@9~#@1.0".
            String filename = serviceParamFile;
            String type = "0";
            //保存参数(sessionid，公司代码,设备代码，用户代码，用户ID，appversion最后)
            String sessionId = ServiceManagerPlugin.sessionId;
            String installationId = ServiceManagerPlugin.companyCode;
            String deviceCode = ServiceManagerPlugin.deviceCode;
            String userCode = ServiceManagerPlugin.userCode;
            String userId = ServiceManagerPlugin.userId;
            String appversion = ServiceManagerPlugin.appVersion;
            writeToFile(activity, filename, sessionId + "~#@" + installationId + "~#@" + deviceCode + "~#@" + userCode + "~#@" + userId + "~#@" + appversion, type);
        } catch (IOException e) {
            // A failed write goes into the local log file and is not shown to the page.
            writeLog(activity, "saveParamToFile失败, " + e.getMessage());
        }
    }


    //忽略电池优化
    public void requestIgnoreBatteryOptimization() {
        // Battery optimization exists from API 23, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = context.getPackageName();
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                try {
                    // Starts the system request only if some activity can handle it, and only when
                    // the app is not already exempt.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }
    }

    public final void parseStringList(JSONArray params) {
        Logger2.error(logTag, params.toString());
        JSONArray listObj = params.optJSONArray(1);
        // A missing or empty array at index 1 returns at once; the list built below stays inside
        // this method.
        if (listObj == null || listObj.length() <= 0) {
            return;
        }
        ArrayList<String> pathList = new ArrayList<>();
        for (int i = 0; i < listObj.length(); i++) {
            String str = listObj.optString(i);
            pathList.add(str);
        }

    }

    //ZBImageView 图片预览
    public void setStatusBar(JSONArray params) {
        Logger2.error("TAG/451245", params.toString());
        // Reads index 5 as the fallback image path, index 7 as the start position and index 8 as
        // the image list.
        String path = params.optString(5);
        int index = 0;
        String index_str = params.optString(7);
        try {
            // A non-numeric index 7 is reported and leaves the start position at 0.
            index = Integer.parseInt(index_str);
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report("ServiceManager/ZBImageView.fun" ,e);
        }
        JSONArray listObj = params.optJSONArray(8);
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (int i = 0; listObj != null && i < listObj.length(); i++) {
            LocalMedia media = new LocalMedia();
            String str = listObj.optString(i);
            media.setPath(str);
            list.add(media);
        }
        // With no list, preview shows just the single path. For example, index 7 "2" with the list
        // ["a","b","c"] opens on "c".
        if (list.size() == 0) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            list.add(media);
        }

        PictureSelector.create(context).openPreview().setImageEngine(ImageEngineFactory.create())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {

                    @Override
                    public void onPreviewDelete(int position) {
                        // 预览时点击删除按钮回调

                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        // Returning false declines long-press download in the preview.
                        return false;
                    }
                }).startActivityPreview(index, true, list);
    }

    public void onFileSaved(Context context, String filename, String contents) {

        // Reacts only to the GPS control file with non-empty contents. The first "~#@" field "1"
        // sets volume 1, and anything else sets 0; for example "1~#@30" gives 1.
        if (filename.equals(openServiceGpsFile) && ((contents.length()) != 0)) {
            String[] gps_volume = contents.split("~#@");

            if (gps_volume[0].equals("1")) {
                jsInterface.setVolume(1);
            } else {
                jsInterface.setVolume(0);
            }
        }
    }

    public void showSettingsDialog(JSONArray params) {
        // Shows params index 1 as the message; confirming opens the app settings.
        showAlert2(params.optString(1));
    }

    public void showAlert2(String str) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        // Has a single button and no cancel handler, so dismissing the dialog does nothing.
        dialog.setMessage(str)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加"Yes"按钮
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //前往应用设置页面
                        openAppSettings(context);
                    }
                })
                .show();
    }

    public final boolean isNotificationEnabled() {
        // Reports whether notifications are enabled for the app as a whole; individual channels
        // are not checked.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }


    public void checkNotificationFromJs() {
        //检测通知栏权限
        Logger2.error("ServiceManger", "JS端调用本地通知权限检测方法");
        checkNotificationPermission();
    }

    //SaveUserInfo 保存最近登录的用户信息
    public void saveUserInfo() {
        // Index 1 is saved twice, under UserPrefs.LAST_USER_KEY and under the preference key
        // "LAST_LOGIN_USERINFO"; index 2 is read but not stored.
        String userInfo = params.optString(1);
        params.optString(2);
        UserPrefs.get(context).edit().putString(UserPrefs.LAST_USER_KEY, userInfo).apply();
        PrefUtils.put("LAST_LOGIN_USERINFO", userInfo);
    }

    //WriteFile
    public void closeWindow(WebView pWebview, JSONArray array) {
        String callbackId = array.optString(0);
        JSONArray return_array = new JSONArray();
        CallLogger.logWebView(pWebview);
        CallLogger.logParams(array);
        CallLogger.logCallbackId(callbackId);
        if (array.optString(1).equals(openServiceGpsFile)) {
            // Looks only at the first character of the contents. Empty contents make substring
            // throw StringIndexOutOfBoundsException before any reply.
            String openservice = array.optString(2).substring(0, 1);//开启服务
            if (openservice.equals("1")) {
                Boolean bool = checkLocationReady();
                if (!bool) {
                    return_array.put("err:权限不够");
                    // When location is not ready, the reply uses status 0 instead of 1 and the
                    // file is not written.
                    JsCallbackHelper.INSTANCE.invokeCallback(pWebview, 0, callbackId, return_array);
                    ToastUtils2.show(context, "请开启应用定位权限!");
                    return;
                }
                requestIgnoreBatteryOptimization();
            }
        }
        try {
            // A mode of "0" overwrites the file and any other value appends; a matching write to
            // the GPS control file also updates the volume through onFileSaved.
            writeToFile(context, array.optString(1), array.optString(2), array.optString(3));
            return_array.put("OK");
        } catch (IOException e) {
            return_array.put("err:" + e.getMessage());
        }
        JsCallbackHelper.INSTANCE.invokeCallback(pWebview, 1, callbackId, return_array);
    }

    public void writeToFile(Context context, String filename, String contents, String stype) throws IOException {
        FileOutputStream outputStream;
        // Any stype other than "0", including the empty string, appends to the file.
        if (stype.equals("0")) {
            outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
        } else {
            outputStream = context.openFileOutput(filename, Context.MODE_APPEND);
        }
        // getBytes uses the platform default charset.
        outputStream.write(contents.getBytes());
        outputStream.close();
        // Called only after a successful write and close, so a failed write never changes the
        // volume.
        onFileSaved(context, filename, contents);
    }


    //TempStopGPS  暂停接受GPS数据
    public void tempStopGps(WebView pWebview, JSONArray array) {
        JSONArray return_array = new JSONArray();
        String callbackId = array.optString(0);
        // A non-numeric index 1 throws NumberFormatException here, before the reply, so the page
        // gets no answer.
        gpsInterval = Integer.parseInt(array.optString(1));
        return_array.put("OK");
        JsCallbackHelper.INSTANCE.invokeCallback(pWebview, 1, callbackId, return_array);
    }


    //用于上下班打卡 personBack
    public void reportAttendancePerson(JSONArray params) {
        // Records the whole params array as text under the event name "attendancePerson".
        EventTracker.companion.event("attendancePerson").record(params.toString());
    }
}
