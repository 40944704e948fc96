/*
 * A WeekDecorator that accepts every day and always builds one full seven-day week, starting from
 * the first day it is given, shown in one row or two.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Collection;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

@SuppressLint("ViewConstructor")
public class WeekViewDecorator extends WeekDecorator {

    public WeekViewDecorator(@NonNull MaterialCalendarView calendarView, CalendarDay calendarDay, DayOfWeek firstDayOfWeek, boolean showOtherDates) {
        super(calendarView, calendarDay, firstDayOfWeek, showOtherDates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Accepting every day leaves the choice of which days appear entirely to decorateWeek.
        return true;
    }

    @Override
    public void decorateWeek(Collection<DayDecoration> dayDecorations, LocalDate firstDay) {
        LocalDate currentDay = firstDay;
        // Adds seven consecutive days, so a week that crosses a month boundary includes days from
        // the neighbouring month.
        for (int i = 0; i < 7; i++) {
            addDay(dayDecorations, currentDay);
            currentDay = currentDay.plusDays(1);
        }
    }

    @Override
    public int getRows() {
        // vertical comes from the parent class: two rows when it is set, one otherwise.
        return vertical ? 2:1;
    }

}
