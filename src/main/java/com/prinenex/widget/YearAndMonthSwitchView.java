/*
 * Shows a year and month between back and forward arrows and steps it one month per click. The
 * year and month fields are the state: an arrow click changes them, rewrites the text through
 * updateYearMonth, and hands the switch listener that text parsed with dateFormat plus a direction
 * flag of "-" or "+". A click on the text only passes its string to the click listener.
 * setDateText loads the fields from a string in the same pattern.
 */
package com.prinenex.widget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;


public final class YearAndMonthSwitchView extends FrameLayout implements View.OnClickListener {
   public final View rootView;
   @NotNull
   public final String dateFormat;
   public int year;
   public int month;
   public final ImageView upButton;
   public final ImageView nextButton;
   public final TextView yearMonthText;
   @Nullable
   public OnYearMonthSwitchListener switchListener;
   @Nullable
   public OnYearMonthClickListener clickListener;

   /**
    * Returns null for a null string, and also when the text does not match the pattern, because
    * parsing with a ParsePosition reports failure by returning null instead of throwing.
    */
   public final Date parseDate(String dateString, String format) {
      if (dateString == null) {
         return null;
      } else {
         ParsePosition pos = new ParsePosition(0);
         SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
         Date strToDate = simpleDateFormat.parse(dateString, pos);
         return strToDate;
      }
   }

   /**
    * The text is built in the same shape as dateFormat, so parsing it back yields midnight on the
    * first day of that month in the default time zone; the flag is passed through unchanged.
    */
   public final void updateYearMonth(String flag) {
      String time = this.year + "年" + this.month + "月";
      Log.e("YearAndMonthSwitchView", "year== " + this.year + ", month== " + this.month);
      this.yearMonthText.setText(time);
      OnYearMonthSwitchListener listener = this.switchListener;
      if (listener != null) {
         CharSequence text = this.yearMonthText.getText();
         Date date = this.parseDate(text.toString(), this.dateFormat);
         listener.onYearMonthSwitched(date, flag);
      }

   }

   @Override
   public void onClick(@Nullable View v) {
      // Clicks are told apart by identity against the three child views, which all register this
      // view as their listener in the constructor.
      if (v == this.upButton) {
         --this.month;
         // Example: at month 1 a back click gives 0, which wraps to 12 and lowers the year by one.
         if (this.month == 0) {
            this.month = 12;
            --this.year;
         }

         this.updateYearMonth("-");
      } else if (v == this.nextButton) {
         ++this.month;
         // Example: at month 12 a forward click gives 13, which wraps to 1 and raises the year by
         // one.
         if (this.month > 12) {
            this.month = 1;
            ++this.year;
         }

         this.updateYearMonth("+");
      } else if (v == this.yearMonthText) {
         OnYearMonthClickListener listener = this.clickListener;
         if (listener != null) {
            CharSequence text = this.yearMonthText.getText();
            listener.onYearMonthClick(text.toString());
         }
      }

   }

   public final void setDateText(@Nullable String dateString) {
      if (dateString != null) {
         this.yearMonthText.setText(dateString);
      }

      // A null or non-matching string yields a null date; formatting null then throws inside the
      // try, the trace is printed and year and month keep their old values, so the text and the
      // fields can disagree.
      Date date = this.parseDate(dateString, this.dateFormat);

      try {
         SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
         String year = yearFormat.format(date);
         this.year = Integer.parseInt(year);
         // Pattern M has no leading zero, giving 1 to 12 to match the month field.
         SimpleDateFormat monthFormat = new SimpleDateFormat("M");
         String month = monthFormat.format(date);
         this.month = Integer.parseInt(month);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void setDateTitleText(@NotNull String date) {
      // Only the text changes; year and month are untouched, so the next arrow click steps from
      // the old values.
      if (!TextUtils.isEmpty(date)) {
         this.yearMonthText.setText(date);
      }

   }

   public final void setOnYearMonthClickListener(@Nullable OnYearMonthClickListener l) {
      this.clickListener = l;
   }

   public final void setOnYearMonthSwitchListener(@Nullable OnYearMonthSwitchListener listener) {
      this.switchListener = listener;
   }

   public YearAndMonthSwitchView(@NotNull Context context) {
      this(context, null);
   }

   public YearAndMonthSwitchView(@NotNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public YearAndMonthSwitchView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_year_and_month_view, this);
      this.dateFormat = "yyyy年M月";
      this.upButton = (ImageView)this.rootView.findViewById(R.id.ivUp);
      this.nextButton = (ImageView)this.rootView.findViewById(R.id.ivNext);
      this.yearMonthText = (TextView)this.rootView.findViewById(R.id.tvYearMonth);
      this.upButton.setOnClickListener(this);
      this.nextButton.setOnClickListener(this);
      this.yearMonthText.setOnClickListener(this);
      Calendar calendar = Calendar.getInstance();
      // MONTH is 0-based, hence the +1.
      this.year = calendar.get(Calendar.YEAR);
      this.month = calendar.get(Calendar.MONTH) + 1;
      // No switch listener can be set yet, so this first call only writes the current year and
      // month into the text.
      this.updateYearMonth("");
   }

   public interface OnYearMonthSwitchListener {
      void onYearMonthSwitched(@Nullable Date date, @NotNull String flag);
   }

   public interface OnYearMonthClickListener {
      void onYearMonthClick(@NotNull String text);
   }
}
