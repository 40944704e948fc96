/*
 * Holds app configuration strings read from the package manifest's meta-data. One shared instance
 * is created lazily, under a lock, on the first Companion.getInstance() call, while
 * createInstance() makes separate unshared instances. Every field starts empty and stays empty
 * until loadMetaData runs, so callers must load it once with a Context before reading the getters.
 * The fields are also public and writable, so any code holding the instance can change them.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import androidx.annotation.NonNull;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppMetaConfig {
    @NonNull
    public String amapKey = "";
    @NonNull
    public String erpChannel = "";
    @NonNull
    public String xfAppId = "";
    @NonNull
    public String umengId = "";
    @NonNull
    public String wxAppId = "";
    @NonNull
    public String wxAppSecret="";
    @NonNull
    public String xiaomiAppId = "";
    @NonNull
    public String xiaomiAppKey = "";

    @NonNull
    public String oppoAppKey="";
    @NonNull
    public String oppoAppSecret="";
    @NonNull
    public String huaweiAppId = "";

    public static final Lazy getLazyInstance() {
        return instanceLazy;
    }

    public static final AppMetaConfig createInstance() {
        return new AppMetaConfig();
    }

    @NonNull
    public final String getErpChannel() {
        return this.erpChannel;
    }

    @NonNull
    public final String getAmapKey() {
        return this.amapKey;
    }

    @NonNull
    public final String getHuaweiAppId() {
        return this.huaweiAppId;
    }

    @NonNull
    public final String getOppoAppKey() {
        return this.oppoAppKey;
    }

    @NonNull
    public final String getOppoAppSecret() {
        return this.oppoAppSecret;
    }

    @NonNull
    public final String getUmengId() {
        return this.umengId;
    }

    @NonNull
    public final String getWxAppId() {
        return this.wxAppId;
    }

    @NonNull
    public final String getWxAppSecret() {
        return this.wxAppSecret;
    }

    @NonNull
    public final String getXfAppId() {
        return this.xfAppId;
    }

    @NonNull
    public final String getXiaomiAppId() {
        return this.xiaomiAppId;
    }

    @NonNull
    public final String getXiaomiAppKey() {
        return this.xiaomiAppKey;
    }

    /**
     * Fills every field from the application's meta-data bundle. If the package lookup throws
     * NameNotFoundException, the trace is printed and no field changes, because the lookup runs
     * before any assignment. A key missing from the bundle becomes the four-letter text "null"
     * through String.valueOf, not an empty string.
     */
    public final void loadMetaData(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();

        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Intrinsics.checkNotNullExpressionValue(applicationInfo, "getApplicationInfo(...)");
            BaseBundle metaData = applicationInfo.metaData;
            this.amapKey = String.valueOf(metaData.getString("com.amap.api.v2.apikey"));
            this.erpChannel = String.valueOf(metaData.getString("ERP_CHANNEL"));
            this.xfAppId = String.valueOf(metaData.getString("XF_APP_ID"));
            this.umengId = String.valueOf(metaData.getString("U_MENG_ID"));
            this.wxAppId = String.valueOf(metaData.getString("WX_APP_ID"));
            this.wxAppSecret = String.valueOf(metaData.getString("WX_APP_SECRET"));
            // These three values have every slash removed, case-sensitively; for example "12/34"
            // becomes "1234".
            this.xiaomiAppId = StringsKt.replace(String.valueOf(metaData.getString("APP_ID_xiaomi")), "/", "", false);
            this.xiaomiAppKey = StringsKt.replace(String.valueOf(metaData.getString("APP_KEY_xiaomi")), "/", "", false);
            this.oppoAppKey = String.valueOf(metaData.getString("APP_KEY_OPPO"));
            this.oppoAppSecret = String.valueOf(metaData.getString("APP_SECRET_OPPO"));
            this.huaweiAppId = StringsKt.replace(String.valueOf(metaData.getString("APP_ID_Huawei")), "/", "", false);
        } catch (PackageManager.NameNotFoundException e) {
            // Only this exception is caught here; any other failure propagates to the caller.
            e.printStackTrace();
        }

    }

    public static final class Companion {
        public Companion() {
        }

        @NonNull
        public final AppMetaConfig getInstance() {
            // Returns the lazily created shared instance; the cast is needed because
            // getLazyInstance returns the raw Lazy type.
            return (AppMetaConfig) AppMetaConfig.getLazyInstance().getValue();
        }

        /**
         * Takes a marker argument only to tell it apart from the no-argument constructor, and
         * ignores it.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @NonNull
    public static final Companion Companion = new Companion(null);

    /**
     * SYNCHRONIZED mode makes concurrent first calls create only one instance, which every later
     * getValue call returns.
     */
    @NonNull
    public static final Lazy<AppMetaConfig> instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> createInstance());
}
