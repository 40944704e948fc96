/*
 * Supplies a fragment base that inflates or reuses a root view, finds the first NavBarView in it,
 * then calls the subclass's initViews, getRefreshLayout and initData in that order. Loading is
 * lazy: onResume calls lazyLoadIfVisible, which runs fetchData once per created view while the
 * fragment is not hidden, and calls onLazyLoad on later resumes. onDestroyView clears both flags,
 * so a recreated view fetches again. Request callbacks end refresh and close the loading dialog.
 * Responses can be appended to a text buffer that is copied to AppWebState.debugText, and 404 and
 * 500 pages can be shown, the 500 page with a countdown back to the home activity.
 */
package com.prinenex.work.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinenex.widget.NavBarView;

import unnamed.ApiCallback;
import unnamed.AppContext;
import unnamed.AppWebState;
import unnamed.DensityUtils;
import unnamed.DeviceInfo;
import unnamed.LanguageViewModel;
import unnamed.PrefUtils;
import unnamed.ResultListener;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils2;

/**
 * Subclasses supply the layout, cached view, view setup, data setup and fetch. The click and bar
 * handlers here are empty, and onSuccess/onFailed only end refresh and loading, so an override
 * that skips super also skips that cleanup.
 */
public abstract class BaseFragment extends Fragment implements ApiCallback, ResultListener, View.OnClickListener {
    /**
     * Set in onCreateView to the first NavBarView found in the root view, or null. Title,
     * right-text and status-bar colour calls leave the bar alone when it is null.
     */
    public NavBarView navBarView;

    /**
     * Assigned in onAttach only when the context is an Activity, and the cast assumes an
     * AppCompatActivity. Most helpers here dereference it, so they need the fragment attached.
     */
    public AppCompatActivity activity;
    public View rootView;
    public Dialog loadingDialog;
    public View view404;
    public View view500;
    /**
     * Holds the one pending 500-page countdown. Each 500 replaces it, and onDestroyView cancels
     * and clears it so it does not fire after the view is gone.
     */
    private CountDownTimer failTimer;

    public final String TAG = "BaseFragment";


    /**
     * Reassigned from getRefreshLayout right after initViews in onViewCreated. A subclass that
     * sets this field inside initViews keeps its value, because the default getter returns it.
     */
    public SmartRefreshLayout refreshLayout = null;//全局刷新布局

    /**
     * Each call appends the page path and response. The buffer is copied to AppWebState.debugText on
     * pause and resume.
     */
    public void appendLog(String u, String msg) {
        // The page path is the stored localurl preference, or empty when unset, followed by u;
        // localurl "A" and u "B" log "AB".
        logBuffer += "******页面路径:" + PrefUtils.getString("localurl", "") + u + "\r\n";
        logBuffer += "====响应内容====" + "\r\n" + msg + "\r\n";
    }

    public <T extends View> T findView(int id) {
        // The generic return lets callers assign without a cast, and a wrong type fails with
        // ClassCastException at the assignment. rootView is null before onCreateView.
        return getRootView().findViewById(id);
    }

    public void finishRefresh(SmartRefreshLayout srl) {
        if (srl != null) {
            // Ends both pull-to-refresh and load-more, so whichever gesture started the request
            // stops its spinner. A null layout means refresh is off and is ignored.
            srl.finishRefresh();
            srl.finishLoadMore();
        }
    }

    /**
     * fragment
     * 布局
     */
    public abstract int getLayoutId();

    /**
     * A non-null result makes onCreateView reuse that view instead of inflating getLayoutId. It is
     * called twice there, so it should return the same view both times.
     */
    public abstract View getCachedView();     // 用于获取缓存的 View

    /**
     * 根View
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 设置布局
     */
    public abstract void initViews(View rootView);


    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 子类可以重写此方法启用刷新功能
     * 返回SmartRefreshLayout实例则启用刷新，返回null则禁用刷新
     */
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 创建默认的暂无数据视图
     *
     * @param margin       顶部边距
     * @param isCompatNav  是否兼容导航栏
     * @param content      显示内容
     * @return 配置好的暂无数据视图
     */
    public View createNotDataView(int margin, boolean isCompatNav, String content) {
        // Icon id 0 keeps the image set in the layout.
        return createNotDataViewWithIcon(margin, isCompatNav, content, 0);
    }

    /**
     * 创建带自定义图标的暂无数据视图
     *
     * @param margin       顶部边距
     * @param isCompatNav  是否兼容导航栏
     * @param content      显示内容
     * @param iconResId    自定义图标资源ID
     * @return 配置好的暂无数据视图
     */
    public View createNotDataViewWithIcon(int margin, boolean isCompatNav, String content, int iconResId) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 处理导航栏边距
        if (navBarView != null && isCompatNav) {
            // The margin clears a 50 dp title bar plus the status bar. If dp2px gives 150 px, the
            // status bar is 72 px and margin is 10, topMargin is 150 + 72 + 10 = 232 px.
            params.topMargin = DensityUtils.dp2px(activity, 50.0F) +
                    navBarView.getStatusBarHeight() + margin;
        } else {
            params.topMargin = margin;
        }

