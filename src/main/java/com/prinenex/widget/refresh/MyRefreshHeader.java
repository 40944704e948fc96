/*
 * Draws the pull-to-refresh header for a SmartRefreshLayout from the same layout the footer uses,
 * showing a status label beside a looping GIF. The layout reports each state change to
 * onStateChanged, which picks the label, and then calls onFinish, which shows the result and holds
 * it briefly. All label strings are static fields shared by every header and editable through the
 * Companion accessors. It has no no-more-data mode, so every listed state change and every finish
 * updates the label.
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

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public final class MyRefreshHeader extends LinearLayout implements RefreshHeader {
  @NotNull public final View rootView;
  @NotNull public final TextView statusText;
  @NotNull public final ImageView gifImage;
  /**
   * One copy serves all headers; the Companion setter replaces it for every instance.
   */
  @NotNull public static String textPullDown = "下拉刷新";
  @NotNull public static String textRefreshing = "正在刷新";
  @NotNull public static String textReleaseToRefresh = "松开刷新";
  @NotNull public static String textRefreshComplete = "刷新完成";
  @NotNull public static String textRefreshFailed = "刷新失败";
  @NotNull public static final Companion Companion = new Companion();

  @Override
  @SuppressLint("RestrictedApi")
  public void setPrimaryColors( @NotNull  int... colors) {
  }

  @Override
  @SuppressLint("RestrictedApi")
  public int onFinish( @NotNull  RefreshLayout refreshLayout,  boolean success) {
      // Every finish rewrites the label, so the result text replaces the refreshing text whatever
      // state came before.
      if (success) {
         this.statusText.setText(textRefreshComplete);
      } else {
         this.statusText.setText(textRefreshFailed);
      }

      // The layout waits 500 ms with the result shown before hiding the header.
      return 500;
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
      // For example, dragging past the trigger distance moves from PullDownToRefresh to
      // ReleaseToRefresh and swaps the label; letting go then reaches Refreshing.
      switch (newState) {
      case None:
      case PullDownToRefresh:
         this.statusText.setText(textPullDown);
         break;
      case Refreshing:
         this.statusText.setText(textRefreshing);
         break;
      case ReleaseToRefresh:
         this.statusText.setText(textReleaseToRefresh);
         break;
      // Other states keep the label already shown, so the result text from onFinish stays until
      // the header next reaches None or PullDownToRefresh.
      default:
      }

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
     // Translate slides the header with the content instead of fixing it in place.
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

  public MyRefreshHeader(@NotNull Context context, @Nullable AttributeSet attrs,  int defStyleAttr) {
   super(context, attrs, defStyleAttr);
   // Inflating into this view attaches the layout here and returns this view, so getView hands the
   // layout the header itself.
   View v = View.inflate(this.getContext(), R.layout.layout_refresh, this);
      this.rootView = v;
      // Uses the same ids as the footer, including headerImg; the casts throw if the views have
      // other types.
      View textView = this.rootView.findViewById(R.id.tvRefresh);
      this.statusText = (TextView)textView;
      View imageView = this.rootView.findViewById(R.id.headerImg);
      this.gifImage = (ImageView)imageView;
   // the erpmobile app ships its own loading animation
   String gifUrl = "com.elvirex.erpmobile".equals(this.getContext().getPackageName()) ? "file:///android_asset/gif_loading_common.gif" : "file:///android_asset/gif_loading.gif";
      // The animation is loaded from app assets with Glide's disk cache disabled for this request.
      Glide.with(this.getContext()).asGif().load(gifUrl).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.gifImage);
   }

   public MyRefreshHeader(@NotNull Context context, @Nullable AttributeSet attrs) {
      // A zero default style attribute applies no theme style.
      this(context, attrs, 0);
   }

   public MyRefreshHeader(@NotNull Context context) {
      this(context, (AttributeSet)null);
   }

   /**
    * Accessors for the static header labels; a new value appears only at the header's next label
    * change.
    */
   public static final class Companion {
  public Companion() {
   }

   @NotNull
  public final String getRefreshingText() {
     return MyRefreshHeader.textRefreshing;
   }

  public final void setRefreshingText(@NotNull String value) {
    MyRefreshHeader.textRefreshing = value;
   }

   @NotNull
  public final String getReleaseToRefreshText() {
     return MyRefreshHeader.textReleaseToRefresh;
   }

  public final void setReleaseToRefreshText(@NotNull String value) {
    MyRefreshHeader.textReleaseToRefresh = value;
   }

   @NotNull
  public final String getRefreshFailedText() {
     return MyRefreshHeader.textRefreshFailed;
   }

  public final void setRefreshFailedText(@NotNull String value) {
    MyRefreshHeader.textRefreshFailed = value;
   }

   @NotNull
  public final String getRefreshCompleteText() {
     return MyRefreshHeader.textRefreshComplete;
   }

  public final void setRefreshCompleteText(@NotNull String value) {
    MyRefreshHeader.textRefreshComplete = value;
   }

   @NotNull
  public final String getPullDownText() {
     return MyRefreshHeader.textPullDown;
   }

  public final void setPullDownText(@NotNull String value) {
    MyRefreshHeader.textPullDown = value;
   }
}
}
