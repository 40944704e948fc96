/*
 * One shared instance reached through getInstance(). openCamera and openGallery pass straight to
 * ImagePreviewHelper's takePhoto and selectImages.
 */
package unnamed;

import android.content.Context;

/** Another name of {@link ImagePreviewHelper}: openCamera takes a photo, openGallery picks up to count pictures. */
public class MediaSelector extends ImagePreviewHelper {
    private static final MediaSelector INSTANCE = new MediaSelector();

    /**
     * Adds nothing to Callback, so any Callback works where an OnResultListener is named.
     */
    public interface OnResultListener extends Callback {
    }

    public static MediaSelector getInstance() {
        return INSTANCE;
    }

    public void openCamera(Context context, Callback callback) {
        takePhoto(context, callback);
    }

    public void openGallery(Context context, Callback callback, int count) {
        selectImages(context, callback, count);
    }
}
