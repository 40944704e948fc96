/*
 * Callback.get() hands the camera screen the CameraResultBridge instance; onSelected receives a
 * picked path.
 */
package unnamed;

/** The camera screen's side of {@link CameraResultBridge}: Callback.get().build() is the waiting caller, or null. */
public final class MediaPicker {
    public interface Callback {
        void onSelected(String path);

        static CameraResultBridge get() {
            return CameraResultBridge.getInstance();
        }
    }
}
