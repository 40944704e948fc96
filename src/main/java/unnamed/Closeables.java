/*
 * Releases a resource by testing its runtime type in turn: AutoCloseable first, then executors,
 * typed arrays and the Android media, DRM and content-provider clients. Anything else, null
 * included, is passed to ResourceFallback.closeOther.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

import lombok.SneakyThrows;

public final class Closeables {
    /**
     * Lombok's SneakyThrows lets checked exceptions from close() propagate without a throws
     * clause.
     */
    @SneakyThrows
    public static void close(Object closeable) {
        // Tested first, so an object that is both AutoCloseable and one of the later types is
        // closed, not released.
        if (closeable instanceof AutoCloseable) {
            ((AutoCloseable) closeable).close();
        } else if (closeable instanceof ExecutorService) {
            ExecutorUtils.shutdown((ExecutorService) closeable);
        } else if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
        } else if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
        } else if (closeable instanceof MediaDrm) {
            ((MediaDrm) closeable).release();
        } else if (closeable instanceof DrmManagerClient) {
            ((DrmManagerClient) closeable).release();
        } else if (closeable instanceof ContentProviderClient) {
            ((ContentProviderClient) closeable).release();
        } else {
            ResourceFallback.closeOther(closeable);
        }
    }
}
