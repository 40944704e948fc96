package com.prinenex.erpmobile.ui.activity;

import android.util.Log;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import unnamed.StringDecryptor;

/**
 * Handles a saved photo: shows it for preview in single mode, adds it to the batch otherwise.
 */
public final class PhotoSaveCallback implements ImageCapture.OnImageSavedCallback {

    /** 0 for single shots, otherwise burst mode. */
    public final int mode;

    /** The page that took the photo. */
    public final CamaraToPreviewPage page;

    public PhotoSaveCallback(int mode, CamaraToPreviewPage page) {
        this.mode = mode;
        this.page = page;
    }

    @Override
    public void onError(ImageCaptureException exc) {
        Log.e(StringDecryptor.decrypt("", ""), "Photo capture failed: " + exc.getMessage(), exc);
    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults results) {
        if (this.mode == 0) {
            CamaraToPreviewPage.showCapturedPhoto(page, results.getSavedUri());
            return;
        }
        this.page.addSelectedPhoto(results.getSavedUri());
    }
}
