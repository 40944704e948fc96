/*
 * Serves both as the calendar decorator and as the span it adds: shouldDecorate picks out the one
 * day equal to date, decorate attaches this object as a span, and drawBackground then paints the
 * dot under that day's text.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/** A coloured dot under one day of the calendar. */
public class DayEventSpan implements DayViewDecorator, LineBackgroundSpan {
    private final CalendarDay date;
    private final int color;
    private final float radius;
    private final float offset;

    public DayEventSpan(CalendarDay date, int color, float radius, float offset) {
        this.date = date;
        this.color = color;
        this.radius = radius;
        this.offset = offset;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return date.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(this);
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        // The paint is shared with the text drawing, so its colour is saved here and restored
        // after the dot.
        int old = paint.getColor();
        paint.setColor(color);
        // The dot is centred horizontally and sits offset pixels below the line's bottom, drawn
        // with the given radius.
        canvas.drawCircle((left + right) / 2f, bottom + offset, radius, paint);
        paint.setColor(old);
    }
}
