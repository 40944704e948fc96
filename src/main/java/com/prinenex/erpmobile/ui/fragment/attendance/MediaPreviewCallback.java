/*
 * Implements the image preview callback by forwarding download, cancel, delete and result events
 * to the interface's Delegate helpers, adding no behaviour of its own.
 */
package com.prinenex.erpmobile.ui.fragment.attendance;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import unnamed.ImagePreviewHelper;

public final class MediaPreviewCallback
implements ImagePreviewHelper.Callback {

    @Override
    public boolean onDownload(LocalMedia localMedia) {
        // The delegate's boolean is returned unchanged to the preview helper.
        return ImagePreviewHelper.Callback.Delegate.download(this, localMedia);
    }

    @Override
    public void onCancel() {
        ImagePreviewHelper.Callback.Delegate.cancel(this);
    }

    @Override
    public void onPreviewDelete(int n) {
        ImagePreviewHelper.Callback.Delegate.previewDelete(this, n);
    }

    @Override
    public void onResult(ArrayList<LocalMedia> arrayList) {
        ImagePreviewHelper.Callback.Delegate.result(this, arrayList);
    }
}
