/*
 * Each getInstance returns a new object, but setCallback stores the callback in the shared
 * CameraResultBridge, so the latest call wins.
 */
package unnamed;

/** Another name of {@link CameraResultBridge}. */
public class CaptureHelper {
    public interface Callback extends CameraResultBridge.Listener {
        void onCaptured(String path);

        /**
         * Routes the bridge's onPath to onCaptured, so implementers only write onCaptured.
         */
        @Override
        default void onPath(String path) {
            onCaptured(path);
        }
    }

    public static CaptureHelper getInstance() {
        return new CaptureHelper();
    }

    public void setCallback(Callback callback) {
        CameraResultBridge.getInstance().setListener(callback);
    }
}
