/*
 * Callbacks a gesture handler invokes: the zoom steps carry no amount, while taps and presses
 * carry the touch coordinates.
 */
package unnamed;

/** The camera preview's gestures (CameraGestureHandler): pinch zoom in/out, double tap, single tap and long press at x, y. */
public interface ZoomListener {
    void onZoomIn();

    void onZoomOut();

    void onDoubleTap(float x, float y);

    void onSingleTap(float x, float y);

    void onLongPress(float x, float y);
}
