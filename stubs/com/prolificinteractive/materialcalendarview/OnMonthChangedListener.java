/* Stand-in for material-calendarview 2 (com.prolificinteractive.materialcalendarview, not served): the members the app calls, on threetenbp. */
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
