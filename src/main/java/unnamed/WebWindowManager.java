/*
 * Keeps two registries keyed by window name: windowInfos holds each window's description as JSON
 * text, and webViews holds the WebView shown for it. setCurrentWindow and saveLoginInfo write
 * descriptions and putWebView registers views. The lookup methods parse the stored text again on
 * every call to search by id, uuid or current address. Both maps are LinkedHashMaps, and the next,
 * previous and last methods rely on insertion order to step between windows. The maps are filled
 * separately, so a name can have a description without a view or the reverse; removeWindow and
 * clearAll clear both.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebWindowManager {

    /**
     * Created lazily by getInstance; the double check skips the lock once the instance exists.
     */
    public static WebWindowManager instance;
    //app启动时间
    public static long startTime = System.currentTimeMillis();
    public static String emptyString = "";
    /**
     * 窗口名称统一前缀
     */
    public static String windowNamePrefix = "NWindow" + startTime;
    /**
     * 窗口信息
     */
    public LinkedHashMap<String, String> windowInfos = new LinkedHashMap<>();
    /**
     * 窗口与webview映射关系
     */
    public LinkedHashMap<String, WebView> webViews = new LinkedHashMap<>();

    public static WebWindowManager getInstance() {
        if (null == instance) {
            synchronized (WebWindowManager.class) {
                if (null == instance) {
                    instance = new WebWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops both the description and the view, whereas removeWebView drops only the view.
     */
    public void removeWindow(String webViewName) {
        windowInfos.remove(webViewName);
        webViews.remove(webViewName);
    }

    public void clearAll() {
        windowInfos.clear();
        webViews.clear();
    }

    /**
     * Missing and empty entries both come back as the text "null", which new JSONObject rejects
     * with JSONException, so callers that parse the result skip such windows.
     */
    public String getWindowInfo(String webViewName) {
        String res = windowInfos.get(webViewName);
        if (TextUtils.isEmpty(res)) {
            return "null";
        }
        return res;
    }

    /**
     * 枚举所有窗口
     */
    public String enumWindows(String winId, boolean isEnumPages) {
        // Without isEnumPages, every stored description is returned and winId is unused; entries
        // that do not parse are left out. The list's toString joins the JSON texts as "[a, b]",
        // which reads as a JSON array.
        if (!isEnumPages) {
            List<JSONObject> list = new ArrayList<>();
            for (Map.Entry<String, String> item : windowInfos.entrySet()) {
                try {
                    list.add(new JSONObject(windowInfos.get(item.getKey())));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String res = list.toString();
            Logger2.log("enumWindow", res);
            return res;
        }

        //返回登录和当前页面
        List<JSONObject> list = new ArrayList<>();
        try {
            list.add(new JSONObject(getWindowInfo("login")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            list.add(new JSONObject(getWindowInfo(winId)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list.toString();
    }

    /**
     * 根据WebView查找对应的窗口名称
     *
     * @return 窗口名称, 找不到时为null
     */
    public String getKeyByWebView(WebView webView) {
        // Compares by identity and returns the first name, in insertion order, that holds this
        // exact view.
        for (Map.Entry<String, WebView> item : webViews.entrySet()) {
            if (webView == item.getValue()) {
                String match = item.getKey();
                return match;
            }
        }
        return null;
    }

    /**
     * 根据窗口id查找窗口信息
     *
     * @param id 窗口id
     * @return 窗口信息
     */
    public String findWindowByName(String id) {
        String winInfo = "";
        // Matches the id field inside each description, not the map key. The loop never stops
        // early, so with duplicate ids the last match wins; "" is returned when nothing matches,
        // and entries without an id are skipped through the caught exception.
        for (Map.Entry<String, String> entry : windowInfos.entrySet()) {
            try {
                JSONObject jo = new JSONObject(entry.getValue());
                if (id.equals(jo.getString("id"))) {
                    winInfo = entry.getValue();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger2.log("findWindowByName", winInfo);
        return winInfo;
    }

    /**
     * 根据当前地址找到webview,并设置标识
     *
     * @param url String
     */
    public WebView findWindowByUrl(String url) {
        WebView matched = null;
        for (Map.Entry<String, String> item : windowInfos.entrySet()) {
            String winStr = windowInfos.get(item.getKey());
            try {
                JSONObject winJson = new JSONObject(winStr);
                String currIndex = winJson.getString("currIndex");
                // A substring test: the stored currIndex only needs to contain url. The first
                // matching description ends the search even when its uuid has no WebView.
                if (!currIndex.contains(url)) {
                    continue;
                }
                // The uuid field serves as a key into webViews, and the view is tagged with it so
                // that later code can read it back from the view.
                String uuid = winJson.getString("uuid");
                matched = getWebView(uuid);
                if (matched != null) {
                    matched.setTag(uuid);
                }
                break;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return matched;
    }

    /**
     * 根据名称查找WebView
     *
     * @return WebView
     */
    public WebView getWebView(String winName) {
        return webViews.get(winName);
    }

    public LinkedHashMap<String, String> getWindowInfos() {
        return windowInfos;
    }

    public LinkedHashMap<String, WebView> getWebViews() {
        return webViews;
    }

    /**
     * 获取最后一个WebView
     *
     * @return WebView
     */
    public WebView getLastWebView() {
        if (webViews.size() == 0) {
            return null;
        }
        int test = 0;
        // Walks to index size-1, the most recently inserted name; putting an existing key again
        // keeps its old position in a LinkedHashMap.
        for (Map.Entry<String, WebView> item : webViews.entrySet()) {
            if (test == webViews.size() - 1) {
                return item.getValue();
            }
            test++;
        }
        return null;
    }

    /**
     * 获取 当前WBView 的下一个WebView
     *
     * @return WebView
     */
    public WebView getNextWebView(String webViewName) {
        if (webViews.size() == 0) {
            return null;
        }
        //判断位置
        WebView webView = webViews.get(webViewName);

        //判断是否最后一个
        int test = 0;
        // The flag is set on the identity match so that the following entry is returned. Example
        // with A, B, C: name B returns C; a last or unknown name returns null.
        for (Map.Entry<String, WebView> item : webViews.entrySet()) {
            if (test == 1) {
                return item.getValue();
            }
            if (webView == item.getValue()) {
                test = 1;
            }
        }
        return null;
    }

    public int getWindowCount() {
        return windowInfos.size();
    }

    /**
     * 获取当前窗口的下一个窗口信息
     */
    public String getNextWindow(String webViewName) {
        if (windowInfos.size() == 0) {
            return "";
        }

        String res = "";
        // getWindowInfo returns the very String stored in the map, so the == test below finds the
        // entry for that name. Example with A, B, C: current B returns C, current C returns "",
        // and an unknown name returns C.
        String webWindow = getWindowInfo(webViewName);
        boolean isNext = false;
        Iterator<Map.Entry<String, String>> iterator = windowInfos.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> item = iterator.next();

            if (isNext) {
                res = item.getValue();
                return res;
            }

            if (webWindow == item.getValue()) {
                isNext = true;
            }
            // res always holds the latest value seen, which becomes the result when the current
            // window is never found.
            res = item.getValue();
        }

        // 当前窗口是最后一个时没有下一个窗口; 找不到当前窗口时返回最后一个窗口信息
        if (isNext) {
            res = "";
        }
        return res;
    }

    /**
     * 获取当前窗口的上一个窗口信息
     */
    public String getPreviousWindow(String webViewName) {

        if (windowInfos.size() == 0) {
            return "";
        }
        String res = "";

        //判断位置
        String webWindow = getWindowInfo(webViewName);
        // Uses the same identity test as getNextWindow. With A, B, C: current B returns A, current
        // A returns "", and a name never found returns C.
        for (Map.Entry<String, String> item : windowInfos.entrySet()) {
            if (webWindow == item.getValue()) {
                break;
            }
            res = item.getValue();
        }

        return res;
    }

    /**
     * 获取当前webview 前一个webview
     */
    public WebView getPreviousWebView(String webViewName) {
        if (webViews.size() == 0) {
            return null;
        }
        WebView res = null;
        //判断位置
        WebView webView = webViews.get(webViewName);
        // Returns the view inserted before the named one, or null for the first. For an unknown
        // name webView is null, so the loop yields the last view when no null view is stored.
        for (Map.Entry<String, WebView> entry : webViews.entrySet()) {
            if (webView == entry.getValue()) {
                break;
            }
            res = entry.getValue();
        }
        return res;
    }

    /**
     * 获取当前窗口的窗口信息
     */
    public String getCurrentWindowInfo(String webViewName) {
        return getWindowInfo(webViewName);
    }

    /**
     * 设置当前窗口信息
     */
    public void putWindow(String webViewName, String jsonVal) {
        // The text is stored as given; invalid JSON only shows up later, when the lookups parse it
        // and skip it.
        windowInfos.put(webViewName, jsonVal);
    }

    /**
     * 移除WebView
     */
    public void removeWebView(String webViewName) {
        webViews.remove(webViewName);
    }

    /**
     * 保存登录窗口信息
     */
    public void saveLoginInfo() {
        // Stores a description that holds only an id under the key login, the entry enumWindows
        // lists first when enumerating pages.
        JSONObject window = new JSONObject();
        try {
            window.put("id", "");
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report("DemoApp/saveLoginInfo.fun", e);
        }
        windowInfos.put("login", window.toString());
    }

    /**
     * 存入webview
     */
    public void putWebView(String key, WebView webView) {
        webViews.put(key, webView);
    }

    /**
     * 设置当前webview 的窗口信息
     */
    public void setCurrentWindow(String winName, String winId, String winUuId, JSONObject extras, String upIndex, String currIndex, JSONObject objIndex) {

        // Each field is copied inside its own try, so a missing or mistyped value, or a null
        // extras, affects only that field. In org.json, put with a null value removes the key, so
        // every null fallback leaves the field out.
        JSONObject window = new JSONObject();
        JSONObject pars = new JSONObject();
        try {
            try {

                String lMenuData = extras.getString("lMenuData");
                //数据真是的存入 JSONArray or JSONObject or String
                try {
                    // The text form decides the type: "{...}" is read again as an object, "[...]"
                    // as an array, the text null drops the field, and anything else stays a
                    // string.
                    if (lMenuData.startsWith("{") && lMenuData.endsWith("}")) {
                        pars.put("lMenuData", extras.getJSONObject("lMenuData"));
                    } else if (lMenuData.startsWith("[") && lMenuData.endsWith("]")) {
                        pars.put("lMenuData", extras.getJSONArray("lMenuData"));
                    } else if ("null".equals(lMenuData)) {
                        pars.put("lMenuData", null);
                    } else {
                        pars.put("lMenuData", lMenuData);
                    }
                } catch (Exception e) {
                    pars.put("lMenuData", null);
                }


            } catch (Exception e) {
                pars.put("lMenuData", null);
            }
            try {
                pars.put("lmsrlTop", extras.getInt("lmsrlTop"));
            } catch (Exception e) {
                pars.put("lmsrlTop", null);
            }
            try {
                // The zsml object comes from extras itself, so adding the language child also
                // changes the caller's extras.
                JSONObject values1 = extras.getJSONObject("zsml");
                JSONObject languages = new JSONObject();
                languages.put("languageType", LanguageViewModel.getInstance().language);
                languages.put("languageList", LanguageViewModel.getInstance().getLanguageJson());
                values1.put("language", languages);
                pars.put("zsml", values1);

            } catch (Exception e) {
                pars.put("zsml", null);
            }
            try {
                pars.put("querystring", extras.getString("querystring"));
            } catch (Exception e) {
                pars.put("querystring", null);
            }
            try {
                pars.put("url", extras.getString("url"));
            } catch (Exception e) {
                pars.put("url", null);
            }
            try {
                pars.put("zsmodel", extras.getString("zsmodel"));
            } catch (Exception e) {
                pars.put("zsmodel", null);
            }
            try {
                pars.put("isback", extras.getInt("isback"));
            } catch (Exception e) {
                pars.put("isback", null);
            }
            try {
                pars.put("opentype", extras.getString("opentype"));
            } catch (Exception e) {
                pars.put("opentype", null);
            }
            try {
                pars.put("zsaction", extras.getString("zsaction"));
            } catch (Exception e) {
                pars.put("zsaction", null);
            }
            try {
                pars.put("OptionsData", extras.getJSONObject("OptionsData"));
            } catch (Exception e) {
                pars.put("OptionsData", null);
            }
            try {
                pars.put("parentWinId", extras.getString("parentWinId"));
            } catch (Exception e) {
                pars.put("parentWinId", null);
            }
            try {
                pars.put("url", extras.getString("url"));
            } catch (Exception e) {
                pars.put("url", null);
            }
            try {
                pars.put("fields", extras.getJSONArray("fields"));
            } catch (Exception e) {
                pars.put("fields", null);
            }

            try {
                // The opt methods return defaults instead of throwing, so these catches rarely run
                // and absent keys get the opt default.
                pars.put("quickval", extras.optString("quickval"));
            } catch (Exception e) {
                pars.put("quickval", "");
            }
            try {
                pars.put("hasScanf", extras.optBoolean("hasScanf"));
            } catch (Exception e) {
                pars.put("hasScanf", false);
            }

            try {
                pars.put("tabID", extras.optInt("tabID"));//选项卡tab
            } catch (Exception e) {
                pars.put("tabID", 0);
            }
            try {
                pars.put("winid", extras.optString("winid"));
            } catch (Exception e) {
                pars.put("winid", null);
            }
            try {
                pars.put("fromtype", extras.optString("fromtype"));
            } catch (Exception e) {
                pars.put("fromtype", null);
            }
            try {
                pars.put("searchkey", extras.optString("searchkey"));
            } catch (Exception e) {
                pars.put("searchkey", null);
            }
            try {
                // optDouble yields NaN for a missing key and put rejects NaN with JSONException,
                // so absent coordinates are stored as 0.
                pars.put("lng", extras.optDouble("lng"));//经度
            } catch (Exception e) {
                pars.put("lng", 0);
            }
            try {
                pars.put("lat", extras.optDouble("lat"));//纬度
            } catch (Exception e) {
                pars.put("lat", 0);
            }
            try {
                pars.put("PhoneNumber", extras.optString("PhoneNumber"));
            } catch (Exception e) {
                pars.put("PhoneNumber", null);
            }
            try {
                pars.put("Remark", extras.optString("Remark"));//备注
            } catch (Exception e) {
                pars.put("Remark", null);
            }
            try {
                pars.put("images", extras.optJSONObject("images"));//图片集合
            } catch (Exception e) {
                pars.put("images", null);
            }
            try {
                pars.put("img", extras.optJSONObject("img"));
            } catch (Exception e) {
                pars.put("img", null);
            }
            try {
                window.put("extras", pars);
            } catch (Exception e) {
                window.put("extras", null);
            }
            try {
                // id, uuid and currIndex are the fields that findWindowByName and findWindowByUrl
                // search later.
                window.put("id", winId);
            } catch (Exception e) {
                window.put("id", null);
            }
            try {
                window.put("uuid", winUuId);
            } catch (Exception e) {
                window.put("uuid", null);
            }
            try {
                window.put("upIndex", upIndex);
            } catch (Exception e) {
                window.put("upIndex", null);
            }
            try {
                window.put("objIndex", objIndex);
            } catch (Exception e) {
                window.put("objIndex", null);
            }
            window.put("currIndex", currIndex);

        } catch (Exception e) {
            // The failure is reported, and the description is still stored with whatever fields
            // were set.
            ErrorReporter.INSTANCE.report("WebViewManager/setCurrentWebView.fun", e);
        }
        // Replaces any earlier description for winName and leaves the WebView map untouched.
        windowInfos.put(winName, window.toString());
    }
}
