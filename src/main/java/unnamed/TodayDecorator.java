/*
 * The calendar view asks shouldDecorate about each day and applies decorate to the days that match
 * today.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/** Marks today in the calendar (bold). */
public class TodayDecorator implements DayViewDecorator {
    public TodayDecorator(Context context) {
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // today() is read on every check rather than stored, so the comparison uses the current
        // date each time the view asks.
        return CalendarDay.today().equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Only a bold style span is added, so the day keeps its other styling.
        view.addSpan(new StyleSpan(Typeface.BOLD));
    }
}
