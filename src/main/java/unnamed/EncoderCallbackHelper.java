/*
 * Provides a static helper that takes an encoder callback and does nothing with it.
 */
package unnamed;

import androidx.camera.video.internal.encoder.EncoderCallback;

public final class EncoderCallbackHelper {

    /**
     * Leaves the given callback untouched.
     *
     * @param callback the callback
     */
    public static void ignoreCallback(EncoderCallback callback) {
    }
}
