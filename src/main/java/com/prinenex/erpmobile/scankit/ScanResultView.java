/*
 * Draws an overlay of scan results on a camera image: each marker outlines a detected code's
 * border and prints its decoded text next to it. Callers set the source frame size and add
 * markers, possibly from another thread. onDraw turns the ratio of view size to source size into
 * scaleX and scaleY, then has every marker draw itself with those factors. The lock object guards
 * the marker list and the source size between callers and the UI thread. addResult does not
 * request a redraw, so a new marker appears only on the next redraw, while clearResults and
 * setSourceSize request one themselves.
 */
package com.prinenex.erpmobile.scankit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hms.ml.scan.HmsScan;

import java.util.ArrayList;
import java.util.List;

public class ScanResultView extends View {
    /**
     * Ratio of view width to source width, recomputed in onDraw; it stays 1.0 until a nonzero
     * source size is set, so raw source coordinates are drawn unscaled.
     */
    public float scaleX = 1.0f;

    public float scaleY = 1.0f;

    public float sourceWidth;

    public float sourceHeight;

    /**
     * Guarded by lock and iterated inside onDraw, so changing it outside the lock while a frame is
     * drawn could throw ConcurrentModificationException.
     */
    public final List<ScanResultMarker> results;

    public ScanResultView(Context context) {
        super(context);

        lock = new Object();
        results = new ArrayList<>();
    }

    public final Object lock;

    public static class ScanResultMarker {
        public static final float TEXT_SIZE = 35.0f;
        public static final float STROKE_WIDTH = 4.0f;
        public static final int DEFAULT_COLOR = Color.WHITE;

        /**
         * Scale factors are read from here at draw time, so a marker follows later size changes of
         * its parent.
         */
        public ScanResultView parentView;
        public final HmsScan scanResult;
        public final Paint borderPaint;
        public final Paint textPaint;

        public ScanResultMarker(ScanResultView parent, HmsScan result) {
            this(parent, result, DEFAULT_COLOR);
        }

        public ScanResultMarker(ScanResultView parent, HmsScan result, int color) {
            this.parentView = parent;
            this.scanResult = result;
            borderPaint = new Paint();
            borderPaint.setColor(color);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(STROKE_WIDTH);

            textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(TEXT_SIZE);
        }

        public void draw(Canvas canvas) {
            if (scanResult == null) {
                return;
            }
            final RectF rect = new RectF(scanResult.getBorderRect());
            // Map the scan coordinates, rotated by 90 degrees, onto the canvas
            RectF drawRect = new RectF();
            // Source y becomes view x, mirrored from the right edge, and source x becomes view y;
            // with a 720-wide canvas and scaleX 0.5, a border top of 100 and bottom of 300 give
            // left 670 and right 570.
            drawRect.left = canvas.getWidth() - scaleX(rect.top);
            drawRect.top = scaleY(rect.left);
            drawRect.right = canvas.getWidth() - scaleX(rect.bottom);
            drawRect.bottom = scaleY(rect.right);

            canvas.drawRect(drawRect, borderPaint);
            // The text is anchored at the mapped right/bottom corner of the outline.
            canvas.drawText(scanResult.getOriginalValue(), drawRect.right, drawRect.bottom, textPaint);
        }

        public float scaleX(float original) {
            return original * parentView.scaleX;
        }

        public float scaleY(float original) {
            return original * parentView.scaleY;
        }
    }

    public void addResult(ScanResultMarker result) {
        synchronized (this.lock) {
            results.add(result);
        }
    }

    public void clearResults() {
        synchronized (this.lock) {
            results.clear();
        }
        postInvalidate();
    }

    public void setSourceSize(int width, int height) {
        synchronized (this.lock) {
            sourceWidth = width;
            sourceHeight = height;
        }
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (this.lock) {
            // Skipping when either size is zero avoids dividing by zero and keeps the previous
            // factors; a 1080x1920 canvas with a 1280x720 source gives scaleX 0.84375 and scaleY
            // about 2.667.
            if ((sourceWidth != 0.0f) && (sourceHeight != 0.0f)) {
                scaleX = canvas.getWidth() / sourceWidth;
                scaleY = canvas.getHeight() / sourceHeight;
            }

            // Drawing stays inside the lock, so addResult and clearResults from other threads wait
            // until the frame is finished.
            for (ScanResultMarker result : results) {
                result.draw(canvas);
            }
        }
    }

    public ScanResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        lock = new Object();
        results = new ArrayList<>();
    }
}
