/*
 * Keeps one shared, lazily created registry of activities keyed by string in insertion order, and
 * lets callers finish, background or bring to front an activity by its key. Entries are added only
 * through putActivity. finishActivity is the one path that also removes an entry, while finishAll
 * only calls finish on each. Window-data lookups and the default window JSON are delegated to the
 * WebWindowManager singleton. The Context taken from ContextHolder at construction is used to
 * reach the system activity service.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStack {
    public static ActivityStack instance;

    public Context mContext;

    /**
     * Maps a caller-chosen key to an activity; putting an existing key replaces the activity but
     * keeps the key's original position in iteration order.
     */
    public LinkedHashMap<String, Activity> activities;

    public ActivityStack() {
        mContext = ContextHolder.getContext();
        activities = new LinkedHashMap<>();
    }

    /**
     * Double-checked creation: the unlocked test skips the lock once an instance exists, and the
     * second test inside the lock stops two threads that both saw null from each building one.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void clear() {
    }

    /**
     * 通过key结束并移除Activity
     * @return 找到返回1，否则返回-1
     */
    public int finishActivity(String key) {
        // Returns 1 only when the key was registered; an unknown key finishes nothing and gives
        // -1.
        Activity act = activities.get(key);
        if (act != null) {
            act.finish();
            activities.remove(key);
            return 1;
        }

        return -1;
    }

    /**
     * Calls finish on each registered activity in insertion order but leaves every entry in the
     * map, so hasActivity still returns true for those keys afterwards.
     */
    public void finishAll() {
        Iterator<Map.Entry<String, Activity>> itr = activities.entrySet().iterator();
        Map.Entry<String, Activity> entry;
        while (itr.hasNext()) {
            entry = itr.next();
            entry.getValue().finish();
        }
    }

    public void putActivity(String key, Activity activity) {
        activities.put(key, activity);
    }

    public LinkedHashMap<String, Activity> getActivities() {
        return this.activities;
    }

    public String getDataById(String keyId) {
        return WebWindowManager.getInstance().getWindowInfo(keyId);
    }

    public String getStoredValue(String tempKey) {
        return WebWindowManager.getInstance().getCurrentWindowInfo(tempKey);
    }

    //获取内存中初始化的数据
    public String getDefaultJson() {
        String data = WebWindowManager.getInstance().getCurrentWindowInfo(WebWindowManager.emptyString);
        // Both an empty result and the literal text "null" count as no stored window data, and a
        // placeholder window object is built instead.
        if ("".equals(data) || "null".equals(data)) {
            JSONObject result = new JSONObject();
            JSONObject extras = new JSONObject();
            try {
                extras.put("lmsrlTop", "");
                // In org.json, putting null removes the name, so "lMenuData" is absent from the
                // resulting JSON text.
                extras.put("lMenuData", null);
                extras.put("zsml", new JSONObject());
                extras.put("querystring", "");
                extras.put("url", "");
                extras.put("zsmodel", "");
                extras.put("isback", 0);
                extras.put("zsaction", "");
                result.put("extras", extras);
                result.put("id", WebWindowManager.emptyString);
                result.put("uuid", WebWindowManager.emptyString);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            data = result.toString();
        }

        return data;
    }

    /**
     * 移动到后台
     */
    public void moveToBack(Activity activity) {
        if (activity != null) {
            // Passing true moves the whole task to the back even when this activity is not the
            // root of its task.
            activity.moveTaskToBack(true);
        }
    }

    public void moveToBackByKey(String key) {
        Activity act = activities.get(key);
        if (act != null) {
            moveToBack(act);
        }
    }

    /**
     * 是否有该Activity
     */
    public boolean hasActivity(String key) {
        return (activities.get(key) != null);
    }

    public void bringToFrontByKey(String key) {
        // A missing key yields null, which bringToFront ignores.
        bringToFront(activities.get(key));
    }

    /**
     *  移动至最前
     */
    public void bringToFront(Activity activity) {

        if (activity != null) {

            ActivityManager manager= (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

            // Brings the activity's whole task forward; MOVE_TASK_WITH_HOME places the home screen
            // behind it, so leaving the task returns to home.
            manager.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
        }
    }
}
