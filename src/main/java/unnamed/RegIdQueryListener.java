/*
 * Adapts a vivo regId query to PushCallback. onSuccess logs and forwards the regId, and onFail
 * goes through onFailCode, which reports an empty string whatever the error code.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import android.util.Log;

import com.vivo.push.listener.IPushQueryActionListener;

public final class RegIdQueryListener implements IPushQueryActionListener {
    @NotNull
    public final PushCallback callback;

    public RegIdQueryListener(@NotNull PushCallback callback) {
        this.callback = callback;
    }

    public void onFailCode(int code) {
        this.callback.onResult("");
    }

    @Override
    public void onSuccess(@NotNull String regId) {
        Log.e(StringResolver.resolve("", ""), "regid is" + regId);
        this.callback.onResult(regId);
    }

    @Override
    public void onFail(Integer errorCode) {
        onFailCode(errorCode.intValue());
    }
}
