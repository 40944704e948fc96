/*
 * Supplies an activity base that, before super.onCreate, sets window flags so content draws under
 * a transparent status bar and navigation bar, choosing flags by whether RomUtils reports a notch,
 * cutout or full-screen device, and locks portrait. The content frame is kept in mContentView.
 * Loading overlays and 404/500 pages are added to it, while footer and empty views are returned to
 * callers; all of these are inflated lazily and reused. On Android 15 and later, except in classes
 * whose name contains MainActivity, a layout listener pads the frame's bottom by the navigation
 * bar inset. A 500 page starts a countdown home that onDestroy cancels, and taps outside a focused
 * EditText hide the keyboard.
 */
package com.prinenex.work.base;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinenex.widget.NavBarView;

import unnamed.DensityUtils;
import unnamed.RomUtils;
import unnamed.StatusBarUtils;
import unnamed.WindowUtils;

/**
 * Nothing in this class assigns mNavBarView, so unless a subclass sets it, the margin helpers use
 * only the margin they are given.
 */
public abstract class UIActivity extends AppCompatActivity {

    protected View view404;
    protected View view500;
    private CountDownTimer failTimer;
    protected SmartRefreshLayout mySmartRefreshLayout = null;
    private View viewTail;
    protected View viewNotData;
    protected View viewLoadings;
    private Dialog dialogLoading;
    /**
     * Set in onCreate after super.onCreate. The overlay methods add to it, so they need onCreate
     * to have run.
     */
    protected FrameLayout mContentView;
    protected NavBarView mNavBarView;

    public static void launchHome(UIActivity uiActivity) {
        uiActivity.startHomeActivity();
    }

    private void startHomeActivity() {

        Intent intent = new Intent();
        // Same routing as the fragment base: an existing HomeActivity in <package>.ui.activity is
        // brought forward, the activities above it are cleared, and this one finishes.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // 拼接 Activity 全限定名并设置组件
        String fullyQualifiedActivityName = getPackageName() + ".ui.activity.HomeActivity";
        intent.setComponent(new ComponentName(this, fullyQualifiedActivityName));

        startActivity(intent);
        finish();
    }

