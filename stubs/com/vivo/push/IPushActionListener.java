package com.vivo.push;

/** Stand-in for the Vivo push SDK's state listener (not served). */
public interface IPushActionListener {
    void onStateChanged(int state);
}
