/*
 * Keeps one listener at a time in a process-wide instance; build() turns the current listener into
 * a MediaPicker.Callback bound to its onPath.
 */
package unnamed;

/**
 * The one way a photo taken in the app's camera screen comes back: the caller sets its listener before it starts
 * the camera, the camera screen hands the path to build() (as MediaPicker.Callback). CaptureHelper is another name.
 */
public class CameraResultBridge {
    private static final CameraResultBridge INSTANCE = new CameraResultBridge();
    private Listener listener;

    public interface Listener {
        void onPath(String path);
    }

    public static CameraResultBridge getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public MediaPicker.Callback build() {
        // The listener is captured now, so a later setListener does not redirect a callback
        // already built; with no listener set, build returns null.
        final Listener current = listener;
        return current == null ? null : current::onPath;
    }
}
