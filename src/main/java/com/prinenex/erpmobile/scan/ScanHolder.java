package com.prinenex.erpmobile.scan;

import android.annotation.SuppressLint;

import com.prinenex.erpmobile.widget.MyWebView;

import unnamed.NonNull2;
import unnamed.Nullable2;

/**
 * 对MyWebView的引用
 */
public final class ScanHolder {

    @NonNull2
    public static final Companion Companion = new Companion();
    /**
     * 上次扫码结果
     */
    @Nullable2
    public static String lastScanResult;

    /**
     * 对MyWebView的引用
     */
    @Nullable2
    @SuppressLint("StaticFieldLeak")
    public static MyWebView webView;

    public static final class Companion {
        public Companion() {
        }

        @Nullable2
        public final String getLastScanResult() {
            return ScanHolder.lastScanResult;
        }

        public final void setLastScanResult(@Nullable2 String lastScanResult) {
            ScanHolder.lastScanResult = lastScanResult;
        }

        @Nullable2
        public final MyWebView getWebView() {
            return ScanHolder.webView;
        }

        public final void setWebView(@Nullable2 MyWebView webView) {
            ScanHolder.webView = webView;
        }
    }
}