    private void onGoHomeClick(View view) {
        startHomeActivity();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Tested on ACTION_DOWN before super dispatches the event, so focus is still the view that
        // held it before the tap. The event is always passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                View v = getCurrentFocus();
                if (isTouchOutsideEditText(v, ev)) {
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (failTimer != null) {
            failTimer.cancel();
            failTimer = null;
        }
    }

    public final View inflateWithMargin(int layoutRes, int margin) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(layoutRes, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // When mNavBarView is set the title-bar offset is always added. With 50 dp as 150 px, a 72
        // px status bar and margin 0, the top margin is 222 px.
        if (mNavBarView != null) {
            layoutParams.topMargin = DensityUtils.dp2px(this, 50.0F) + mNavBarView.getStatusBarHeight() + margin;
        } else {
            layoutParams.topMargin = margin;
        }
        view.setLayoutParams(layoutParams);

        return view;
    }

    public final void hideKeyboard(IBinder iBinder) {
        if (iBinder != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {
        if ((view != null) && (view instanceof EditText)) {
            // Bounds are screen coordinates, to match getRawX/getRawY. The comparisons are strict,
            // so edges count as outside: an EditText at left 100 with width 200 treats raw x 100
            // or 300 as outside. Any view that is not an EditText returns false.
            int[] location = {0, 0};
            view.getLocationOnScreen(location);
            int top = location[1];
            int bottom = top + view.getHeight();
            int left = location[0];
            int right = left + view.getWidth();
            return !((motionEvent.getRawX() > (float) left) && (motionEvent.getRawX() < (float) right) && (motionEvent.getRawY() > (float) top) && (motionEvent.getRawY() < (float) bottom));
        }
        return false;
    }

    public View getViewFooter(String str) {
        // Inflated only on the first call, so text passed on later calls is ignored.
        if (viewTail == null) {
            viewTail = LayoutInflater.from(this).inflate(R.layout.layout_tail, null);
            TextView tvShowTail = viewTail.findViewById(R.id.tvTail);
            if (!TextUtils.isEmpty(str)) {
                tvShowTail.setText(str);
            }
        }
        return viewTail;
    }

    public View getViewNotData(int margin, boolean isCompatNavMargin, String content) {

        // Layout params are fixed on the first call, so later margin and isCompatNavMargin values
        // have no effect. The text is still updated on every call.
        if (viewNotData == null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            if (mNavBarView != null && isCompatNavMargin) {
                layoutParams.topMargin = DensityUtils.dp2px(this, 50.0F) + mNavBarView.getStatusBarHeight() + margin;
            } else {
                layoutParams.topMargin = margin;
            }
            viewNotData = LayoutInflater.from(this).inflate(R.layout.layout_not_data, null);
            viewNotData.setLayoutParams(layoutParams);
        }


        TextView tvNotData = viewNotData.findViewById(R.id.tvNotData);
        if (!TextUtils.isEmpty(content)) {
            tvNotData.setText(content);
        }

        return viewNotData;

    }

    public void hintLoadingAnim() {
        if (viewLoadings != null) {
            // Forgetting the view makes the next showLoadingAnim inflate a fresh overlay.
            mContentView.removeView(viewLoadings);
            viewLoadings = null;
        }
    }

    public void hintRequestLoading() {
        if (dialogLoading != null) {
            dialogLoading.dismiss();
        }
    }

    public void loadFail(int code, int margin, String msg) {

        // Codes other than 404 and 500 show nothing.
        switch (code) {
            case 404:
                // The first call inflates with this margin. Later calls reuse the view, keep the
                // first margin, and remove it before re-adding, so it ends up on top and is never
                // added twice.
                if (view404 == null) {
                    view404 = inflateWithMargin(R.layout.layout_404, margin);
                } else {
                    mContentView.removeView(view404);
                }

                TextView tv404 = view404.findViewById(R.id.tv404);
                if (!TextUtils.isEmpty(msg)) {
                    tv404.setText(msg);
                }

                mContentView.addView(view404);
                break;

            case 500:
                if (view500 == null) {
                    view500 = inflateWithMargin(R.layout.layout_500, margin);
                } else {
                    mContentView.removeView(view500);
                }

                TextView tvTimer = view500.findViewById(R.id.tv500Timer);
                TextView tvClick = view500.findViewById(R.id.tv500Click);

                // Each 500 restarts a single 3 s countdown that shows 2 and 1 on ticks, then returns
                // home. The link below returns home at once.
                if (failTimer != null) {
                    failTimer.cancel();
                }
                failTimer = new CountDownTimer(3 * 1000, 1000) {
                    @Override
                    public void onFinish() {
                        launchHome(UIActivity.this);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds left, truncated, so 1999 ms shows 1.
                        int timer = (int) (millisUntilFinished / 1000);
                        tvTimer.setText("" + timer);
                    }
                }.start();


                tvClick.setOnClickListener(this::onGoHomeClick);

                mContentView.addView(view500);
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On notch, cutout or full-screen devices, the status bar is made translucent and, except
        // on the one listed model, dark icons and a layout behind the bar are requested. Other
        // devices get a stable full-screen layout with a transparent status bar.
        if (RomUtils.isNotchScreen(this) || RomUtils.isCutoutScreen(this) || RomUtils.isFullScreenDevice(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (!Build.MODEL.equals("KSA-AL00")) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Each branch passes its own value to setCutoutMode, only on API 28 and later. The
            // attributes are then written back so the change applies.
            if (Build.VERSION.SDK_INT >= 28) {
                WindowUtils.setCutoutMode(attributes, 2);
            }
            getWindow().setAttributes(attributes);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            if (Build.VERSION.SDK_INT >= 28) {
                WindowUtils.setCutoutMode(attributes, 1);
            }
            getWindow().setAttributes(attributes);
            StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, true);
        }
        StatusBarUtils.setNavigationBarColor(this, Color.TRANSPARENT);

        // Window flags and orientation are set before super.onCreate, so they are in place before
        // content setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);

        mContentView = findViewById(android.R.id.content);

        String className = getClass().getSimpleName();

        // The test uses the simple class name, so every activity whose name contains MainActivity
        // gets no bottom padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && !className.contains("MainActivity")) {
            // 处理Android 15版本导航栏遮叠
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(mContentView);
                    if (rootWindowInsets != null) {
                        // The navigation bar's bottom inset, e.g. 48 px, becomes the frame's
                        // bottom padding.
                        Insets systemGestureInsets = rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                        int gestureBottomInset = systemGestureInsets.bottom;
                        View contentView = null;
                        if (mContentView.getChildCount() > 0) {
                            contentView = mContentView.getChildAt(0);
                        }

                        if (contentView != null) {
                            boolean fitsSystemWindows = contentView.getFitsSystemWindows();
                            if (fitsSystemWindows) {
                                // 内容视图已设置 fitsSystemWindows，不再额外添加底部内边距
                                gestureBottomInset = 0;
                            }
                        }

                        // Padding is set only when it differs, because setPadding requests a new
                        // layout that fires this listener again. Left and right padding are reset
                        // to 0.
                        if (mContentView.getPaddingBottom() != gestureBottomInset) {
                            mContentView.setPadding(0, mContentView.getPaddingTop(), 0, gestureBottomInset);
                        }
                    }
                }
            });
        }
    }

    public void showLoadingAnim() {
        if (viewLoadings == null) {
            viewLoadings = LayoutInflater.from(this).inflate(R.layout.loading_anim, null);
            ImageView imageView = viewLoadings.findViewById(R.id.loadingImg);
            // The GIF is loaded from assets with disk caching off. The overlay is built once until
            // hintLoadingAnim clears it.
            Glide.with(imageView).asGif().load("file:///android_asset/gif_loading.gif").diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }

        // Must be the first call or follow hintLoadingAnim, since adding a view that already has a
        // parent throws IllegalStateException.
        mContentView.addView(viewLoadings);
    }

    public void showRequestLoading() {
        if (dialogLoading == null) {
            dialogLoading = new Dialog(this);
            View v = LayoutInflater.from(this).inflate(R.layout.request_loading_anim, null);
            dialogLoading.setContentView(v);
            dialogLoading.setCanceledOnTouchOutside(false);
            dialogLoading.getWindow().setDimAmount(0);
            dialogLoading.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        // Unlike the fragment version there is no network check, and nothing is shown once the
        // activity is finishing.
        if (!isFinishing() && dialogLoading != null && !dialogLoading.isShowing()) {
            dialogLoading.show();
        }

    }

    public void visibilityViewStub(ViewStub viewStub) {
        // A ViewStub inflates its layout the first time it is made visible. A null stub is
        // ignored.
        if (viewStub != null) {
            viewStub.setVisibility(View.VISIBLE);
        }
    }

}
