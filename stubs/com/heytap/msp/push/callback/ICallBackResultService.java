package com.heytap.msp.push.callback;

/** Stand-in for the Heytap MSP push SDK's result callback (not served). */
public interface ICallBackResultService {
    void onRegister(int code, String regId, String message, String extra);

    void onUnRegister(int code, String id, String info);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String result);

    void onError(int code, String id, String info, String detail);
}
