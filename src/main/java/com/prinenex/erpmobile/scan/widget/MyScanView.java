/*
 * Overlays the scan SDK's camera view with its own layout and sends the back button, the gallery
 * button and scan results to a single Callback. Pages can be laid over the scan by adding them to
 * frContent. When one code is found it goes straight to the callback. When several are found, each
 * gets a MyIconView placed on this view, and tapping one delivers that result. The scan-line
 * animation runs from onStartScan until onStopScan or the first delivered result, and reset
 * removes the icons and starts scanning again.
 */
package com.prinenex.erpmobile.scan.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.mobile.scansdk.ui2.MPCustomScanView;
import com.prinenex.erpmobile.databinding.ViewMyScanBinding;

import java.util.ArrayList;
import java.util.List;

import utils.DensityUtil;

/**
 * 自定义扫码界面: 返回, 相册, 扫描线, 叠在扫码上的网页; 一次扫到多个码时在各码处显示图标由用户点选
 */
public class MyScanView extends MPCustomScanView {

    public interface Callback {
        void onScanSuccess(View view, MPScanResult result);

        void onBackClicked(View view);

        void onGalleryClicked(View view);
    }

    private final ViewMyScanBinding binding;
    /**
     * Icons from the last multi-code result, kept so reset removes exactly these children and
     * leaves the inflated layout in place.
     */
    private final List<MyIconView> icons = new ArrayList<>();
    private Callback callback;
    /** results go to the callback only while no page is shown over the scan */
    private boolean scanResult = true;

    public MyScanView(Context context) {
        super(context);
        binding = ViewMyScanBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivBack.setOnClickListener(v -> {
            if (callback != null) {
                callback.onBackClicked(v);
            }
        });
        binding.ivGallery.setOnClickListener(v -> {
            if (callback != null) {
                callback.onGalleryClicked(v);
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setScanResult(boolean scanResult) {
        this.scanResult = scanResult;
    }

    /**
     * Converts the dp value to pixels and sets it as the title row's top padding; left, right and
     * bottom padding are set to 0 at the same time.
     */
    public void setTopPadding(int dp) {
        binding.llTitle.setPadding(0, DensityUtil.dp2px(getContext(), dp), 0, 0);
    }

    public void addWebView(View webView) {
        binding.frContent.addView(webView);
    }

    public void removeWebView(View webView) {
        binding.frContent.removeView(webView);
    }

    /** drops the icons of the last codes and scans again */
    public void reset() {
        for (MyIconView icon : icons) {
            removeView(icon);
        }
        icons.clear();
        onStartScan();
    }

    @Override
    public void onStartScan() {
        super.onStartScan();
        binding.ray.startScanAnimation();
    }

    @Override
    public void onStopScan() {
        super.onStopScan();
        binding.ray.stopAnimationOnMainThread();
    }

    @Override
    protected void onScanResult(List<MPScanResult> results) {
        // Results are dropped silently when scanResult is false or there is no callback, and the
        // scan-line animation keeps running in those cases.
        if (!scanResult || callback == null) {
            return;
        }
        binding.ray.stopAnimationOnMainThread();
        // Only one code goes to the callback directly. With three codes, three icons are added and
        // nothing reaches the callback until one of them is tapped.
        if (results.size() == 1) {
            callback.onScanSuccess(this, results.get(0));
            return;
        }
        for (MPScanResult result : results) {
            MyIconView icon = new MyIconView(getContext(), this, result);
            // Tapping an icon does not remove the icons; they stay until reset is called.
            icon.setOnClickListener(v -> callback.onScanSuccess(this, icon.getResult()));
            icons.add(icon);
            addView(icon);
            // Positioning is posted to the icon's queue so it runs after the icon has been added
            // to this view.
            icon.post(icon::updatePosition);
        }
    }
}
