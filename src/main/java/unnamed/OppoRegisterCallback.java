/*
 * Receives Heytap push SDK callbacks for the registration started in PushUtils.initPush. Only
 * onRegister acts: it logs the regId through Logger2.error, and every other callback ignores its
 * arguments.
 */
package unnamed;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class OppoRegisterCallback implements ICallBackResultService {
    @Override
    public void onGetPushStatus(int code, int status) {
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
    }

    @Override
    public void onRegister(int code, String regId, String message, String extra) {
        // Code 0 is taken as success. Both branches log the regId at error level, and the success
        // branch adds a fixed message prefix.
        if (code == 0) {
            Logger2.error(StringResolver.resolve("", ""), "oppo\u63a8\u9001\u6ce8\u518c\u6210\u529f\uff0c" + regId);
        } else {
            Logger2.error(StringResolver.resolve("", ""), "" + regId);
        }
    }

    @Override
    public void onUnRegister(int code, String id, String info) {
    }

    @Override
    public void onSetPushTime(int code, String result) {
    }

    @Override
    public void onError(int code, String id, String info, String detail) {
    }
}
