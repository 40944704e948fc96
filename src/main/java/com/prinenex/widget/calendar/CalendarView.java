/*
 * Wraps a MaterialCalendarView with an arrow that switches between a one-week strip and a full
 * month. Selection and page changes go to one OnDateChangeListener as a 1-based year, month and
 * day. It starts in week mode with the library's top bar hidden. Other methods forward settings to
 * the library's state builder, add decorators for a selected-day background and per-day event
 * dots, or read the selected date back, giving 0 when nothing is selected.
 */
package com.prinenex.widget.calendar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prinenex.widget.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.YearMonth;

import unnamed.DayEventSpan;
import unnamed.LabelParams;
import unnamed.TodayDecorator;

public final class CalendarView extends FrameLayout {
   /**
    * True while the full month is shown and false for the one-week strip; toggleExpand and
    * toggleWeekMode flip it and set the arrow to -180 or 0 degrees to match.
    */
   public boolean isMonthMode;
   public boolean showWeekDays;
   /**
    * Measured height of the calendar, captured by captureFullHeight after construction; it stays 0
    * until that posted task runs.
    */
   public int fullHeight;
   @Nullable
   public CalendarDay selectedDay;
   @NotNull
   public ArrayList<LabelParams> remindDates;
   public final View rootView;
   public MaterialCalendarView calendarView;
   public ImageView arrowImage;
   public ConstraintLayout bottomLayout;
   @Nullable
   public OnDateChangeListener dateChangeListener;

   public final void onSelectionChanged() {
   }

   public final int pxToDp(Context context, float px) {
      float scale = context.getResources().getDisplayMetrics().density;
      // Adding 0.5 before the int cast rounds to nearest for positive values; example: 100 px at
      // density 2.75 is 36.36, plus 0.5 is 36.86, giving 36 dp.
      return (int)(px / scale + 0.5F);
   }

   public final int dpToPx(Context context, float dp) {
      float scale = context.getResources().getDisplayMetrics().density;
      return (int)(dp * scale + 0.5F);
   }

