/*
 * Holds process-wide static scanning state: the last scan result and the current MyWebView, both
 * nullable. The Companion accessors read and write these same static fields, so a value set
 * through either path is seen through the other.
 */
package com.prinenex.erpmobile.scan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.annotation.SuppressLint;

import com.prinenex.erpmobile.widget.MyWebView;


/**
 * 对MyWebView的引用
 */
public final class ScanHolder {

    /**
     * The single shared Companion instance, whose accessors front the static fields below.
     */
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * 上次扫码结果
     */
    @Nullable
    public static String lastScanResult;

    /**
     * 对MyWebView的引用
     */
    @Nullable
    @SuppressLint("StaticFieldLeak")
    public static MyWebView webView;

    public static final class Companion {
        public Companion() {
        }

        @Nullable
        public final String getLastScanResult() {
            return ScanHolder.lastScanResult;
        }

        public final void setLastScanResult(@Nullable String lastScanResult) {
            ScanHolder.lastScanResult = lastScanResult;
        }

        @Nullable
        public final MyWebView getWebView() {
            return ScanHolder.webView;
        }

        public final void setWebView(@Nullable MyWebView webView) {
            ScanHolder.webView = webView;
        }
    }
}
