/*
 * Turns vertical touch drags and flings on a CoordinatorLayout child into changes of the offset
 * kept by ViewOffsetBehavior. On ACTION_DOWN, onInterceptTouchEvent decides whether a drag starts
 * (canDragView plus a hit test) and records the pointer and starting y. onTouchEvent then turns
 * each move into a dragBy call and on release passes the measured velocity to fling. fling drives
 * an OverScroller and a FlingRunnable that reposts itself every animation frame, calling scrollTo
 * until the scroller is done and then onFlingFinished. The two touch methods share the drag flag,
 * pointer id, last y and velocity tracker, and an up or cancel resets them.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

public abstract class HeaderBehavior<V extends View> extends ViewOffsetBehavior<V> {
    /**
     * Stored when no pointer is tracked; MotionEvent pointer ids are never negative.
     */
    public static final int INVALID_POINTER_ID = -1;

    public int activePointerId = INVALID_POINTER_ID;
    public int lastTouchY;
    /**
     * -1 means not yet read; onInterceptTouchEvent fills it from ViewConfiguration on first use.
     */
    public int touchSlop = -1;
    public boolean isBeingDragged;
    /**
     * Created by the first fling and reused by later ones.
     */
    public OverScroller scroller;

    /**
     * Non-null only from the ACTION_DOWN that starts a drag until the following up or cancel,
     * which recycles it.
     */
    @Nullable
    public VelocityTracker velocityTracker;
    /**
     * The pending frame callback of the running fling, kept so that a new fling can remove it.
     */
    @Nullable
    public Runnable flingRunnable;

    public HeaderBehavior() {
    }

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Subclasses return true to allow dragging; with this default, onInterceptTouchEvent never
     * starts a drag.
     */
    public boolean canDragView(V v) {
        return false;
    }

    /**
     * Reuses the tracker across the events of one gesture and obtains a pooled one only when none
     * is held.
     */
    public final void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    public final boolean fling(CoordinatorLayout parent, @NonNull V layout, int minOffset, int maxOffset,
                          float velocityY) {
        // Removes the previous fling's callback first so that two runnables never advance the
        // offset on the same frames.
        if (flingRunnable != null) {
            layout.removeCallbacks(flingRunnable);
            flingRunnable = null;
        }

        if (scroller == null) {
            scroller = new OverScroller(layout.getContext());
        }

        // Only the y axis is used: startY is the current offset, and minOffset..maxOffset bound
        // where the fling may end, which is why FlingRunnable can call scrollTo without limits of
        // its own.
        scroller.fling(
                0, // startX
                getOffset(), // startY
                0, // velocityX
                Math.round(velocityY), // velocityY
                0, // minX
                0, // maxX
                minOffset, // minY
                maxOffset); // maxY

        // computeScrollOffset takes the first step; if the scroller already reports done, nothing
        // is posted and onFlingFinished runs at once.
        if (scroller.computeScrollOffset()) {
            flingRunnable = new FlingRunnable(parent, layout);
            ViewCompat.postOnAnimation(layout, flingRunnable);
            return true;
        } else {
            onFlingFinished(parent, layout);
            return false;
        }
    }

    public void onFlingFinished(CoordinatorLayout parent, V layout) {
        // no-op
    }

    /**
     * Lower bound for drags in onTouchEvent: the view may move up by its full height, so a height
     * of 200 gives -200.
     */
    public int getMaxDragOffset(@NonNull V view) {
        return -view.getHeight();
    }

    public int getViewHeight(@NonNull V view) {
        return view.getHeight();
    }

    public int getTopAndBottomOffset() {
        return getOffset();
    }

    /**
     * A positive dy moves the view up: offset 0 with dy 20 requests -20.
     */
    public final int dragBy(CoordinatorLayout coordinatorLayout, V layout, int dy, int minOffset, int maxOffset) {
        return scrollClamped(coordinatorLayout, layout, getTopAndBottomOffset() - dy, minOffset, maxOffset);
    }

    /**
     * Unbounded limits; during a fling the OverScroller already keeps y inside its own range.
     */
    public int scrollTo(CoordinatorLayout coordinatorLayout, V layout, int offset) {
        return scrollClamped(coordinatorLayout, layout, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Clamps the request to the range, applies it through setOffset and returns old minus new.
     * Example: current -20, request -250, range -200..0 gives -200 and returns 180. It returns 0
     * when nothing changes or when the current offset already lies outside the range.
     */
    public int scrollClamped(CoordinatorLayout coordinatorLayout, V layout, int offset, int minOffset, int maxOffset) {
        final int curOffset = getOffset();

        if (minOffset == 0 || curOffset < minOffset || curOffset > maxOffset) {
            return 0;
        }

        offset = MathUtils.clamp(offset, minOffset, maxOffset);
        if (curOffset != offset) {
            setOffset(offset);
            return curOffset - offset;
        } else {
            return 0;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // Read lazily because the Context is reached only through parent.
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        // While dragging, intercept once the move exceeds the touch slop
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isBeingDragged) {
            // A drag with no tracked pointer, or whose pointer is missing from this event, cannot
            // be measured and is not intercepted.
            if (activePointerId == INVALID_POINTER_ID) {
                return false;
            }

            int pointerIndex = event.findPointerIndex(activePointerId);
            if (pointerIndex == -1) {
                return false;
            }

            int y = (int) event.getY(pointerIndex);
            int yDiff = Math.abs(y - lastTouchY);
            // lastTouchY moves here so that later deltas in onTouchEvent start from the point of
            // takeover instead of jumping by the slop distance.
            if (yDiff > touchSlop) {
                lastTouchY = y;
                return true;
            }
        }

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Every new gesture starts with no tracked pointer; a drag starts only when
            // canDragView agrees and the press lies inside the child.
            activePointerId = INVALID_POINTER_ID;
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            isBeingDragged = canDragView(child) && parent.isPointInChildBounds(child, x, y);
            if (isBeingDragged) {
                lastTouchY = y;
                activePointerId = event.getPointerId(0);
                ensureVelocityTracker();
                // A press during a running fling stops it where it is and claims the gesture at
                // once.
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                    return true;
                }
            }
        }

        // Feeds every intercepted event to the tracker while a drag is possible, so the release
        // velocity covers the whole gesture.
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        boolean handled = false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second, the unit OverScroller.fling expects.
                    velocityTracker.computeCurrentVelocity(1000);
                    float yvel = velocityTracker.getYVelocity(activePointerId);
                    // The fling range -height..0 matches the drag range from getMaxDragOffset
                    // unless a subclass overrides one of them.
                    fling(parent, child, -getViewHeight(child), 0, yvel);
                    handled = true;
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Reached on cancel and after every up, so drag state and the tracker never
                // outlive the gesture.
                isBeingDragged = false;
                activePointerId = INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_MOVE: {
                // Moves after the tracked pointer is lost are not handled.
                final int activePointerIndex = event.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    return false;
                }

                final int y = (int) event.getY(activePointerIndex);
                // Example: lastTouchY 300 and y 280 give dy 20, which moves the view up 20 through
                // dragBy within getMaxDragOffset..0.
                int dy = lastTouchY - y;
                lastTouchY = y;

                dragBy(parent, child, dy, getMaxDragOffset(child), 0);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking moves to index 1 if index 0 lifted and to index 0
                // otherwise; lastTouchY takes that finger's rounded y so that the next move does
                // not jump.
                final int newIndex = event.getActionIndex() == 0 ? 1 : 0;
                activePointerId = event.getPointerId(newIndex);
                lastTouchY = (int) (event.getY(newIndex) + 0.5f);
                break;
            default:
                break;
        }

        // After an up the tracker is already recycled, so this records moves and other events
        // only.
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }

        // Consumes events while a drag runs, and an up that started a fling.
        return isBeingDragged || handled;
    }

    /**
     * A {@link Runnable} for tracking moves as we are flinging.
     */
    public class FlingRunnable implements Runnable {
        /**
         * Fixed for one fling; fling creates a new runnable each time.
         */
        public final CoordinatorLayout parent;
        public final V target;

        public FlingRunnable(CoordinatorLayout parent, V layout) {
            this.parent = parent;
            target = layout;
        }

        @Override
        public void run() {
            if (target != null && scroller != null) {
                // Advances the scroller to the current frame time, so getCurrY is the offset for
                // this frame.
                if (scroller.computeScrollOffset()) {
                    scrollTo(parent, target, scroller.getCurrY());

                    // Post ourselves so that we run on the next animation
                    ViewCompat.postOnAnimation(target, this);
                } else {
                    // Finally let the Behavior know that the fling has finished
                    onFlingFinished(parent, target);
                }
            }
        }
    }
}
