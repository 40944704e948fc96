/*
 * Feeds the first image chosen in the preview picker to the scan view as a still image to decode.
 * onResult hands the list to a new background thread. deliverFirst takes the first item and the
 * activity's scan view, then posts deliverMedia to the UI thread. deliverMedia decodes the file
 * path and passes the first result, or null when decoding returned no list, to the activity.
 */
package com.prinenex.erpmobile.scan;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.luck.picture.lib.entity.LocalMedia;
import com.prinenex.erpmobile.scan.widget.MyScanView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImagePreviewHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringResolver;

public final class GalleryResultListener implements ImagePreviewHelper.Callback {

    /**
     * Activity whose scan view decodes the image and which receives the result.
     */
    public final MyScanActivity activity;

    public GalleryResultListener(MyScanActivity activity) {
        this.activity = activity;
    }

    public static final void deliverFirst(ArrayList arrayList, MyScanActivity activity) {
        Intrinsics.checkNotNullParameter(arrayList, StringResolver.resolve("", ""));
        Intrinsics.checkNotNullParameter(activity, StringResolver.resolve("", ""));
        // Only the first selected image is used; any later items are ignored.
        LocalMedia localMedia = (LocalMedia) arrayList.get(0);
        if (localMedia != null) {
            MyScanView scanView = MyScanActivity.getScanView(activity);
            // If the activity has already released its scan view, the selection is dropped and no
            // result is delivered.
            if (scanView != null) {
                activity.runOnUiThread(() -> deliverMedia(activity, scanView, localMedia));
            }
        }
    }

    public static final void deliverMedia(MyScanActivity activity, MyScanView scanView, LocalMedia localMedia) {
        Intrinsics.checkNotNullParameter(activity, StringResolver.resolve("", ""));
        Intrinsics.checkNotNullParameter(scanView, StringResolver.resolve("", ""));
        Intrinsics.checkNotNullParameter(localMedia, StringResolver.resolve("", ""));
        List<MPScanResult> list = scanView.scanFromPath(localMedia.getPath());
        MyScanActivity.deliverScanResult(activity, list != null ? list.get(0) : null);
    }

    @Override
    public boolean onDownload(LocalMedia media) {
        return ImagePreviewHelper.Callback.DefaultImpls.onDownload(this, media);
    }

    @Override
    public void onPreviewDelete(int i) {
        ImagePreviewHelper.Callback.DefaultImpls.onPreviewDelete(this, i);
    }

    @Override
    public void onResult(ArrayList<LocalMedia> arrayList) {
        // A null list produces no scan and no result.
        if (arrayList != null) {
            MyScanActivity activity = this.activity;
            // The work leaves the picker's calling thread here; deliverFirst then posts the decode
            // back to the UI thread.
            new Thread(() -> deliverFirst(arrayList, activity)).start();
        }
    }

    /**
     * Cancelling the picker delivers nothing and leaves the scanner running.
     */
    @Override
    public void onCancel() {
    }
}
