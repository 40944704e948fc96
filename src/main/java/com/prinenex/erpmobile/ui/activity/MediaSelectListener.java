/*
 * Receives the gallery picker's result for CamaraToPreviewPage. A non-null result logs the first
 * item's real path and deletes the page's captured files. It then replaces resultPaths with the
 * real paths of the non-null items, returns them with RESULT_OK and finishes the page. A cancel
 * does nothing, and the other callbacks use the interface defaults.
 */
package com.prinenex.erpmobile.ui.activity;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

import unnamed.ImagePreviewHelper;
import unnamed.FileStore;
import unnamed.Logger2;
import unnamed.StringDecryptor;

/**
 * Returns the photos picked from the gallery to the caller of {@link CamaraToPreviewPage}.
 */
public final class MediaSelectListener implements ImagePreviewHelper.SelectCallback {

    /** The page that receives the selection. */
    public final CamaraToPreviewPage page;

    public MediaSelectListener(CamaraToPreviewPage page) {
        this.page = page;
    }

    @Override
    public boolean onDownload(LocalMedia media) {
        return ImagePreviewHelper.SelectCallback.DefaultImpls.onDownload(this, media);
    }

    @Override
    public void onPreviewDelete(int index) {
        ImagePreviewHelper.SelectCallback.DefaultImpls.onPreviewDelete(this, index);
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result != null) {
            CamaraToPreviewPage var2 = page;
            String tag = StringDecryptor.decrypt("", "");
            // Needs at least one item, because get(0) on an empty list throws
            // IndexOutOfBoundsException.
            LocalMedia media = result.get(0);
            Logger2.e(tag, String.valueOf(media != null ? media.getRealPath() : null));
            var2.getResultPaths().clear();
            int size = var2.getSelectedPaths().size();
            for (int i = 0; i < size; ++i) {
                // Captured burst files are deleted, but the selectedPaths list itself is left
                // unchanged.
                FileStore.deleteFile(new File(var2.getSelectedPaths().get(i)));
            }

            int count = result.size();
            for (int i = 0; i < count; ++i) {
                LocalMedia item = result.get(i);
                if (item != null) {
                    var2.getResultPaths().add(item.getRealPath());
                }
            }

            var2.getIntent().putStringArrayListExtra(StringDecryptor.decrypt("", ""), var2.getResultPaths());
            // -1 is Activity.RESULT_OK.
            var2.setResult(-1, var2.getIntent());
            var2.finish();
        }
    }

    @Override
    public void onCancel() {
    }
}
