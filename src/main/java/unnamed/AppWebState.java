/*
 * Holds app-wide state in public static fields that other classes read and reassign directly, with
 * no locking. The state covers asset paths and start URLs for the bundled page package, the
 * current activity and web views, scripts run on the login page, session and user data, and debug
 * text. The derived paths are computed from APP_FOLDER once, when the class is initialized. Its
 * only method, lastEntry, finds the newest entry of an insertion-ordered map such as webViewUrls.
 */
package unnamed;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AppWebState  {

    public static final String APP_ID = "zb-erp";
    public static final String APP_FOLDER = APP_ID;
    public static String baseUrl = "file:///android_asset/" + APP_FOLDER;
    public static final String VIEW_URL = "file:///android_asset/" + APP_FOLDER + "/view";
    public static String assetPath = "/android_asset/" + APP_FOLDER;
    public static String pendingUrl = "";

    public static WebView webView = null;
    public static final String MANIFEST_FILE = "manifest.json";// Manifest文件名称
    public static String lastUrl;
    public static final String SCRIPT_LOGIN_SAVED =
            "try{setTimeout(function(){$ID(\"username\").value = plus.storage.getItem(\"Biometric.username\");\n$(\"#username\").attr('readonly', 'readonly');\n$ID(\"password\").value = \"\";\n$(\"#password\").show().focus();\n$(\"#configbtn\").hide();\ndocument.getElementById(\"copyrightbar\").style.visibility=\"hidden\";\ndocument.getElementById(\"remember\").style.visibility=\"hidden\";},100)}catch(e){alert(e);}";
    /**
     * Clears both fields and unticks the userck and passck boxes, leaving element visibility as it
     * is.
     */
    public static final String SCRIPT_CLEAR_LOGIN =
            "try{setTimeout(function(){$ID(\"username\").value = \"\";\n$ID(\"password\").value = \"\";\n$ID(\"userck\").checked=false;\n$ID(\"passck\").checked=false;},100)}catch(e){alert(e);}";
    /**
     * Reverses SCRIPT_LOGIN_SAVED: the username becomes editable, both fields are cleared and the
     * hidden elements are shown again; the checkboxes keep their state.
     */
    public static final String SCRIPT_RESET_LOGIN_VISIBLE =
            "try{setTimeout(function(){$(\"#username\").removeAttr('readonly');\n$ID(\"username\").value = \"\";\n$ID(\"password\").value = \"\";\n$(\"#configbtn\").show();\ndocument.getElementById(\"copyrightbar\").style.visibility=\"visible\";\ndocument.getElementById(\"remember\").style.visibility=\"visible\";},100)}catch(e){alert(e);}";
    /**
     * Does what SCRIPT_RESET_LOGIN_VISIBLE does and also unticks both checkboxes, as
     * SCRIPT_CLEAR_LOGIN does.
     */
    public static final String SCRIPT_RESET_LOGIN_ALL =
            "try{setTimeout(function(){$(\"#username\").removeAttr('readonly');\n$ID(\"username\").value = \"\";\n$ID(\"password\").value = \"\";\n$ID(\"userck\").checked=false;\n$ID(\"passck\").checked=false;\n$(\"#configbtn\").show();\ndocument.getElementById(\"copyrightbar\").style.visibility=\"visible\";\ndocument.getElementById(\"remember\").style.visibility=\"visible\";},100)}catch(e){alert(e);}";
    public static final float FLOAT_SETTING = 3211.001f;

    /**
     * Insertion order is kept, so lastEntry returns the most recently added new key; putting an
     * existing key again updates its URL without moving it to the end.
     */
    public static LinkedHashMap<WebView, String> webViewUrls = new LinkedHashMap<>();
    public static Activity activity = null;
    public static WebView activeWebView = null;

    /**
     * Walks every entry, so the cost grows with the map size, and returns null for an empty map.
     * Example: after putting A then B, it returns the entry for B.
     */
    public static <K, V> Map.Entry<K, V> lastEntry(LinkedHashMap<K, V> map) {
        Map.Entry<K, V> lastEntry = null;
        Set<Map.Entry<K, V>> entries = map.entrySet();
        Iterator<Map.Entry<K, V>> iter = entries.iterator();
        while (iter.hasNext()) {
            lastEntry = iter.next();
        }
        return lastEntry;
    }

    public static HashMap<String, Object> params = new HashMap<String, Object>();
    public static String currentChannel = null; // 当前渠道
    public static HashMap<String, String> extras = new HashMap<String, String>();
    // 预置渠道
    public static String CHANNEL_TRACK = "channel_track";
    public static String CHANNEL_SERVER_NOTIFICATION = "channel_servernotification";
    public static String defaultUser = "";

    public static String LAST_LOGIN_KEY = "LAST_LOGIN_USERINFO";
    public static String lastMessage = "";
    public static boolean enabled = true;
    public static JSONObject userInfo = new JSONObject();
    public static String token = "";
    public static String sessionTag = "";
    public static String coordinates = ""; // the coordinate system of the server's map points (home's config)
    public static boolean isLocal = true; // the page package is the bundled one, not a downloaded one
    public static boolean resourcesRequired = true; // no unpacked page package yet
    public static String userName = "";
    public static int retryCount = 0;
    public static int loadCount = 0;
    public static String lastPath = "";
    public static String debugText = ""; // the last request log that DebugActivity shows
    public static String debugKey = ""; // the web window whose stored reply DebugActivity shows when there is no log
    public static int attendanceTab = 0; // the attendance tab (hub page, then the statistics sub-tab) showing; only it publishes its log
    // the web bundle: the downloaded zip, the page the app opens, and the bundled one
    public static String zipPath = "";
    public static String defaultIndexPath = assetPath + "/index.html";
    public static String indexUrl = "file://" + defaultIndexPath;

    public static String COORD_TYPE = "bd09";

    public static ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();

    // web page host: page stack and bridge state read by the host and the bridge
    public static String currentWindowKey = "";
    public static String tempWindowId = "";
    public static boolean permissionRequested = false;
    public static ArrayList<ArrayList<String>> pageKeyLists = new ArrayList<>();
    public static Activity mainActivity = null;
    public static HashMap<WebView, String> webViewMap = new HashMap<>();
    public static String version = "";
    public static String loginUrl = "";

}
