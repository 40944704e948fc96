package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.OnPermissionCallback;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.erpmobile.entity.GPS;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocationTracker {

    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }
    public static AMapLocationClient locationClient;
    public static void disableBackground(){
        if(locationClient!=null){
            locationClient.disableBackgroundLocation(true);
        }
    }
    public static void enableBackground(){
        if(locationClient!=null){
            locationClient.enableBackgroundLocation(2001, NotificationFactory.create(appContext));
        }
    }
    public static LocationTracker instance;
    public final int updateInterval = 5000;
    public boolean isLocating = false;

    public static final String logTag = StringDecryptor.decrypt("","");

    public static final String prefSuffix = StringDecryptor.decrypt("","");
    public int locationTimeout = 15000;
    public int retryInterval = 15000;
    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if(!LocationTracker.isTrackingEnabled()){
                Logger2.warn(StringDecryptor.decrypt("",""),
                        StringDecryptor.decrypt("",""));

                return;
            }
            if(aMapLocation.getErrorCode()!=AMapLocation.LOCATION_SUCCESS){
                Logger2.warn(StringDecryptor.decrypt("",""),
                        StringDecryptor.decrypt("","") + aMapLocation.getErrorCode());

                return;
            }

            Logger2.warn(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",
                    "") +
                    aMapLocation.getAddress()+StringDecryptor.decrypt("","") +
                    aMapLocation.getLatitude()+StringDecryptor.decrypt("","") + aMapLocation.getLongitude() + StringDecryptor.decrypt("",""));

            if(aMapLocation.getLatitude()>0 && aMapLocation.getLongitude()>0) {
                LocationTracker.this.geocodeLocation(aMapLocation);
            }
        }
    };

    /**
     * 单例
     */
    public static LocationTracker getInstance() {
        if (instance == null) {
            synchronized (LocationTracker.class) {
                if (instance == null) {
                    instance = new LocationTracker();
                }
            }
        }
        return instance;
    }


    /**
     * 日志记录事件
     * @param action 动作
     * @param extra 其他
     */
    public void logEvent(String action, String extra) {
        Logger2.info(StringDecryptor.decrypt("","")+action + StringDecryptor.decrypt("",""), extra);
    }

    /**
     * 返回当前日期时间
     */
    public final String currentTimestamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat( StringDecryptor.decrypt("",""));
        Date date = new Date( );
        return simpleDateFormat.format(date);
    }

    public void loadSavedLocations() {
        if(!LocationTracker.isTrackingEnabled()){
            Logger2.warn(StringDecryptor.decrypt("",""),
                    StringDecryptor.decrypt("",""));

            return;
        }
        String gpsText = FileStore.readFile(appContext, LocationTracker.gpsLogFile);
        if(!TextUtils.isEmpty(gpsText)) {
            Logger2.warn(StringDecryptor.decrypt("",""),
                    StringDecryptor.decrypt("","") + gpsText);
            for (String line : gpsText.split("\n")) {
                if (TextUtils.isEmpty(line) || !line.contains(StringDecryptor.decrypt("",""))) {
                    continue;
                }
                // 纬度,经度,时间,地址
                String[] items = line.split(StringDecryptor.decrypt("",""));
                if (items != null && items.length > 0) {
                    AMapLocation locData = new AMapLocation("");
                    if (items.length > 0) {
                        locData.setLatitude(Double.parseDouble(items[0]));
                    }
                    if (items.length > 1) {
                        locData.setLongitude(Double.parseDouble(items[1]));
                    }
                    if (items.length > 2) {
                        locData.setTime(Long.parseLong(items[2]));
                    }
                    if (items.length > 3) {
                        locData.setAddress(items[3]);
                    }
                    LocationTracker.recentLocations.add(locData);
                }
            }
        }
        scheduleTimer();
    }

    public static String getPrefKey(){
        return  PrefUtils.getString(StringDecryptor.decrypt("",""), "") + prefSuffix;
    }

    public static boolean isTrackingEnabled(){
        return PrefUtils.getBoolean(getPrefKey(), false);
    }

    public void stopTimer(){
        if(LocationTracker.timer!=null){
            LocationTracker.timer.cancel();
            LocationTracker.timerTask.cancel();
            LocationTracker.timer = null;
            LocationTracker.timerTask = null;
        }
        if(locationClient!=null){
            this.isLocating = false;
            LocationTracker.recentLocations.clear();
            locationClient.stopLocation();
        }
    }

    public static void uploadLocations(){
        if(TextUtils.isEmpty(accountTag)){
           Logger2.info(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",""));
            return;
        }
        //上一次上传未结束时, 新的点留在待发文件里, 随下一次上传发送
        if(uploading){
            return;
        }
        String postData = LocationTracker.readLocationFile(appContext, 0);
        if(postData.length()==0) {
           Logger2.info(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",""));
            ServiceManagerPlugin.writeLog(appContext, StringDecryptor.decrypt("",""));
            return;
        }
        Logger2.debug(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("","") + postData);

        final String payload = StringDecryptor.decrypt("","") +  PrefUtils.getString(StringDecryptor.decrypt("",""), "") +
                StringDecryptor.decrypt("","")  + postData + StringDecryptor.decrypt("","");
        Logger2.info(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("","")+payload);
        uploading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient newHttp = HttpClient.getInstance(LocationTracker.getAppContext());
                    String result = newHttp.post(LocationTracker.getAppContext(), ApiConfig.getHost()+ accountTag, payload);
                    Logger2.info(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("","")+ result);
                    if(result.indexOf(StringDecryptor.decrypt("",""))==-1){
                        if(result.indexOf(StringDecryptor.decrypt("",""))>0){
                            String tag = result.split(StringDecryptor.decrypt("",""))[1].split(StringDecryptor.decrypt("",""))[0];
                            Logger2.warn(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("","") + tag);
                            ServiceManagerPlugin.writeLog(LocationTracker.getAppContext(), StringDecryptor.decrypt("","") +tag);
                        }else{
                            Logger2.warn(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("","")+result);
                            ServiceManagerPlugin.writeLog(LocationTracker.getAppContext(), StringDecryptor.decrypt("","")+result);
                        }

                    }else{
                        try {
                            Logger2.debug(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("","")+payload);
                            ServiceManagerPlugin.deleteFile(LocationTracker.getAppContext(), uploadFile);
                        } catch (Exception e) {
                            Logger2.warn(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("","") + e.getMessage());
                            ServiceManagerPlugin.writeLog(LocationTracker.getAppContext(), StringDecryptor.decrypt("","") + e.getMessage());
                        }
                    }
                } finally {
                    uploading = false;
                }
            }
        }).start();
    }

    public static LatLng toCoordinate(LatLng coor){
        LatLng mars = new LatLng(coor.latitude,coor.longitude);
        CoordinateConverter.CoordType type = CoordinateConverter.CoordType.valueOf(StringDecryptor.decrypt("",""));
        LatLng result = ServiceManagerPlugin.convertCoordinate(appContext,mars,type);
        return result;
    }

    public static final String gpsLogFile = PrefUtils.getString(StringDecryptor.decrypt("",""), "") + StringDecryptor.decrypt("","");
    public static final String gpsDataSendFile = PrefUtils.getString(StringDecryptor.decrypt("",""), "") + StringDecryptor.decrypt("","");
    public static final String uploadFile = PrefUtils.getString(StringDecryptor.decrypt("",""), "") + StringDecryptor.decrypt("","");
    private static final int GPS_MAX_DISTANCE = 100; //100米/秒
    static final float MeterPerSecond = 20; //20米/秒
    private static final float BounceDistance = 6;
    public static String trackFile = PrefUtils.getString(StringDecryptor.decrypt("",""), "") + StringDecryptor.decrypt("","");
    public static ArrayList<AMapLocation> recentLocations = new ArrayList<>();
    public static Timer timer = null;
    public static TimerTask timerTask = null;
    public static String accountTag = "";
    public static volatile boolean uploading = false;
    public LocationTracker() {
        appContext = PrineNexApp.getAppInstance();
        String userInfo = UserSession.Companion.getInstance().getUserInfo();
        if(!TextUtils.isEmpty(userInfo)) {
            String[] items = userInfo.split(StringDecryptor.decrypt("",""));
            accountTag = StringDecryptor.decrypt("","") + items[2];
         }
        initTimer();
        this.initLocationClient();
    }


    /**
     * 获取最近的轨迹数据
     */
    public ArrayList<AMapLocation> getRecentLocations() {
        return recentLocations;
    }

    public final void initLocationClient() {

        try {
            locationClient = new AMapLocationClient(PrineNexApp.getAppInstance());
            AMapLocationClientOption clientOption = new AMapLocationClientOption();
            clientOption.setInterval(updateInterval);
            clientOption.setNeedAddress(true);
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            clientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            clientOption.setMockEnable(false);
            locationClient.setLocationOption(clientOption);
            locationClient.setLocationListener(this.locationListener);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public final void initTimer() {
        this.locationTimeout = 15 * 1000;
        this.retryInterval = 15 * 1000;
        if(timer==null){
            timer = new Timer();
        }
        final LocationTracker parent = this;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                parent.startLocationClient();
            }
        };

    }

    public final void geocodeLocation(final AMapLocation loc) {
        boolean enabled = LocationTracker.isTrackingEnabled();
        if(enabled) {
            LatLonPoint point = new LatLonPoint(loc.getLatitude(), loc.getLongitude());
            LocationService.Companion.getInstance().reverseGeocode(appContext, point, new LocationService.AddressCallback() {
                @Override
                public void onAddress(@Nullable String address) {
                    if (!TextUtils.isEmpty(address)) {
                        loc.setAddress(address);
                    }
                    recordLocation(loc);
                }
            });
        }
    }

    public final void recordLocation(AMapLocation aMapLocation) {
        final long currentTimeMillis = System.currentTimeMillis();
        final GPS toSave = LocationService.Companion.getInstance().toGps(PrineNexApp.getAppInstance(), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        final double lat = toSave.getLat();
        final double lon = toSave.getLon();
        final int curIndex = LocationTracker.recentLocations.size();
        //回弹数据过滤
        if (curIndex > 0) {
            final AMapLocation pre = LocationTracker.recentLocations.get(LocationTracker.recentLocations.size()-1);
            float linearDistance = AMapUtils.calculateLineDistance(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), new LatLng(pre.getLatitude(), pre.getLongitude()));
            if(linearDistance<BounceDistance){ //回弹数据
                logEvent(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("","") +linearDistance+StringDecryptor.decrypt("","")+lat+StringDecryptor.decrypt("","")+lon);
                return;
            }
            //漂移数据过滤
            if (curIndex >= 2) {
                final long preTime = pre.getTime();
                final AMapLocation prePre = LocationTracker.recentLocations.get(LocationTracker.recentLocations.size()-2);
                final long prePreTime = prePre.getTime();
                final LatLng first = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                final LatLng second = new LatLng(pre.getLatitude(), pre.getLongitude());
                final LatLng third = new LatLng(prePre.getLatitude(), prePre.getLongitude());
                long curTimeMillisDistance = (currentTimeMillis - preTime) / 1000;
                long preTimeMillisDistance = (preTime - prePreTime) / 1000;
                float distance = AMapUtils.calculateLineDistance(first, second);
                double curSpeed = distance / curTimeMillisDistance; //当前速度
                double preSpeed = AMapUtils.calculateLineDistance(second, third) / preTimeMillisDistance; //之前速度
                if (curSpeed > GPS_MAX_DISTANCE) {
                    logEvent(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("","")+lat+StringDecryptor.decrypt("","")+lon+StringDecryptor.decrypt("","")+ curSpeed);
                    return;
                } else if (curSpeed >= preSpeed + MeterPerSecond) {
                    logEvent(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("","")+lat+StringDecryptor.decrypt("","") +lon+ StringDecryptor.decrypt("","")+curSpeed+StringDecryptor.decrypt("","")+preSpeed);
                    return;
                }
                //移除最前点
                LocationTracker.recentLocations.remove(0);
            }
        }
        LocationTracker.recentLocations.add(aMapLocation);
        Logger2.info(logTag, StringDecryptor.decrypt("","") + LocationTracker.recentLocations.size());
        String trackData = lat + StringDecryptor.decrypt("","") + lon + "\n";

        FileStore.write(PrineNexApp.getAppInstance(), trackData, LocationTracker.trackFile, Context.MODE_APPEND);
        trackData = lat + StringDecryptor.decrypt("","") + lon + StringDecryptor.decrypt("","")+ aMapLocation.getTime() +StringDecryptor.decrypt("","")+aMapLocation.getAddress()+ "\n";
        FileStore.write(PrineNexApp.getAppInstance(), trackData, LocationTracker.gpsLogFile, Context.MODE_APPEND);
        String address = aMapLocation.getAddress();
        if (!TextUtils.isEmpty(address)) {
            address = address.replace(StringDecryptor.decrypt("",""), "");
        }
        trackData = address + StringDecryptor.decrypt("","")+ lat + StringDecryptor.decrypt("","") + lon + StringDecryptor.decrypt("","") + currentTimestamp()
                + StringDecryptor.decrypt("","")+"1"+StringDecryptor.decrypt("","")+"0\n";
        FileStore.write(PrineNexApp.getAppInstance(), trackData, LocationTracker.gpsDataSendFile, Context.MODE_APPEND);
        logEvent(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("","")+lat+StringDecryptor.decrypt("","")+lon+StringDecryptor.decrypt("","")+address+StringDecryptor.decrypt("","")+"0");
        EventTracker.Companion.track(StringDecryptor.decrypt("","")).report(StringDecryptor.decrypt("",""));
        LocationTracker.uploadLocations();
    }

    public void deleteGpsFile() {
        FileStore.delete(appContext, LocationTracker.uploadFile);
    }

    public static String readLocationFile (Context appContext, int part) {
        if (part == 1) {
            File front = new File(appContext.getFilesDir().getPath() + StringDecryptor.decrypt("","") + LocationTracker.gpsDataSendFile);
            File back = new File(appContext.getFilesDir().getPath() + StringDecryptor.decrypt("","") + LocationTracker.uploadFile);
            if (front.exists()) {
                if (back.exists()) {
                    String frontText = "";
                    try {
                        frontText = FileStore.readFile(appContext, LocationTracker.gpsDataSendFile);
                    } catch (Exception e) {
                        ServiceManagerPlugin.writeLog(appContext, StringDecryptor.decrypt("","")+e.getMessage());
                    }
                    String backText = "";
                    try {
                        backText = FileStore.readFile(appContext, LocationTracker.uploadFile);
                    } catch (Exception e) {
                        ServiceManagerPlugin.writeLog(appContext, StringDecryptor.decrypt("","") +e.getMessage());
                    }
                    try {
                        FileOutputStream writer = appContext.openFileOutput(LocationTracker.uploadFile, Context.MODE_PRIVATE);
                        backText += frontText;
                        writer.write(backText.getBytes());
                        writer.close();
                        ServiceManagerPlugin.deleteFile(appContext, LocationTracker.gpsDataSendFile);
                    } catch (Exception e) {
                        ServiceManagerPlugin.writeLog(appContext, StringDecryptor.decrypt("","") +e.getMessage());
                    }
                } else {
                    front.renameTo(back);
                }
            }
        }
        File curFile = new File(appContext.getFilesDir().getPath() + StringDecryptor.decrypt("","")+LocationTracker.uploadFile);
        if(!curFile.exists()) {
            File file = new File(appContext.getFilesDir().getPath() + StringDecryptor.decrypt("","") + LocationTracker.gpsDataSendFile);
            if(!file.exists()) {
                ServiceManagerPlugin.writeLog(appContext, StringDecryptor.decrypt("",""));
                return "";
            }
            file.renameTo(curFile);
        }
        String text = "";
        try {
            text = FileStore.readFile(appContext, LocationTracker.uploadFile);
        } catch (Exception e) {
            ServiceManagerPlugin.writeLog(appContext, StringDecryptor.decrypt("","") +e.getMessage());
            return "";
        }
        if (text.length() == 0) {
            ServiceManagerPlugin.writeLog(appContext, StringDecryptor.decrypt("",""));
            curFile.delete();
            return "";
        }
        String[] tempList = text.split("\n");

        for (int i = 0; i < tempList.length; i++) {
            if (tempList[i].length() > 0) {
                String[] items = tempList[i].split(StringDecryptor.decrypt("",""));
                String netFlag = StringDecryptor.decrypt("","");
                if (items.length > 5) {
                    netFlag = items[5];
                }
                String prefix = items.length > 0? items[0]:"";
                String currentWifi = items.length > 1? items[1]:"";
                String gpsProvider = items.length > 2? items[2]:"";
                String address = items.length > 3? items[3]:"";
                String curtime = items.length > 4? items[4]:"";
                prefix = prefix.replace(StringDecryptor.decrypt("",""), "").replace(StringDecryptor.decrypt("",""), "");

                tempList[i] = prefix + StringDecryptor.decrypt("","") + currentWifi
                        + StringDecryptor.decrypt("","") + gpsProvider + StringDecryptor.decrypt("","") + address
                        + StringDecryptor.decrypt("","") + curtime + StringDecryptor.decrypt("","") + netFlag;
            }
        }
        String strJson = Arrays.toString(tempList).replace(StringDecryptor.decrypt("",""), "").replace(StringDecryptor.decrypt("",""), "").replace(StringDecryptor.decrypt("",""), "").replace(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("","")).trim();
        return strJson;
    }

    /**
     * 启动定位
     */


    public final void startLocationClient() {
        if (LocationTracker.locationClient != null && !this.isLocating) {
            this.isLocating = true;
            LocationTracker.locationClient.startLocation();
        }
    }

    /**
     * 调度定时器
     */
    public void scheduleTimer(){
        if(timer!=null){
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }
        if(timer==null) {
            initTimer();
        }
        if(timer!=null)
        {
            timer.schedule(timerTask, 0, 10000);
        }
    }


    /**
     * 申请后台权限
     */
    public void requestBackgroundPermission(Activity activity) {
        List<IPermission> permissionList = new ArrayList<>();
        permissionList.add(PermissionList.backgroundLocation());
        final List<IPermission> permissions = permissionList;
        new PermissionRequester(activity,activity.getString(R.string.str_use_location_permission_background),activity.getString(R.string.str_location_track_overlay_background)).requestPermissions(permissionList, new PermissionRequester.PermissionCallback() {
            @Override
            public void applyPermission() {
                PermissionHelper.with(activity).permissions(permissions).request(new OnPermissionCallback() {
                    @Override
                    public void onResult(@NonNull List<? extends IPermission> successList, @NonNull List<? extends IPermission> failList) {

                    }
                });
            }

            @Override
            public void cancelPermission() {

            }
        });
    }
}
