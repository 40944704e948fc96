/*
 * Reports whether the calling thread runs Android's main Looper.
 */
package unnamed;

import android.os.Looper;

public class ThreadUtils {
    //判断是否是主线程
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