        // 加载并配置视图
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_not_data, null);
        view.setLayoutParams(params);

        // 设置文本内容
        TextView tvNotData = view.findViewById(R.id.tvNotData);

        // A new view is inflated on every call, so each caller owns its instance, unlike the
        // cached empty view in the activity base.
        ImageView ivNotData = view.findViewById(R.id.ivNotData);
        if (iconResId != 0) {
            ivNotData.setImageResource(iconResId);
        }

        // Null or empty content keeps the layout's default text.
        if (!TextUtils.isEmpty(content)) {
            tvNotData.setText(content);
        }

        return view;
    }

    /**
     * 延迟加载回调（可选重写）
     * 视图已创建且数据已加载时，在onResume中调用
     */
    public void onLazyLoad() {
    }

    public void dismissLoading2() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Searches depth-first in child order. A bar nested inside an earlier child group wins over
     * one that sits shallower in a later child.
     */
    private NavBarView findNavBar(ViewGroup vp) {
        for (int i = 0; i < vp.getChildCount(); i++) {
            View v = vp.getChildAt(i);
            if (v instanceof NavBarView) {
                return (NavBarView) v;
            } else if (v instanceof ViewGroup) {
                NavBarView temp = findNavBar((ViewGroup) v);
                if (temp != null) {
                    return temp;
                }
            }
        }
        return null;
    }

    private NavBarView findNavBarInRoot() {
        // A root that is not a ViewGroup has no children, so no bar can be found.
        if (rootView instanceof ViewGroup) {
            return findNavBar((ViewGroup) rootView);
        }
        return null;
    }

    /**
     * 懒加载核心逻辑
     */
    public final void lazyLoadIfVisible() {
        // 必须满足：视图已创建 + 数据未加载 + 当前可见
        if (!isViewCreated) return;

        // A hidden fragment keeps isDataLoaded false and fetches on a later resume once shown.
        // After loading, each resume calls onLazyLoad instead of fetching again.
        if (!isDataLoaded && !isHidden()) {
            fetchData();              // 调用抽象方法获取数据
            isDataLoaded = true;          // 标记已加载
        } else if (isDataLoaded) {
            onLazyLoad();
        }
    }

    /**
     * Static entry point used by the countdown's anonymous class to reach startHomeActivity.
     */
    public static void launchHome(BaseFragment baseFragment) {
        baseFragment.startHomeActivity();
    }

    public final void startHomeActivity() {

        Intent intent = new Intent();
        // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity forward and removes the
        // activities above it, instead of stacking a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // 拼接 Activity 全限定名并设置组件
        String fullyQualifiedActivityName = activity.getPackageName() + ".ui.activity.HomeActivity";
        intent.setComponent(new ComponentName(activity, fullyQualifiedActivityName));

        startActivity(intent);
        // Also finishes the host activity, in case CLEAR_TOP did not remove it.
        activity.finish();
    }

    public final void onGoHomeClick(View view) {
        startHomeActivity();
    }

    public void showFailView(ViewGroup viewGroup, int errorCode, int topMargin, String errorMessage) {

        // Codes other than 404 and 500 show nothing.
        switch (errorCode) {
            case 404:
                // The 404 view is inflated once and reused. When it already has a parent it is
                // detached first, because adding a view that has a parent throws
                // IllegalStateException.
                if (view404 == null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    view404 = LayoutInflater.from(activity).inflate(R.layout.layout_404, null);
                    view404.setLayoutParams(params);
                } else if (view404.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view404.getParent()).removeView(view404);
                }

                TextView tv404 = view404.findViewById(R.id.tv404);
                if (!TextUtils.isEmpty(errorMessage)) {
                    tv404.setText(errorMessage);
                }

                // With a null group the 404 view is only prepared, not shown.
                if (viewGroup != null) {
                    viewGroup.addView(view404);
                }
                break;

            case 500:
                if (view500 == null) {
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    view500 = LayoutInflater.from(activity).inflate(R.layout.layout_500, null);
                    view500.setLayoutParams(params2);
                } else if (view500.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view500.getParent()).removeView(view500);
                }

                TextView tvTimer = view500.findViewById(R.id.tv500Timer);
                TextView tvClick = view500.findViewById(R.id.tv500Click);

                // Each 500 restarts a single 3 s countdown that returns home when it ends.
                if (failTimer != null) {
                    failTimer.cancel();
                }
                // Ticks every second. The shown value truncates whole seconds, so 2999 ms left
                // displays 2.
                failTimer = new CountDownTimer(3 * 1000, 1000) {
                    @Override
                    public void onFinish() {
                        launchHome(BaseFragment.this);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        int timer = (int) (millisUntilFinished / 1000);
                        tvTimer.setText("" + timer);
                    }
                }.start();

                // The link skips the wait and goes home at once.
                tvClick.setOnClickListener(this::onGoHomeClick);

                // viewGroup must be non-null for a 500.
                viewGroup.addView(view500);
                break;
        }


    }

    public void setTitle(String title) {
        if (navBarView != null) {
            navBarView.setTvTitle(title);
        }
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onRightIconLeftClick() {
    }

    @Override
    public void onRightIconRightClick() {
    }

    public void setStatusBarColor(int color, boolean isDarkFont) {
        // Colours the system status bar and the nav bar alike, so they blend.
        StatusBarUtils.setStatusBarColor(activity, color, isDarkFont);
        if (navBarView != null) {
            navBarView.setBackgroundColor(color);
        }
    }

    public void setRightText(String title) {
        if (navBarView != null) {
            navBarView.setTvRight(title);
        }
    }

    /**
     * 同一点击监听重用
     */
    public void bindClickListener(View view) {
        // Routes clicks to this fragment's onClick, which is empty here, so subclasses override it
        // to handle them.
        view.setOnClickListener(BaseFragment.this);
    }

    public void showRequestLoading() {
        // With no network, shows a translated toast and stops any refresh spinner without showing
        // the dialog.
        if (!DeviceInfo.isNetworkConnected(activity.getApplicationContext())) {
            ToastUtils2.showToast(AppContext.getContext(), LanguageViewModel.getInstance().translate("无法连接，请检查网络"));
            finishRefresh(refreshLayout);
            return;
        }

        if (loadingDialog == null) {
            // Built once and reused. Dim 0 and a transparent decor leave only the animation
            // visible, and the later setCanceledOnTouchOutside(false) call is the one that takes
            // effect.
            loadingDialog = new Dialog(activity);
            View v = LayoutInflater.from(activity).inflate(R.layout.request_loading_anim, null);
            loadingDialog.setContentView(v);
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.getWindow().setDimAmount(0);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        // The isShowing check keeps repeated calls, such as several requests starting together,
        // from calling show again.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void toast(String content) {
        ToastUtils2.showToastWithDuration(AppContext.getContext(), content, Toast.LENGTH_SHORT);
    }

    public void toastWithIcon(String msg, int resId) {
        ToastUtils2.showToastWithIcon(AppContext.getContext(), msg, 2000, resId);
    }

    /**
     * Set true at the end of onCreateView and false in onDestroyView. lazyLoadIfVisible does
     * nothing while it is false.
     */
    public boolean isViewCreated = false; // 视图是否已创建（正确首次 false）
    /**
     * True once fetchData has run for the current view.
     */
    public boolean isDataLoaded = false; // 数据是否已加载

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When a cached view is returned it becomes the root and nothing is inflated. An inflated
        // root is not attached to container, because the fragment manager adds it.
        if (getCachedView() == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            rootView = getCachedView();
        }

        navBarView = findNavBarInRoot();
        if (navBarView != null) {
            // Bar clicks arrive at the empty onLeftClick, onRightClick and icon handlers, which
            // subclasses override.
            navBarView.setTitleBarAction(this);
        }

        isViewCreated = true; // 标记视图已创建（关键！）
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only forwards the hint. Lazy loading depends on isHidden and onResume, not on this hint.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before getRefreshLayout reads them and before initData uses them.
        // fetchData comes later, from onResume.
        initViews(view);
        refreshLayout = getRefreshLayout();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (failTimer != null) {
            failTimer.cancel();
            failTimer = null;
        }
        isViewCreated = false; // 视图消失，重置标志
        isDataLoaded = false; // 视图消失，重置标志
    }

    public String logBuffer="";

    @Override
    public void onSuccess(String u, String msg, String data) {
        // Success and failure do the same cleanup: stop refresh and load-more, and close the
        // dialog.
        finishRefresh(refreshLayout);
        dismissLoading2();
    }

    @Override
    public void onFailed(String u, int errorCode, String msg) {
        finishRefresh(refreshLayout);
        dismissLoading2();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Fragments whose class name contains ui.fragment.attendance never publish their buffer.
        // Others overwrite the shared debug text, so the fragment paused or resumed last wins.
        if(!this.getClass().getName().contains("ui.fragment.attendance")){
            AppWebState.debugText = logBuffer;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        lazyLoadIfVisible();

        if(!this.getClass().getName().contains("ui.fragment.attendance")){
            AppWebState.debugText = logBuffer;
        }
    }

    /**
     * 抽象方法：获取数据（必须实现）
     * 由子类实现具体的数据请求
     */
    public abstract void fetchData();

    // The names that fragments use for the members above
    public AppCompatActivity getMActivity() {
        // These aliases forward to the members above with no logic of their own, so behaviour
        // changes belong in the targets.
        return activity;
    }

    public void addClickListener(View view) {
        bindClickListener(view);
    }

    public void showToast(String content) {
        toast(content);
    }

    public void showLoading() {
        showRequestLoading();
    }

    public void hideLoading() {
        dismissLoading2();
    }

    public View createStatusView(int margin, boolean isCompatNav, String content) {
        return createNotDataView(margin, isCompatNav, content);
    }

    public View createStatusView(int margin, boolean isCompatNav, String content, int iconResId) {
        return createNotDataViewWithIcon(margin, isCompatNav, content, iconResId);
    }

    public String getPageId() {
        // Returns the accumulated response log.
        return logBuffer;
    }

    public void handleResponse(String u, String msg) {
        // Appends rather than replaces, so responses stay in arrival order.
        appendLog(u, msg);
    }
}
