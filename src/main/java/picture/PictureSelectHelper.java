/*
 * Opens the PictureSelector gallery limited to images, in single-selection mode with at most one
 * pick, using the image engine from ImageEngineFactory. The selector's result and cancel callbacks
 * are passed unchanged to the given listener, which must be non-null because both are called on
 * it.
 */
package picture;

import android.app.Activity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import unnamed.ImageEngineFactory;

/**
 * 从相册选一张图片(PictureSelector)
 */
public final class PictureSelectHelper {

    public interface OnPictureSelectListener {
        void onResult(ArrayList<LocalMedia> result);

        void onCancel();
    }

    private static final PictureSelectHelper INSTANCE = new PictureSelectHelper();

    public static PictureSelectHelper getInstance() {
        return INSTANCE;
    }

    public void selectPicture(Activity activity, final OnPictureSelectListener listener) {
        // The selector is started from the given activity, and its answer arrives later through
        // the anonymous listener below, not as a return value.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineFactory.create())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The list comes straight from the selector; with one selection allowed it
                        // holds at most one item.
                        listener.onResult(result);
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }
                });
    }
}
