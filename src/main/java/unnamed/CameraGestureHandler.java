/*
 * Turns touches on a camera PreviewView into ZoomListener callbacks for single taps, double taps,
 * long presses and two-finger zoom. init must run before touches can arrive: it builds a
 * GestureDetector from gestureListener, attaches doubleTapListener, and installs a touch listener
 * on the preview that forwards every event to the detector. The pinch distance is carried across
 * onScroll calls in spanCurrent and spanPrevious, and onFling resets both to zero. Each callback
 * is skipped while no listener is set.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.view.PreviewView;

/**
 * Camera gesture handling class
 */
public class CameraGestureHandler {

    /**
     * Tag passed to Log.i by every gesture callback below.
     */
    public static final String TAG = StringResolver.decode("", "");

    /**
     * Set lazily by getInstance; the constructor is also public, so other instances can exist
     * beside it.
     */
    public static CameraGestureHandler instance;
    public Context context;
    public GestureDetector gestureDetector;
    public PreviewView previewView;
    public ZoomListener listener;

    /**
     * Distance between the first two pointers in the latest two-finger scroll event; zero in
     * spanPrevious means no baseline has been recorded yet.
     */
    public float spanCurrent = 0.0F;
    public float spanPrevious = 0.0F;

    /**
     * The first null check skips locking once the instance exists; the second check, inside the
     * lock, stops two threads that both saw null from each creating one.
     */
    public static CameraGestureHandler getInstance(){
        if (instance == null){
            synchronized (CameraGestureHandler.class){
                if (instance == null){
                    instance = new CameraGestureHandler();
                }
            }
        }
        return instance;
    }

    public CameraGestureHandler(){}

    public void init(Context context, PreviewView previewView){
        this.previewView = previewView;
        this.context=context;
        // Field initializers run before any constructor body, so gestureListener and
        // doubleTapListener already exist when the detector is built here.
        gestureDetector =  new GestureDetector(context, gestureListener);
        gestureDetector.setOnDoubleTapListener(doubleTapListener);
        this.previewView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v,MotionEvent event) {
                // The detector's result is returned as the touch result; because onDown returns
                // true, the ACTION_DOWN is consumed and the rest of the gesture keeps reaching the
                // detector.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    public void setListener(ZoomListener listener) {
        this.listener = listener;
    }

    /****************************************************** Gesture handling ****************************************************/


    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener(){

        @Override
        public boolean onDown(MotionEvent e) {
            Log.i(TAG, StringResolver.decode("", ""));
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.i(TAG, StringResolver.decode("", ""));
            // Resetting both spans to zero makes the next two-finger scroll record a fresh
            // baseline instead of comparing against a distance from an earlier gesture.
            spanCurrent = 0;
            spanPrevious = spanCurrent;
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.i(TAG, StringResolver.decode("", ""));
            if (listener != null) {
                listener.onLongPress(e.getX(),e.getY());
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.i(TAG, StringResolver.decode("", ""));
            // Example: spanPrevious 200 and a new span of 215 differ by 15, which exceeds 10, so
            // onZoomIn fires; a new span of 205 differs by only 5 and fires nothing.
            if (e2.getPointerCount() >= 2) {
                // distance between the first two fingers
                float x = e2.getX(0) - e2.getX(1);
                float y = e2.getY(0) - e2.getY(1);
                spanCurrent = (float) Math.sqrt(x * x + y * y);
                // The first two-finger event after a reset only records the distance and reports
                // no zoom.
                if (spanPrevious == 0.0F) {
                    spanPrevious = spanCurrent;
                } else if ((spanCurrent - spanPrevious) > 10.0F) {
                    if (listener != null) {
                        listener.onZoomIn();
                    }
                } else if ((spanPrevious - spanCurrent) > 10.0F) {
                    if (listener != null) {
                        listener.onZoomOut();
                    }
                }
                // The baseline moves on every two-finger event, so the 10-pixel threshold compares
                // consecutive events rather than the start of the pinch.
                spanPrevious = spanCurrent;
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            Log.i(TAG, StringResolver.decode("", ""));
        }

        // Only logs; single taps reach the listener through onSingleTapConfirmed instead.
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.i(TAG, StringResolver.decode("", ""));
            return true;
        }
    };

    /**
     * onSingleTapConfirmed fires only once the detector has ruled out a second tap, so a tap
     * reaches the listener either as onSingleTap or as onDoubleTap, never as both.
     */
    public GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.i(TAG, StringResolver.decode("", ""));
            if (listener != null){
                listener.onDoubleTap(e.getX(),e.getY());
            }
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            Log.i(TAG, StringResolver.decode("", ""));
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.i(TAG, StringResolver.decode("", ""));
            if (listener != null) {
                listener.onSingleTap(e.getX(),e.getY());
            }
            return true;
        }
    };



}
