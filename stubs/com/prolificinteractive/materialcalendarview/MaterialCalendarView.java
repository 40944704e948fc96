/* Stand-in for material-calendarview 2 (com.prolificinteractive.materialcalendarview, not served): the members the app calls, on threetenbp. */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A week or month grid of day cells: tap selects a day; decorators set a cell's drawables and spans. */
public class MaterialCalendarView extends LinearLayout {
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private CalendarDay selected;
    private CalendarDay current = CalendarDay.today();
    private CalendarDay min;
    private CalendarDay max;
    private CalendarMode mode = CalendarMode.MONTHS;
    private DayOfWeek firstDay = DayOfWeek.SUNDAY;
    private boolean showWeekDays = true;
    private int tileHeightPx = -1;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        render();
    }

    public class StateBuilder {
        public StateBuilder setFirstDayOfWeek(DayOfWeek day) {
            firstDay = day;
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode m) {
            mode = m;
            return this;
        }

        public StateBuilder setShowWeekDays(boolean show) {
            showWeekDays = show;
            return this;
        }

        public StateBuilder setMinimumDate(CalendarDay day) {
            min = day;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            max = day;
            return this;
        }

        public void commit() {
            render();
        }
    }

    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public State state() {
        return new State();
    }

    /**
     * Does nothing here, unlike material-calendarview, which hides or shows its title bar with the
     * month and arrows; this stub draws no top bar at all.
     */
    public void setTopbarVisible(boolean visible) {
    }

    /**
     * Ignores the size, unlike material-calendarview, which sets the width and height of each day
     * tile.
     */
    public void setTileSize(int px) {
    }

    /**
     * Ignores the width, unlike material-calendarview, where it sets the width of each day tile.
     */
    public void setTileWidthDp(int dp) {
    }

    public void setTileHeightDp(int dp) {
        tileHeightPx = (int) (dp * getResources().getDisplayMetrics().density);
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void setSelectedDate(CalendarDay day) {
        selected = day;
        if (day != null) {
            current = day;
        }
        render();
    }

    /**
     * When select is false this clears any selection, even of another day, unlike
     * material-calendarview, which deselects only the day given.
     */
    public void setDateSelected(CalendarDay day, boolean select) {
        setSelectedDate(select ? day : null);
    }

    public CalendarDay getSelectedDate() {
        return selected;
    }

    public CalendarDay getCurrentDate() {
        return current;
    }

    public void clearSelection() {
        setSelectedDate(null);
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void addDecorators(Collection<? extends DayViewDecorator> list) {
        decorators.addAll(list);
        render();
    }

    public void removeDecorators() {
        decorators.clear();
        render();
    }

    /** Shows the page (week or month) that holds the day, telling the month listener. */
    public void setCurrentDate(CalendarDay day) {
        current = day;
        render();
        // Tells the listener on every call, even when the day is on the page already shown,
        // whereas material-calendarview reports only a change of the page shown.
        if (monthListener != null) {
            monthListener.onMonthChanged(this, day);
        }
    }

    private void render() {
        removeAllViews();
        LocalDate anchor = current.getDate();
        LocalDate start = mode == CalendarMode.WEEKS ? anchor : anchor.withDayOfMonth(1);
        while (start.getDayOfWeek() != firstDay) {
            start = start.minusDays(1);
        }
        if (showWeekDays) {
            LinearLayout row = newRow();
            for (int i = 0; i < 7; i++) {
                row.addView(cell(start.plusDays(i).getDayOfWeek().name().substring(0, 2)));
            }
        }
        int weeks = mode == CalendarMode.WEEKS ? 1 : 6;
        for (int w = 0; w < weeks; w++) {
            LinearLayout row = newRow();
            for (int i = 0; i < 7; i++) {
                final CalendarDay day = CalendarDay.from(start.plusDays(w * 7L + i));
                DayViewFacade facade = new DayViewFacade();
                for (DayViewDecorator d : decorators) {
                    if (d.shouldDecorate(day)) {
                        d.decorate(facade);
                    }
                }
                SpannableString text = new SpannableString(String.valueOf(day.getDay()));
                for (Object span : facade.spans) {
                    text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                TextView tv = cell(text);
                tv.setBackground(day.equals(selected) && facade.selection != null ? facade.selection : facade.background);
                boolean enabled = (min == null || !day.getDate().isBefore(min.getDate())) && (max == null || !day.getDate().isAfter(max.getDate()));
                tv.setEnabled(enabled);
                tv.setOnClickListener(v -> {
                    setSelectedDate(day);
                    if (dateListener != null) {
                        dateListener.onDateSelected(this, day, true);
                    }
                });
                row.addView(tv);
            }
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, tileHeightPx > 0 ? tileHeightPx : LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(CharSequence text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return tv;
    }
}
