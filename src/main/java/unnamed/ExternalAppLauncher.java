/*
 * Opens other apps from this one: navigation in two map apps, the phone dialer and two messaging
 * apps, plus copying text to the clipboard. Each navigate or open method first checks
 * isPackageInstalled. On API 31 and above it launches anyway, and the start method's
 * ActivityNotFoundException handler reports a missing app with a toast. Phone numbers and account
 * names are copied to the clipboard before launching, because the launch intents carry no such
 * data. Callers share one instance from getInstance.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Objects;

public class ExternalAppLauncher {
    public static ExternalAppLauncher instance;
    /**
     * Creates the instance on the first call; the second null check under the class lock lets a
     * thread that waited for the lock return the instance another thread just built.
     */
    public static ExternalAppLauncher getInstance() {
        if (instance == null){
            synchronized (ExternalAppLauncher.class){
                if (instance == null){
                    instance = new ExternalAppLauncher();
                }
            }
        }
        return instance;
    }

    public final void copyToClipboard(Context context, String text) {
        // Throws NullPointerException for a null context before any system service lookup.
        Objects.requireNonNull(context);
        ClipboardManager service = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip with a plain-text clip; the toast then tells the user
        // the text was copied.
        service.setPrimaryClip(ClipData.newPlainText("lable", text));
        ToastUtils2.show(context, "内容已复制到剪切板");
    }

    public void navigateBaiduMap(Context context,double latitude, double longitude, String title){
        if (isPackageInstalled(context, "com.baidu.BaiduMap")) {
            startBaiduNavigation(context, latitude, longitude, title);
        }
        else {
            // On API 31 and above a false result from isPackageInstalled is not relied on: the
            // launch is tried anyway, and startBaiduNavigation shows the not-installed toast if no
            // activity handles the intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                startBaiduNavigation(context, latitude, longitude, title);
            } else {
                ToastUtils2.show(context, "百度地图未安装");
            }
        }
    }

    public void dialPhone(Context context, String number) {
        // The number goes to the clipboard as well as to the dialer; a null or empty number skips
        // the copy but still opens the dialer.
        if (!TextUtils.isEmpty(number)) {
            copyToClipboard(context, number);
        }
        // ACTION_DIAL only opens the dialer with the number filled in; if nothing handles it, the
        // error is logged and the user sees nothing.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.log("goError", e.getMessage());
        }
    }

    public void navigateAmap(Context context,double latitude, double longitude, String title) {
        if (isPackageInstalled(context, "com.autonavi.minimap")) {
            startAmapNavigation(context, latitude, longitude, title);
        } else {
            // Same API 31 rule as navigateBaiduMap; a missing app is reported through
            // startAmapNavigation's handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                startAmapNavigation(context, latitude, longitude, title);
            } else {
                ToastUtils2.show(context, "高德地图未安装");
            }
        }
    }

    public void openQQ(Context context, String account) {
        if (isPackageInstalled(context, "com.tencent.mobileqq")) {
            launchQQ(context, account);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                launchQQ(context, account);
            } else {
                ToastUtils2.show(context, "QQ未安装");
            }
        }
    }

    public void openWeChat(Context context, String userName) {
        if (isPackageInstalled(context, "com.tencent.mm")) {
            launchWeChat(context, userName);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                launchWeChat(context, userName);
            } else {
                ToastUtils2.show(context, "微信未安装");
            }
        }
    }

    /**
     * Scans every installed package for an exact name match; an empty list, or a package this app
     * cannot see, yields false.
     */
    public boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public final void startBaiduNavigation(Context context,  double latitude, double longitude, String title) {
        try {
            Intent intent = null;
            // Both coordinates must be nonzero to route by position. A zero in either, e.g.
            // latitude 0.0 with longitude 116.4, falls back to looking up the title as an address.
            if (latitude != 0 && longitude != 0) {
                // For 39.9, 116.4 and title "A B" this builds
                // destination=latlng:39.9,116.4|name:A%20B; parseUri reads the #Intent;...;end
                // suffix into the scheme and target package.
                String uriString = "intent://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:" + Uri.encode(title) + "&mode=driving&region=&src=#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                intent = Intent.parseUri(uriString, 0);
            } else {
                String uriString = "baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address=" + Uri.encode(title);
                intent = Intent.parseUri(uriString, 0);
            }
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            Logger2.log("goError", e.getMessage());
        } catch (ActivityNotFoundException e) {
            ToastUtils2.show(context, "百度地图未安装");
        }
    }

    public final void startAmapNavigation(Context context, double latitude, double longitude, String title) {
        try {
            Intent intent = null;
            // Same zero rule as startBaiduNavigation: nonzero coordinates start navigation to
            // lat/lon, otherwise a keyword search for the title runs.
            if (latitude != 0 && longitude != 0) {
                String uri = "androidamap://navi?sourceApplication=&poiname=" + Uri.encode(title) + "&lat=" + latitude + "&lon=" + longitude + "&dev=0";
                intent = Intent.parseUri(uri, 0);
            } else {
                String uri = "androidamap://poi?sourceApplication=softname&keywords=" + Uri.encode(title) + "&dev=0";
                intent = Intent.parseUri(uri, 0);
            }
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            Logger2.log("goError", e.getMessage());
        } catch (ActivityNotFoundException e) {
            ToastUtils2.show(context, "高德地图未安装");
        }
    }

    public final void launchQQ(Context context,String qqNumber) {
        try {
            // The account is only placed on the clipboard; the intent below carries no account, so
            // the user pastes it inside the other app.
            if (!TextUtils.isEmpty(qqNumber)) {
                copyToClipboard(context, qqNumber);
            }
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Names the target activity explicitly, so startActivity throws
            // ActivityNotFoundException when that package or activity is absent.
            ComponentName cn = new ComponentName("com.tencent.mobileqq",
                    "com.tencent.mobileqq.activity.SplashActivity");
            intent.setComponent(cn);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets the launch work when context is not an Activity, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.show(context, "QQ未安装");
        }
    }

    public final void launchWeChat(Context context, String userName) {
        try {
            if (!TextUtils.isEmpty(userName)) {
                copyToClipboard(context, userName);
            }
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Same explicit launch as launchQQ, aimed at the other messaging app's launcher
            // activity; the user name reaches it only through the clipboard.
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(cn);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.show(context, "微信未安装");
        }
    }
}
