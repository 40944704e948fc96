package com.vivo.push.listener;

/** Stand-in for the Vivo push SDK's query listener (not served). */
public interface IPushQueryActionListener {
    void onSuccess(String result);

    void onFail(Integer errorCode);
}
