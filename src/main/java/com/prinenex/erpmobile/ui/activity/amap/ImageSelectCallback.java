/*
 * Receives the image picker's result for GDTrackOverlayActivity. On a non-null result it logs the
 * first item's real path under the activity's log tag and passes that path to the activity's
 * uploadImage. Cancel does nothing, and download and preview-delete use the interface's default
 * implementations.
 */
package com.prinenex.erpmobile.ui.activity.amap;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import unnamed.ImagePreviewHelper;
import unnamed.Logger2;

/**
    [ImageSelectCallback] - 图片选择后的回调
 * */

public final class ImageSelectCallback implements ImagePreviewHelper.Callback {

        public final GDTrackOverlayActivity activity;

	@Override
	public void onCancel() {  }

        public ImageSelectCallback(GDTrackOverlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onDownload(LocalMedia media) {
            return ImagePreviewHelper.Callback.DefaultImpls.onDownload(this, media);
        }

        @Override
        public void onPreviewDelete(int position) {
            ImagePreviewHelper.Callback.DefaultImpls.onPreviewDelete(this, position);
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
                // A null result is ignored. A non-null list must hold at least one entry, because
                // index 0 is read with no size check.
                if(result != null) {
                    GDTrackOverlayActivity owner = activity;
                    String tag = owner.logTag;
                    LocalMedia info = result.get(0);


                    // If the first item is null, String.valueOf logs the text "null".
                    Logger2.e(tag, String.valueOf(info != null ? info.getRealPath() : null));
                    LocalMedia media = result.get(0);
                    String path = media != null ? media.getRealPath() : null;

                    // A null first item hands uploadImage a null path.
                    owner.uploadImage(path);
                }
            }
        }
