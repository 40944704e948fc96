/*
 * A shared instance opens PictureSelector's gallery, camera and preview screens and reports back
 * through one Callback type. Every method in that type has a default, so a caller implements only
 * what it needs. result() adapts the library's result listener to the callback, and preview wires
 * deletes and long-press downloads to it. The many entry points differ only in their default count
 * or start position, and all end in selectImages, takePhoto or preview.
 */
package unnamed;

import android.content.Context;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Picking, taking and previewing pictures through PictureSelector (Glide loads them). The callback names that
 * callers use (Callback, PreviewListener, SelectCallback, Listener, MediaSelector.OnResultListener) are one type.
 */
public class ImagePreviewHelper {
    private static final ImagePreviewHelper INSTANCE = new ImagePreviewHelper();

    /**
     * Both static methods return the same instance as ImagePreviewHelper.getInstance, so every
     * route shares one helper.
     */
    public static final class Companion {
        public static ImagePreviewHelper getInstance() {
            return INSTANCE;
        }

        public static ImagePreviewHelper get() {
            return INSTANCE;
        }
    }

    /**
     * The defaults do nothing and make onDownload return false. A callback that overrides only
     * onResult therefore ignores cancels, deletes and long presses.
     */
    public interface Callback {
        default void onResult(ArrayList<LocalMedia> list) {
        }

        default void onCancel() {
        }

        default boolean onDownload(LocalMedia media) {
            return false;
        }

        default void onPreviewDelete(int position) {
        }

        /**
         * Every body here is empty or returns false, so these static forms never call the callback
         * passed to them. The same is true of Delegate below.
         */
        final class DefaultImpls {
            public static void onResult(Callback callback, ArrayList<LocalMedia> list) {
            }

            public static void onCancel(Callback callback) {
            }

            public static boolean onDownload(Callback callback, LocalMedia media) {
                return false;
            }

            public static void onPreviewDelete(Callback callback, int position) {
            }
        }

        final class Delegate {
            public static void result(Callback callback, ArrayList<LocalMedia> list) {
            }

            public static void cancel(Callback callback) {
            }

            public static boolean download(Callback callback, LocalMedia media) {
                return false;
            }

            public static void previewDelete(Callback callback, int position) {
            }
        }
    }

    /**
     * The three subinterfaces add nothing, so any of them can be passed wherever a Callback is
     * expected.
     */
    public interface PreviewListener extends Callback {
    }

    public interface SelectCallback extends Callback {
    }

    public interface Listener extends Callback {
    }

    public static ImagePreviewHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Forwards only the result and cancel events. PictureSelector's result listener carries no
     * delete or download events, which reach the callback through preview instead.
     */
    private static OnResultCallbackListener<LocalMedia> result(final Callback callback) {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> list) {
                callback.onResult(list);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        };
    }

    /**
     * maxCount caps how many images can be checked in the gallery, which shows images only. The
     * list returned is handed to callback.onResult unchanged.
     */
    public void selectImages(Context context, Callback callback, int maxCount) {
        PictureSelector.create(context).openGallery(SelectMimeType.ofImage()).setImageEngine(ImageEngineFactory.create())
                .setMaxSelectNum(maxCount).forResult(result(callback));
    }

    public void selectPhotos(Context context, Callback callback, int maxCount) {
        // The aliases below pass a count of 1, so they allow a single image.
        selectImages(context, callback, maxCount);
    }

    public void selectImage(Context context, Callback callback) {
        selectImages(context, callback, 1);
    }

    public void openPicker(Context context, Callback callback) {
        selectImages(context, callback, 1);
    }

    public void show(Context context, Callback callback) {
        selectImages(context, callback, 1);
    }

    public void takePhoto(Context context, Callback callback) {
        // No image engine is set here. This screen only takes a picture, and the result comes back
        // through the same callback adapter.
        PictureSelector.create(context).openCamera(SelectMimeType.ofImage()).forResult(result(callback));
    }

    public void preview(Context context, ArrayList<LocalMedia> list, int position, final Callback callback) {
        PictureSelector.create(context).openPreview().setImageEngine(ImageEngineFactory.create())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int index) {
                        // The index is the position in the list being previewed, passed to the
                        // callback as given.
                        callback.onPreviewDelete(index);
                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        // The callback's answer is returned to PictureSelector, and the default
                        // callback answers false.
                        return callback.onDownload(media);
                    }
                }).startActivityPreview(position, false, list);
    }

    public void show(Context context, ArrayList<LocalMedia> list, int position, Callback callback) {
        preview(context, list, position, callback);
    }

    public void startPreview(Context context, ArrayList<LocalMedia> list, Callback callback) {
        // The preview opens at the first item.
        preview(context, list, 0, callback);
    }
}
