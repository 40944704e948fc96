/*
 * Shows a settings-style row built from one inflated layout: a title, an optional notice, content
 * text, and either a trailing icon or a switch. Most setters return this so a caller can chain
 * them, and each one changes a single child view. Checked changes on the switch pass through
 * onSwitchChanged to an optional SwitchCallback, together with this row.
 */
package com.prinenex.widget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import unnamed.SwitchCallback;

public final class TextBoxView extends FrameLayout {
   @NotNull
   public View rootView;
   @NotNull
   public TextView titleText;
   @NotNull
   public TextView noticeText;
   @NotNull
   public TextView contentText;
   @NotNull
   public ImageView endIcon;
   @NotNull
   public View lineView;
   @NotNull
   public LinearLayout dataLayout;
   @NotNull
   public SwitchCompat switchView;
   @NotNull
   public ImageView iconView;
   @NotNull
   public String extraText;
   /**
    * Left null until setSwitchInterface is called; while it is null, switch changes are not
    * reported.
    */
   @Nullable
   public SwitchCallback switchCallback;

   public TextBoxView(@NotNull Context context) {
      this(context, null);
   }

   public TextBoxView(@NotNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   /**
    * Inflating with this as the parent attaches the layout to this view, and the children are
    * looked up from it. The switch listener is registered last, after switchView has been found.
    */
   public TextBoxView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      View inflate = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_date_box_view, this);
      this.rootView = inflate;
      this.titleText = (TextView)this.rootView.findViewById(R.id.dataBoxViewTitle);
      this.noticeText = (TextView)this.rootView.findViewById(R.id.tvNoticeMsg);
      this.contentText = (TextView)this.rootView.findViewById(R.id.dataBoxViewContent);
      this.endIcon = (ImageView)this.rootView.findViewById(R.id.dataBoxViewEnd);
      this.lineView = this.rootView.findViewById(R.id.dataBoxViewLine);
      this.dataLayout = (LinearLayout)this.rootView.findViewById(R.id.ll_data);
      this.switchView = (SwitchCompat)this.rootView.findViewById(R.id.switch_databox);
      this.iconView = (ImageView)this.rootView.findViewById(R.id.iv_data);
      this.extraText = "";
      this.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(this, buttonView, isChecked));
   }

   /**
    * Reads the switch directly, so the result reflects user taps and setSelect calls alike.
    */
   public final boolean getSelect() {
      return this.switchView.isChecked();
   }

   // Forwards the switch state to the registered callback.
   public static final void onSwitchChanged(TextBoxView boxView, CompoundButton buttonView, boolean isChecked) {
      // Both branches pass the new state as a literal, so the callback receives it along with the
      // row that raised it.
      if (isChecked) {
         SwitchCallback callback = boxView.switchCallback;
         if (callback != null) {
            callback.onSwitchChanged(true, boxView);
         }
      } else {
         SwitchCallback callback = boxView.switchCallback;
         if (callback != null) {
            callback.onSwitchChanged(false, boxView);
         }
      }

   }

   public final void setSwitchInterface(@NotNull SwitchCallback switchFace) {
      this.switchCallback = switchFace;
   }

   @NotNull
   public final TextBoxView setSwitchMode(boolean isSwitchMode) {
      // Switch and end icon are shown one at a time.
      if (isSwitchMode) {
         this.switchView.setVisibility(View.VISIBLE);
         this.endIcon.setVisibility(View.GONE);
      } else {
         this.switchView.setVisibility(View.GONE);
         this.endIcon.setVisibility(View.VISIBLE);
      }

      return this;
   }

   /**
    * Loads the drawable with no theme and sets it on endIcon, not on iconView.
    */
   public final void setImage(int resources) {
      Drawable drawable = this.getResources().getDrawable(resources, null);
      this.endIcon.setImageDrawable(drawable);
   }

   @NotNull
   public final TextBoxView setIconVisible(boolean isShow) {
      // Only ever shows the icon: passing false leaves its current visibility as it was.
      if (isShow) {
         this.iconView.setVisibility(View.VISIBLE);
      }

      return this;
   }

   @NotNull
   public final TextBoxView setLineVisible(boolean isShow) {
      // 0 and 8 are View.VISIBLE and View.GONE, so a hidden line gives up its space in the layout.
      this.lineView.setVisibility(isShow ? 0 : 8);
      return this;
   }

   @NotNull
   public final TextBoxView setIconResource(int iconRes) {
      this.iconView.setImageResource(iconRes);
      return this;
   }

   @NotNull
   public final TextBoxView setDataLayoutVisible(boolean isShow) {
      this.dataLayout.setVisibility(isShow ? 0 : 8);
      return this;
   }

   @NotNull
   public final TextBoxView setLineShown(boolean isShow) {
      // Uses View.INVISIBLE (4) rather than GONE, so the hidden line keeps its space and the row
      // does not shift.
      this.lineView.setVisibility(isShow ? 0 : 4);
      return this;
   }

   @NotNull
   public final TextBoxView setContentColor(int color) {
      this.contentText.setTextColor(color);
      return this;
   }

   @NotNull
   public final TextBoxView setTitleText(@Nullable CharSequence text) {
      // A null title leaves the previous text in place; setContentText treats null the same way.
      if (text != null) {
         this.titleText.setText(text);
      }

      return this;
   }

   /**
    * Null or empty text hides the notice entirely instead of showing an empty line.
    */
   public final void setNoticeText(@NotNull String text) {
      if (TextUtils.isEmpty((CharSequence)text)) {
         this.noticeText.setVisibility(View.GONE);
      } else {
         this.noticeText.setVisibility(View.VISIBLE);
         this.noticeText.setText((CharSequence)text);
      }
   }

   @NotNull
   public final TextBoxView setEndIconVisible(boolean isShow) {
      this.endIcon.setVisibility(isShow ? 0 : 8);
      return this;
   }

   public final void setMaxLength(int maxLength) {
      // Replaces any filters already on contentText with this single length filter.
      InputFilter[] inputFilters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
      this.contentText.setFilters(inputFilters);
   }

   @NotNull
   public final TextBoxView setContentText(@Nullable String text) {
      if (text != null) {
         this.contentText.setText((CharSequence)text);
      }

      return this;
   }

   /**
    * Changing the checked state fires the listener set in the constructor, so a programmatic
    * change also reaches switchCallback; setting the same state again does not fire it.
    */
   public final void setSelect(boolean select) {
      this.switchView.setChecked(select);
   }

   // Colors the trailing keywords of the title text.
   @NotNull
   public final TextBoxView setHighlightedTitle(@NotNull String text, @NotNull String keywords, @NotNull String color) {
      // The span covers the last keywords.length() characters of text, whatever those characters
      // are. For text "Total 5 items" and keywords "items", it runs from 8 to 13. Flag 18 is
      // SPAN_INCLUSIVE_INCLUSIVE. The color must be in a format Color.parseColor accepts, and
      // keywords must not be longer than text.
      ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor(color));
      SpannableStringBuilder word = new SpannableStringBuilder(text);
      word.setSpan(redSpan, text.length() - keywords.length(), text.length(), 18);
      this.titleText.setText((CharSequence)word);
      return this;
   }
}
