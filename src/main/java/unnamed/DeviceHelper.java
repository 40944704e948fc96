/*
 * Wraps a Context to answer device queries and to report device details back to a web page. The
 * static network check needs no instance, while every other method reads the shared context field,
 * so that field must be non-null before they are called. sendDeviceInfo builds a JSON object whose
 * only identifier is the Android ID and hands it to a JavaScript callback. getBrand normalizes the
 * reported brand, and isDomesticBrand matches against that normalized value.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

public class DeviceHelper {
    public Context context;

    public DeviceHelper(Context context) {
        this.context = context;
    }


    /**
     * Any network the connectivity service reports as active counts, whatever its type; a null
     * context short-circuits to false before the service lookup.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return connectivity.getActiveNetworkInfo() != null;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user, so no call permission is involved.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * Returns "3" when isNetworkAvailable reports an active network and "1" otherwise; no other
     * value is produced.
     */
    public String getNetworkType() {
        String result = "1";
        if (isNetworkAvailable(context)) {
            result = "3";
        }
        return result;
    }

    public void sendDeviceInfo(WebView webView, String callbackID) {
        JSONObject params = new JSONObject();

            try {
            // The imei and imsi keys are always sent as empty strings, so the uuid key holds the
            // only device identifier.
            params.put("imei", "");
            params.put("imsi", "");
            params.put("uuid", getAndroidId());
            params.put("isGlobal", PhoneVersionUtils.INSTANCE.isCompatibilityDevice());
            JsCallbackHelper.INSTANCE.invokeCallback(webView , 1, callbackID, params);
        }  catch (Exception ex) {
                // On failure the callback gets status 0 and the exception message in place of the
                // JSON object, instead of status 1 with the object.
                JsCallbackHelper.INSTANCE.invokeCallback(webView , 0, callbackID, ex.getMessage());
                }
    }

    //获取识别码
    public String getDeviceUuid() {
        return getAndroidId();
    }

    //android_id
    @SuppressLint("HardwareIds")
    public final String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public String getBrand() {
        String phoneModel = Build.MANUFACTURER;
        String phoneBrand = Build.BRAND;
        // The comparisons are case-sensitive equals checks, except Urovo, which accepts two
        // spellings. For example, brand "Redmi" returns "Xiaomi", while brand "HONOR" from a
        // manufacturer other than "HUAWEI" falls through and returns "HONOR".
        if (phoneBrand.equals("HONOR") && "HUAWEI".equals(phoneModel)) {
            return "HUAWEI";
        } else  if (phoneBrand.equals("Redmi")) {
            return "Xiaomi";
        } else if (phoneBrand.equals("Zebra")) {
            return "alps";
        } else  if (phoneBrand.contains("Urovo") || phoneBrand.contains("UROVO")) {
            return "alps";
        }
        return phoneBrand;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public boolean isDomesticBrand() {
        // Works on getBrand's normalized result, lowercased and matched as a substring. For
        // example, a raw brand of "Redmi" becomes "Xiaomi", which contains "xiaomi", so the result
        // is true; "Zebra" becomes "alps", so the result is false.
        if (getBrand().toLowerCase().contains("xiaomi".toLowerCase())
                || getBrand().toLowerCase().contains("redmi".toLowerCase())
                || getBrand().toLowerCase().contains("huawei".toLowerCase())
                || getBrand().toLowerCase().contains("honor".toLowerCase())
                || getBrand().toLowerCase().contains("vivo".toLowerCase())
                || getBrand().toLowerCase().contains("iQOO".toLowerCase())
                || getBrand().toLowerCase().contains("oppo".toLowerCase())) {
            return true;
        }
        return false;
    }
}
