/*
 * Logs vivo push state changes: state 0 logs a fixed resolved message, and any other state logs
 * the number followed by a bracket.
 */
package unnamed;

import android.util.Log;

import com.vivo.push.IPushActionListener;

public final class PushStateListener implements IPushActionListener {
    @Override
    public void onStateChanged(int state) {
        if (state == 0) {
            Log.d(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        } else {
            Log.d(StringResolver.resolve("", ""), "" + state + "]");
        }
    }
}
