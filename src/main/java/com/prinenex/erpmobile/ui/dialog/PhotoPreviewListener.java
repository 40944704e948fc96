/*
 * Keeps every default behaviour of ImagePreviewHelper.PreviewListener by forwarding each of its
 * four callbacks to the interface's DefaultImpls, and onPhotoClick passes it when opening the
 * photo preview.
 */
package com.prinenex.erpmobile.ui.dialog;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import unnamed.ImagePreviewHelper;

public final class PhotoPreviewListener implements ImagePreviewHelper.PreviewListener {
    @Override
    public void onCancel() {
        ImagePreviewHelper.PreviewListener.DefaultImpls.onCancel(this);
    }

    @Override
    public boolean onDownload(LocalMedia media) {
        return ImagePreviewHelper.PreviewListener.DefaultImpls.onDownload(this, media);
    }

    @Override
    public void onPreviewDelete(int position) {
        ImagePreviewHelper.PreviewListener.DefaultImpls.onPreviewDelete(this, position);
    }

    @Override
    public void onResult(ArrayList<LocalMedia> list) {
        ImagePreviewHelper.PreviewListener.DefaultImpls.onResult(this, list);
    }
}