   /**
    * Switches between full and collapsed height without changing the display mode. Collapsed is a
    * quarter of fullHeight plus 8.8 dp, so fullHeight 1200 at density 3 gives 300 + 26 = 326
    * pixels. The -1 in the layout params is MATCH_PARENT for the width.
    */
   public final void toggleExpand() {
      if (this.isMonthMode) {
         this.isMonthMode = false;
         this.arrowImage.setRotation(0.0F);
         int collapsedHeight = this.fullHeight / 4;
         Context context = this.getContext();
         collapsedHeight += this.dpToPx(context, 8.8F);
         LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, collapsedHeight);
         this.calendarView.setLayoutParams(layoutParams);
      } else {
         this.isMonthMode = true;
         this.arrowImage.setRotation(-180.0F);
         int height = this.fullHeight;
         LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, height);
         this.calendarView.setLayoutParams(layoutParams);
      }

   }

   public final void toggleWeekMode() {
      MaterialCalendarView.StateBuilder builder = this.calendarView.state().edit();
      // Sunday is set as the first day of the week on every toggle; the constructor does not set
      // it, so the library default applies until the first toggle.
      builder.setFirstDayOfWeek(DayOfWeek.SUNDAY);
      if (this.isMonthMode) {
         this.isMonthMode = false;
         this.arrowImage.setRotation(0.0F);
         // showWeekDays is reapplied so a value set through setWeekDaysVisible survives the mode
         // change.
         builder.setCalendarDisplayMode(CalendarMode.WEEKS).setShowWeekDays(this.showWeekDays).commit();
      } else {
         this.isMonthMode = true;
         this.arrowImage.setRotation(-180.0F);
         builder.setCalendarDisplayMode(CalendarMode.MONTHS).setShowWeekDays(this.showWeekDays).commit();
      }

      this.onSelectionChanged();
   }

   public final void setTopBarVisible(boolean visible) {
      this.calendarView.setTopbarVisible(visible);
   }

   public final void setWeekDaysVisible(boolean isShow) {
      this.showWeekDays = isShow;
      this.calendarView.state().edit().setShowWeekDays(isShow).commit();
   }

   public final void setSelectedDate(int year, int month, int day) {
      CalendarDay calendarDay = CalendarDay.from(year, month, day);
      this.calendarView.setDateSelected(calendarDay, true);
   }

   public final void setSelectedYearMonth(int year, int month) {
      // Keeps the selected day of month, capped at the month's length; with nothing selected,
      // getCurrentDay returns 0, so day 1 is used.
      int day = this.getCurrentDay() == 0 ? 1 : this.getCurrentDay();
      // Example: with the 31st selected, moving to a 30-day month selects the 30th.
      day = Math.min(day, YearMonth.of(year, month).lengthOfMonth());
      CalendarDay calendarDay = CalendarDay.from(year, month, day);
      this.calendarView.setDateSelected(calendarDay, true);
   }

   public final void clearSelection() {
      this.calendarView.clearSelection();
   }

   public final void setOnDateChangeListener(@NotNull OnDateChangeListener onDateChangeListener) {
      this.dateChangeListener = onDateChangeListener;
   }

   public final void setSelectedBg(@NotNull Drawable drawable) {
      MaterialCalendarView view = this.calendarView;
      CalendarDay today = CalendarDay.today();
      // The decorator is fixed to today's date at the time of this call, not to the selected day,
      // and each call adds another decorator until resetCalendar removes them all.
      view.addDecorator(new SelectedDayDecorator(today, drawable));
   }

   public final void setSelectedBg(@NotNull Date date) {
      Calendar instance = Calendar.getInstance();
      // The Date is read through Calendar in the default time zone, so the chosen day follows that
      // zone.
      instance.setTime(date);
      // MONTH is 0-based, hence +1.
      this.selectedDay = CalendarDay.from(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH));
      this.calendarView.setSelectedDate(this.selectedDay);
      CalendarDay day = this.selectedDay;
      if (day == null) {
         day = CalendarDay.today();
      }

      // Like the other decorator methods, this stacks new decorators on top of earlier ones on
      // every call.
      Drawable drawable = this.getResources().getDrawable(R.mipmap.img_date_select_curr, null);
      this.calendarView.addDecorator(new SelectedDayDecorator(day, drawable));
      Context context = this.getContext();
      this.calendarView.addDecorator(new TodayDecorator(context));
   }

   public final void setTileHeightDp(int day) {
      this.calendarView.setTileHeightDp(day);
   }

   public final void resetCalendar() {
      this.calendarView.removeDecorators();
   }

   public final void setMinYearMonth(int year, int month) {
      // The bound is day 1 of the given 1-based month; setMaxYearMonth below builds its bound the
      // same way.
      CalendarDay day = CalendarDay.from(year, month, 1);
      this.calendarView.state().edit().setMinimumDate(day).commit();
   }

   public final void setMaxYearMonth(int year, int month) {
      CalendarDay day = CalendarDay.from(year, month, 1);
      this.calendarView.state().edit().setMaximumDate(day).commit();
   }

   // 未选择日期时返回 0；选中值为 0 时返回今天的值
   public final int getCurrentYear() {
      // Boxing lets a missing selection appear as null, which becomes 0.
      CalendarDay selectedDate = this.calendarView.getSelectedDate();
      Integer year = selectedDate != null ? selectedDate.getYear() : null;
      if (year == null || year != 0) {
         return year != null ? year : 0;
      }

      return CalendarDay.today().getYear();
   }

   public final int getCurrentMonth() {
      // Same rule as getCurrentYear, applied to the 1-based month.
      CalendarDay selectedDate = this.calendarView.getSelectedDate();
      Integer month = selectedDate != null ? selectedDate.getMonth() : null;
      if (month == null || month != 0) {
         return month != null ? month : 0;
      }

      return CalendarDay.today().getMonth();
   }

   public final int getCurrentDay() {
      // Same rule again for the day; setSelectedYearMonth relies on the 0 returned when nothing is
      // selected.
      CalendarDay selectedDate = this.calendarView.getSelectedDate();
      Integer day = selectedDate != null ? selectedDate.getDay() : null;
      if (day == null || day != 0) {
         return day != null ? day : 0;
      }

      return CalendarDay.today().getDay();
   }

   @Nullable
   public final ArrayList<LabelParams> getListRemindDate() {
      // Returns the field itself, so changes made by the caller alter the list that setEventDots
      // will next clear.
      return this.remindDates;
   }

   public final void setEventDots(@NotNull List<LabelParams> list, @NotNull List<Integer> list2, float dimes) {
      // list and list2 are parallel: entry i of list2 is the color for entry i of list, and a
      // shorter list2 throws IndexOutOfBoundsException.
      this.remindDates.clear();
      this.remindDates.addAll(list);
      List eventList = new ArrayList();
      int index = 0;

      for(int size = list.size(); index < size; index++) {
         LabelParams labelParams = list.get(index);
         // The code, min value and max value of each entry are read as year, month and day.
         int year = labelParams.getCode();
         int month = labelParams.getMinValue();
         int day = labelParams.getMaxValue();
         CalendarDay date = CalendarDay.from(year, month, day);
         int color = list2.get(index);
         Context context = this.getContext();
         float radius = (float)this.dpToPx(context, 2.0F);
         Context context2 = this.getContext();
         // Dot radius is 2 dp and the size is 10.5 dp divided by dimes, so dimes 1.5 gives 7 dp,
         // which is 21 pixels at density 3. A dimes of 0 divides to infinity, which the int cast
         // turns into Integer.MAX_VALUE.
         float scaledSize = (float)this.dpToPx(context2, 10.5F / dimes);
         DayEventSpan dayEventSpan = new DayEventSpan(date, color, radius, scaledSize);
         eventList.add(dayEventSpan);
      }

      // New dots are added on top of existing decorators, and old dots stay until resetCalendar.
      // An empty list adds nothing but still empties remindDates.
      if (eventList.size() > 0) {
         this.calendarView.addDecorators(eventList);
      }

   }

   public final void setTileSizeDp(int widthDp, int heightDp) {
      this.calendarView.setTileSize(-1);
      this.calendarView.setTileWidthDp(widthDp);
      this.calendarView.setTileHeightDp(heightDp);
   }

   @Nullable
   public final String getYearsAndMonth() {
      // Reads the page currently shown, not the selection, and formats it in the same pattern that
      // YearAndMonthSwitchView parses with its dateFormat.
      CalendarDay calendarDay = this.calendarView.getCurrentDate();
      return calendarDay.getYear() + "年" + calendarDay.getMonth() + "月";
   }

   public static final void onArrowClick(CalendarView self, View view) {
      // The arrow switches the display mode through toggleWeekMode rather than changing the
      // height.
      self.toggleWeekMode();
   }

   public static final void onCalendarDateChanged(CalendarView self, MaterialCalendarView widget, CalendarDay date, boolean selected) {
      // Called for deselection as well as selection, because the selected flag is not checked; the
      // listener gets the date's 1-based year, month and day either way.
      OnDateChangeListener listener = self.dateChangeListener;
      if (listener != null) {
         int year = date.getYear();
         int month = date.getMonth();
         int day = date.getDay();
         listener.onDateSelected(year, month, day);
      }

      self.onSelectionChanged();
   }

   public static final void onCalendarMonthChanged(CalendarView self, MaterialCalendarView widget, CalendarDay date) {
      self.onSelectionChanged();
      OnDateChangeListener listener = self.dateChangeListener;
      if (listener != null) {
         boolean isWeekMode = !self.isMonthMode;
         int year = date.getYear();
         int month = date.getMonth();
         int day = date.getDay();
         listener.onMonthChanged(isWeekMode, year, month, day);
      }

   }

   public static final void captureFullHeight(CalendarView self) {
      // Runs from a task posted in the constructor, so it reads the measured height on a later
      // UI-thread pass instead of during construction, when nothing has been measured yet.
      self.fullHeight = self.calendarView.getMeasuredHeight();
   }

   public CalendarView(@NotNull Context context) {
      this(context, null);
   }

   public CalendarView(@NotNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public CalendarView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_calendar_view, this);
      this.showWeekDays = true;
      this.remindDates = new ArrayList<>();
      this.calendarView = (MaterialCalendarView)this.rootView.findViewById(R.id.calendarMaterCalendarWeek);
      this.arrowImage = (ImageView)this.rootView.findViewById(R.id.calendarImageView);
      this.bottomLayout = (ConstraintLayout)this.rootView.findViewById(R.id.clBottomLayout);
      this.isMonthMode = true;
      CalendarView self = this;
      this.arrowImage.setOnClickListener(v -> onArrowClick(self, v));
      this.setTopBarVisible(false);
      this.calendarView.setOnDateChangedListener((widget, date, selected) -> onCalendarDateChanged(self, widget, date, selected));
      this.calendarView.setOnMonthChangedListener((widget, date) -> onCalendarMonthChanged(self, widget, date));
      this.calendarView.post(() -> captureFullHeight(self));
      // Ends in week mode with the arrow at 0 degrees, as toggleWeekMode would leave it, but
      // without setting the first day of the week.
      this.isMonthMode = false;
      this.arrowImage.setRotation(0.0F);
      this.calendarView.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).setShowWeekDays(this.showWeekDays).commit();
   }

   /**
    * Receives 1-based months; isWeekMode is true while the one-week strip is shown.
    */
   public interface OnDateChangeListener {
      void onDateSelected(int year, int month, int day);

      void onMonthChanged(boolean isWeekMode, int year, int month, int day);
   }

   /**
    * Decorates exactly one day, matched by equals, with a given selection drawable; despite the
    * constructor's parameter name, any day can be passed, as setSelectedBg(Date) does.
    */
   public static final class SelectedDayDecorator implements DayViewDecorator {
      @NotNull
      public final CalendarDay day;
      @NotNull
      public final Drawable drawable;

      @Override
      public void decorate(@NotNull DayViewFacade view) {
         view.setSelectionDrawable(this.drawable);
      }

      @Override
      public boolean shouldDecorate(@NotNull CalendarDay day) {
         return this.day.equals(day);
      }

      public SelectedDayDecorator(@NotNull CalendarDay today, @NotNull Drawable backgroundDrawable) {
         super();
         this.day = today;
         this.drawable = backgroundDrawable;
      }

      @NotNull
      public final Drawable getDrawable2() {
         return this.drawable;
      }

      @NotNull
      public final CalendarDay getDay() {
         return this.day;
      }
   }
}
