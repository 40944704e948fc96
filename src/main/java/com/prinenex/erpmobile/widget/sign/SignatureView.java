/*
 * Records finger strokes into an off-screen bitmap, and onDraw only copies that bitmap, so past
 * strokes are never replayed. Each MOVE event draws one segment from the previous touch point,
 * with a width derived from the smoothed pen speed. The first segment after creation or clear
 * reports onSigned. clear drops the bitmap and reports onCleared, and getSignatureBitmap flattens
 * the strokes onto white for export.
 */
package com.prinenex.erpmobile.widget.sign;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prinenex.erpmobile.R;

/**
 * Signature pad: the pen draws on a bitmap; the stroke narrows from maxWidth to minWidth as the pen
 * moves faster (velocity smoothed with velocityFilterWeight).
 */
public class SignatureView extends View {
    public interface OnSignedListener {
        void onSigned();

        void onCleared();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float minWidth;
    private final float maxWidth;
    /**
     * Weight given to the newest speed sample. The default of 0.9 means the new speed counts for
     * 90% and the previous smoothed speed for 10%.
     */
    private final float velocityFilterWeight;
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * Previous point and time are updated on every event, DOWN included, so each MOVE measures
     * from the event just before it.
     */
    private float lastX, lastY, lastVelocity, lastWidth;
    private long lastTime;
    /**
     * Stays true until a segment is drawn after creation or clear, so onSigned fires once per
     * signature.
     */
    private boolean empty = true;
    private OnSignedListener listener;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SignatureView);
        float density = getResources().getDisplayMetrics().density;
        minWidth = a.getDimension(R.styleable.SignatureView_minWidth, 3 * density);
        maxWidth = a.getDimension(R.styleable.SignatureView_maxWidth, 7 * density);
        velocityFilterWeight = a.getFloat(R.styleable.SignatureView_velocityFilterWeight, 0.9f);
        paint.setColor(a.getColor(R.styleable.SignatureView_penColor, Color.BLACK));
        a.recycle();
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    public void clear() {
        // The stroke bitmap is recreated lazily by ensureBitmap on the next MOVE, at the view's
        // size at that moment.
        bitmap = null;
        empty = true;
        invalidate();
        if (listener != null) {
            listener.onCleared();
        }
    }

    /** The signature on a white background, the size of the pad. */
    public Bitmap getSignatureBitmap() {
        // The size is at least 1x1, so a view that has not been laid out still yields a valid
        // bitmap. The white fill is needed because the stroke bitmap is transparent wherever
        // nothing was drawn.
        Bitmap out = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        c.drawColor(Color.WHITE);
        if (bitmap != null) {
            c.drawBitmap(bitmap, 0, 0, null);
        }
        return out;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        long now = event.getEventTime();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each stroke starts at zero speed and the middle width, which is 5dp with the
                // default 3dp and 7dp. DOWN draws nothing; it only records the start point below.
                lastVelocity = 0;
                lastWidth = (minWidth + maxWidth) / 2;
                break;
            case MotionEvent.ACTION_MOVE:
                // Speed in pixels per millisecond. The time gap is forced to at least 1 ms, so two
                // events with the same timestamp cannot divide by zero.
                float velocity = (float) Math.hypot(x - lastX, y - lastY) / Math.max(now - lastTime, 1);
                velocity = velocityFilterWeight * velocity + (1 - velocityFilterWeight) * lastVelocity;
                // Width falls as speed rises: maxWidth at speed 0, maxWidth/2 at 1 px/ms, and
                // never below minWidth. For example, 18px max at 2 px/ms gives 6px.
                float width = Math.max(maxWidth / (velocity + 1), minWidth);
                // Drawing each segment at the average of this width and the last one softens the
                // jump between neighbouring segments.
                paint.setStrokeWidth((width + lastWidth) / 2);
                ensureBitmap().drawLine(lastX, lastY, x, y, paint);
                lastVelocity = velocity;
                lastWidth = width;
                if (empty) {
                    empty = false;
                    if (listener != null) {
                        listener.onSigned();
                    }
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        lastTime = now;
        return true;
    }

    private Canvas ensureBitmap() {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
        return canvas;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (bitmap != null) {
            c.drawBitmap(bitmap, 0, 0, null);
        }
    }
}
