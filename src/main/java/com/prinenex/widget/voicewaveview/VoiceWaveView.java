/*
 * Draws a row of lines whose heights, in percent of the view's height, come from three lists
 * filled by addHeader, addBody and addFooter. start posts a repeating tick that increments step
 * and redraws every duration ms. currentHeights turns step into the body's heights, and onDraw
 * centres the row horizontally and around the vertical middle. stop and detaching remove the tick,
 * and stop also resets step so the resting wave is drawn.
 */
package com.prinenex.widget.voicewaveview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.prinenex.widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音输入的声波: 一排竖线(头部, 主体, 尾部各自的高度), 播放时主体随时间起伏
 */
public class VoiceWaveView extends View {
    public static final int MODE_UP_DOWN = 0;
    public static final int MODE_LEFT_RIGHT = 1;
    public static final int TYPE_BAR_CHART = 0;
    public static final int TYPE_LINE_GRAPH = 1;

    private final List<Integer> headers = new ArrayList<>();
    private final List<Integer> bodies = new ArrayList<>();
    private final List<Integer> footers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Tick period in ms, and also the delay before the first tick; the duration attribute
     * overrides the 200 default.
     */
    private long duration = 200L;
    private float lineWidth;
    private float lineSpace;
    private int lineType = TYPE_BAR_CHART;
    private int waveMode = MODE_UP_DOWN;
    private int gravity = Gravity.CENTER;
    private int step;
    /**
     * Guards start so repeated calls do not post a second tick chain, which would double the
     * animation speed.
     */
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step++;
            invalidate();
            // Reposts itself, so the loop runs until removeCallbacks; a new setDuration value
            // applies from the next post.
            postDelayed(this, duration);
        }
    };

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VoiceWaveView);
        gravity = a.getInt(R.styleable.VoiceWaveView_android_gravity, Gravity.CENTER);
        duration = a.getInt(R.styleable.VoiceWaveView_duration, (int) duration);
        paint.setColor(a.getColor(R.styleable.VoiceWaveView_lineColor, Color.BLUE));
        lineSpace = a.getDimension(R.styleable.VoiceWaveView_lineSpace, 10 * density);
        lineWidth = a.getDimension(R.styleable.VoiceWaveView_lineWidth, 20 * density);
        lineType = a.getInt(R.styleable.VoiceWaveView_lineType, TYPE_BAR_CHART);
        waveMode = a.getInt(R.styleable.VoiceWaveView_waveMode, MODE_UP_DOWN);
        a.recycle();
        paint.setStrokeWidth(lineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void addHeader(int height) {
        headers.add(height);
    }

    public void addBody(int height) {
        bodies.add(height);
    }

    public void addFooter(int height) {
        footers.add(height);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        if (!playing) {
            playing = true;
            postDelayed(tick, duration);
        }
    }

    public void stop() {
        playing = false;
        removeCallbacks(tick);
        // Resetting step means the next draw shows the bodies at their original heights and order.
        step = 0;
        invalidate();
    }

    /** the heights to draw, in percent of the view's height: the body rolls (left_right) or swells (up_down) */
    List<Integer> currentHeights() {
        List<Integer> heights = new ArrayList<>(headers);
        int n = bodies.size();
        for (int i = 0; i < n; i++) {
            int h = waveMode == MODE_LEFT_RIGHT ? bodies.get((i + step) % n)
                    : bodies.get(i) * (step % 2 == 0 ? 100 : 60) / 100;
            heights.add(h);
        }
        heights.addAll(footers);
        return heights;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pending tick when the view leaves the window, so it does not keep reposting on
        // a detached view.
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Integer> heights = currentHeights();
        float total = heights.size() * lineWidth + Math.max(0, heights.size() - 1) * lineSpace;
        float x = (getWidth() - total) / 2 + lineWidth / 2;
        float centerY = getHeight() / 2f;
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < heights.size(); i++) {
            // Half of the line's length. A height of 50 on a 200px view gives 50px above and 50px
            // below the centre.
            float half = getHeight() * heights.get(i) / 200f;
            // The line graph joins the top ends of neighbouring heights, while the bar chart draws
            // each line symmetrically about the middle.
            if (lineType == TYPE_LINE_GRAPH) {
                float y = centerY - half;
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
            } else {
                canvas.drawLine(x, centerY - half, x, centerY + half, paint);
            }
            x += lineWidth + lineSpace;
        }
    }
}
