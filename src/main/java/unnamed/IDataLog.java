/*
 * Wraps android.util.Log at debug, warn and error level, adds the prefix "iData_" to each tag, and
 * prints nothing unless the static enabled flag is true.
 */
package unnamed;

import android.util.Log;

public class IDataLog {
    // FIXME 修改标志位为true才可以进行日志输出
    public static boolean enabled = false;

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d("iData_" + tag, msg);
        }
    }


    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w("iData_" + tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e("iData_" + tag, msg);
        }
    }

}
