/*
 * Draws the load-more footer for a SmartRefreshLayout: a status label and a looping GIF, both
 * inflated from one layout. The layout drives it through callbacks. onStateChanged swaps the label
 * as the user drags and releases, onFinish shows the result and sets how long it stays, and
 * setNoMoreData pins a final label that blocks both of those. Label text lives in static fields
 * shared by every footer instance, and the Companion accessors read and write those fields, so a
 * change reaches all footers at their next label update. Colors, drag offsets and animator
 * callbacks are ignored.
 */
package com.prinenex.widget.refresh;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.prinenex.widget.R;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public final class MyRefreshFooter extends LinearLayout implements RefreshFooter {
  @NotNull public final View rootView;
  @NotNull public final TextView statusText;
  @NotNull public final ImageView gifImage;
  /**
   * Changed only through setNoMoreData; while true, onStateChanged and onFinish leave the label
   * alone.
   */
  public boolean noMoreData;
  /**
   * Static and mutable: one value serves all footer instances and can be replaced through the
   * Companion setters.
   */
  @NotNull public static String textPullUp = "上拉加载";
  @NotNull public static String textLoading = "正在加载";
  @NotNull public static String textReleaseToLoad = "松开加载";
  @NotNull public static String textLoadComplete = "加载完成";
  @NotNull public static String textLoadFailed = "加载失败";
  @NotNull public static String textNoMore = "没有更多了";
  /**
   * Holds no state of its own; it only forwards to the static text fields above.
   */
  @NotNull public static final Companion Companion = new Companion();

  @Override
  @SuppressLint("RestrictedApi")
  public void setPrimaryColors( @NotNull  int... colors) {
  }

  @Override
  @SuppressLint("RestrictedApi")
  public int onFinish( @NotNull  RefreshLayout refreshLayout,  boolean success) {
      // once there is no more data the footer keeps its text and finishes at once
      if (!this.noMoreData) {
         if (success) {
            this.statusText.setText(textLoadComplete);
         } else {
            this.statusText.setText(textLoadFailed);
         }

         // The layout keeps the result label on screen for this many milliseconds before closing
         // the footer, while the 0 below skips that pause.
         return 500;
      } else {
         return 0;
      }
   }

  @Override
  @SuppressLint("RestrictedApi")
  public void onReleased( @NotNull  RefreshLayout refreshLayout,  int offset,  int height) {
}

  @Override
  @SuppressLint("RestrictedApi")
  public void onMoving( boolean isDragging,  float offset,  int x,  int y,  int height) {
   }

  @Override
  @SuppressLint("RestrictedApi")
  public void onInitialized( @NotNull  RefreshKernel kernel,  int offset,  int height) {
   }

  @Override
  @SuppressLint("RestrictedApi")
  public void onStateChanged(@NotNull RefreshLayout refreshLayout, @NotNull RefreshState oldState, @NotNull RefreshState newState) {
      // With no more data none of the cases run, so the label set by setNoMoreData survives every
      // drag.
      if (!this.noMoreData) {
         switch (newState) {
         // None is the resting state, so a footer that returns to rest after loading shows the
         // pull-up prompt again.
         case None:
         case PullUpToLoad:
            this.statusText.setText(textPullUp);
            return;
         case Loading:
         case LoadReleased:
            this.statusText.setText(textLoading);
            return;
         case ReleaseToLoad:
         case Refreshing:
            this.statusText.setText(textReleaseToLoad);
            return;
         // Any other state keeps the label already shown, for example the result text written by
         // onFinish.
         default:
         }
      }

   }

  @Override
  @SuppressLint("RestrictedApi")
  public boolean setNoMoreData(boolean noMoreData) {
      // Text changes only on a real toggle. Calling with true twice rewrites nothing, and calling
      // with false after true restores the pull-up prompt.
      if (this.noMoreData != noMoreData) {
         this.noMoreData = noMoreData;
         if (noMoreData) {
            this.statusText.setText(textNoMore);
         } else {
            this.statusText.setText(textPullUp);
         }
      }

      // Returning true tells the layout that the footer shows the no-more state itself.
      return true;
   }

  @Override
  @SuppressLint("RestrictedApi")
  public void onHorizontalDrag(float percent, int offset, int height) {
   }

  @Override
  @SuppressLint("RestrictedApi")
  public void onStartAnimator( @NotNull  RefreshLayout refreshLayout,  int offset,  int height) {
   }

  @Override
  @NotNull
  public SpinnerStyle getSpinnerStyle() {
     // Translate moves the footer along with the content as it is dragged.
     SpinnerStyle style = SpinnerStyle.Translate;
      return style;
   }

  @Override
  public boolean isSupportHorizontalDrag() {
      return false;
   }

  @Override
  @NotNull
  public View getView() {
      return this.rootView;
   }

  public MyRefreshFooter(@NotNull Context context, @Nullable AttributeSet attrs,  int defStyleAttr) {
   super(context, attrs, defStyleAttr);
   // With this view as the root, the layout is attached to the footer and inflate returns the
   // footer itself, so rootView and getView both give this view.
   View v = View.inflate(this.getContext(), R.layout.layout_refresh, this);
      this.rootView = v;
      // Both lookups assume the layout holds a TextView and an ImageView under these ids. A
      // missing id leaves null, and a wrong type throws on the cast.
      View textView = this.rootView.findViewById(R.id.tvRefresh);
      this.statusText = (TextView)textView;
      View imageView = this.rootView.findViewById(R.id.headerImg);
      this.gifImage = (ImageView)imageView;
   // the erpmobile app ships its own loading animation
   String gifUrl = "com.elvirex.erpmobile".equals(this.getContext().getPackageName()) ? "file:///android_asset/gif_loading_common.gif" : "file:///android_asset/gif_loading.gif";
      // Glide decodes the GIF from app assets into the image with its disk cache turned off, so
      // nothing is written there for this load.
      Glide.with(this.getContext()).asGif().load(gifUrl).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.gifImage);
   }

   public MyRefreshFooter(@NotNull Context context, @Nullable AttributeSet attrs) {
      // Passing 0 means no default style attribute is applied.
      this(context, attrs, 0);
   }

   public MyRefreshFooter(@NotNull Context context) {
      this(context, (AttributeSet)null);
   }

   /**
    * Getter and setter pairs over the static label fields; a new value shows only when a footer
    * next sets its label.
    */
   public static final class Companion {
  public Companion() {
   }

   @NotNull
  public final String getLoadingText() {
     return MyRefreshFooter.textLoading;
   }

  public final void setLoadingText(@NotNull String value) {
    MyRefreshFooter.textLoading = value;
   }

   @NotNull
  public final String getReleaseToLoadText() {
     return MyRefreshFooter.textReleaseToLoad;
   }

  public final void setReleaseToLoadText(@NotNull String value) {
    MyRefreshFooter.textReleaseToLoad = value;
   }

   @NotNull
  public final String getLoadFailedText() {
     return MyRefreshFooter.textLoadFailed;
   }

  public final void setLoadFailedText(@NotNull String value) {
    MyRefreshFooter.textLoadFailed = value;
   }

   @NotNull
  public final String getLoadCompleteText() {
     return MyRefreshFooter.textLoadComplete;
   }

  public final void setLoadCompleteText(@NotNull String value) {
    MyRefreshFooter.textLoadComplete = value;
   }

   @NotNull
  public final String getNoMoreText() {
     return MyRefreshFooter.textNoMore;
   }

  public final void setNoMoreText(@NotNull String value) {
    MyRefreshFooter.textNoMore = value;
   }

   @NotNull
  public final String getPullUpText() {
     return MyRefreshFooter.textPullUp;
   }

  public final void setPullUpText(@NotNull String value) {
    MyRefreshFooter.textPullUp = value;
   }
}
}
