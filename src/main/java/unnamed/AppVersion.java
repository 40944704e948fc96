/*
 * Reads the app version string saved in preferences under "versionName", optionally falling back
 * to the installed package's version, and turns it into an integer code by removing the dots.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import android.text.TextUtils;
import kotlin.text.StringsKt;

/**
 * 用于获取应用版本信息的工具类
 * 单例对象，提供获取应用版本号和版本代码的方法
 */
public final class AppVersion {

    @NotNull
    public static final AppVersion INSTANCE = new AppVersion();

    /**
     * 获取保存的应用版本号
     * @param sysyem 为true时，未保存版本号则使用安装包的版本号作为默认值；为false时默认值为空字符串
     * @return 返回应用的版本号
     */
    @NotNull
    public String getVersionName(boolean sysyem) {
        if(sysyem){
            try {
                // The default is computed before the preference lookup, so the package manager is
                // queried even when a saved value exists; a lookup failure is rethrown unchecked
                // by sneakyThrow.
                return PrefUtils.getString("versionName",AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(),0).versionName);
            }catch (Throwable e){
                throw sneakyThrow(e);
            }

        }else{
            return PrefUtils.getString("versionName","");
        }

    }

    /**
     * 带默认参数的getVersionName调用，未指定时sysyem为false
     */
    public static /* synthetic */ String getVersionName$default(AppVersion appVersion, boolean z, int i, Object obj) {
        // Bit 0 of the mask marks the argument as omitted, in which case false is used.
        if ((i & 1) != 0) {
            z = false;
        }
        return appVersion.getVersionName(z);
    }

    /**
     * 获取应用的版本代码，即去掉版本号中的点后得到的整数
     * @return 返回应用的版本代码，未保存版本号时返回0
     */
    public final int getVersionCode() {
        String versionName = PrefUtils.getString("versionName", "");
        // For "2.3.1" the dots are removed to give "231" and then 231; any other non-digit
        // character makes parseInt throw NumberFormatException.
        return TextUtils.isEmpty(versionName) ? 0 : Integer.parseInt(StringsKt.replace(versionName, ".", "", false));
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original Throwable is thrown with its
        // type unchanged. Callers write "throw sneakyThrow(e)" only to satisfy the compiler.
        throw (T) thrown;
    }
}
