/*
 * Base activity that every screen here builds on: it sets the locale-wrapped context and
 * resources, inflates the layout, finds the nav bar and refresh layout, and then calls the
 * subclass hooks in a fixed order. onCreate adds the activity to ActivityStack2, and finish
 * removes it from ActivityStack2 and ActivityManager. Network callbacks (onSuccess and onFailed)
 * hide the request loading view and stop any refresh. onDestroy cancels this activity's pending
 * requests. A single loading dialog field is shared by showDialog and closeDialog. Toast helpers
 * post to the UI thread, so they can be called from any thread.
 */
package com.prinenex.work.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinenex.widget.LoadingDialog;
import com.prinenex.widget.NavBarView;

import java.lang.ref.WeakReference;

import unnamed.ActivityManager;
import unnamed.ActivityStack2;
import unnamed.ApiCallback;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.AppContext;
import unnamed.LanguageUtils;
import unnamed.ResultListener;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils2;

public abstract class BaseActivity extends UIActivity implements ApiCallback, ResultListener, View.OnClickListener {
    /**
     * Holds at most one loading dialog; showDialog creates it only when this is null, and
     * closeDialog resets it so the next call builds a new one.
     */
    private Dialog dialog;
    protected String requestDebugData = "";
    /**
     * Set in onCreate and read by cancelRequest during onDestroy.
     */
    protected WeakReference<Activity> mActivities;

    /**
     * Registered in onCreate; on ON_DESTROY it hides the loading animation, and its other handlers
     * do nothing.
     */
    public class BaseObserver implements LifecycleObserver {
        public final String className = this.getClass().getSimpleName();

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            hintLoadingAnim();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // If the wrapper returns null, the plain base context is attached instead, so the activity
        // still starts without the language override.
        Context context = LanguageUtils.INSTANCE.createWrappedContext(newBase);
        if (context == null) {
            super.attachBaseContext(newBase);
            return;
        }
        super.attachBaseContext(context);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    // 声明一个方法 cancelRequest，用于取消请求
    public void cancelRequest() {
        // 如果 ApiConfig 中包含的地址为空，或者当前活动是首页、语言或设置页面，则不取消请求
        if (TextUtils.isEmpty(ApiConfig.getHost()) ||
                (mActivities.get() != null &&
                        (mActivities.get().getLocalClassName().contains("ui.activity.HomeActivity") ||
                                mActivities.get().getLocalClassName().contains("ui.activity.LanguageActivity") ||
                 mActivities.get().getLocalClassName().contains("ui.activity.mine.SettingActivity"))))
            return;
        // 取消当前活动的请求
        ApiRequest.getInstance().cancelRequest(mActivities.get());
    }

    // 声明一个方法 closeDialog，用于关闭对话框
    public void closeDialog() {
        // 如果对话框不为空
        if (dialog != null) {
            // 关闭对话框
            dialog.dismiss();
            // 将对话框设为空
            dialog = null;
        }
    }

    // 声明一个方法 findNavBar，用于在视图组中查找 NavBarView
    public final NavBarView findNavBar(ViewGroup root) {
        // 遍历视图组中的所有子视图
        for (int i = 0; i < root.getChildCount(); i++) {
            // 获取当前子视图
            final View sub = root.getChildAt(i);
            // 如果当前子视图是 NavBarView，则返回该视图
            if (sub instanceof NavBarView) {
                // The search is depth-first in child order, so the first NavBarView met in that
                // order wins, even when it is nested inside an earlier sibling group.
                return (NavBarView) sub;
            }
            // 如果当前子视图是 ViewGroup，则递归调用 findNavBar 方法
            if (sub instanceof ViewGroup) {
                final NavBarView navBar = findNavBar((ViewGroup) sub);
                // 如果找到 NavBarView，则返回该视图
                if (navBar != null) {
                    return navBar;
                }
            }
        }
        // 如果没有找到 NavBarView，则返回 null
        return null;
    }

    // 声明一个方法 getNavBarView，用于获取 NavBarView
    public final NavBarView getNavBarView() {
        // 获取内容根视图
        final ViewGroup root = findViewById(android.R.id.content);
        // 调用 findNavBar 方法，获取 NavBarView
        return findNavBar(root);
    }

    // 声明一个方法 finish，用于结束活动
    @Override
    public void finish() {
        // 调用 ActivityManager 的 remove 方法，移除当前活动
        ActivityManager.getInstance().remove(this);
        // Keeps ActivityStack2 in step with the add in onCreate; both removals happen before
        // super.finish().
        ActivityStack2.remove(this);
        super.finish();
    }

    // 声明一个方法 finishRefresh，用于结束刷新
    public void finishRefresh(SmartRefreshLayout smartRefreshLayout) {
        // 如果传入的 smartRefreshLayout 不为空
        if (smartRefreshLayout != null) {
            // 调用 smartRefreshLayout 的 finishRefresh 和 finishLoadMore 方法，结束刷新
            smartRefreshLayout.finishRefresh();
            // Stops both the pull-to-refresh and the load-more indicators, so one call covers
            // either kind of request.
            smartRefreshLayout.finishLoadMore();
        }
    }

    // 声明一个方法 getResources
    @Override
    public Resources getResources() {
        // 当 Android 版本大于等于 24 且小于 26 时，通过 LanguageUtils 创建一个包装上下文
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Only on API 24 and 25 are resources taken from a locale-wrapped application context;
            // every other version, and a null wrapper, uses the activity's own resources.
            final Context wrapContext = LanguageUtils.INSTANCE.createWrappedContext(getApplicationContext());
            // 如果包装上下文为空，则返回父类的 getResources 方法
            if (wrapContext == null) {
                return super.getResources();
            }
            // 否则，返回包装上下文的 getResources 方法
            return wrapContext.getResources();
        }
        // 否则，返回父类的 getResources 方法
        return super.getResources();
    }

    // 定义一个方法，用于获取屏幕密度
    public float getScreenDensity(Context context) {
        // 获取 WindowManager 对象
        final WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 创建 DisplayMetrics 对象
        final DisplayMetrics dm = new DisplayMetrics();
        // 获取默认显示屏幕的尺寸和密度
        manager.getDefaultDisplay().getMetrics(dm);
        // 返回屏幕密度
        return dm.density;
    }

    // 定义一个方法，用于获取屏幕高度
    public int getScreenHeight() {
        // 返回屏幕高度
        return getWindowManager().getDefaultDisplay().getHeight();
    }

    // 定义一个方法，用于获取屏幕宽度
    public int getScreenWidth() {
        // 返回屏幕宽度
        return getWindowManager().getDefaultDisplay().getWidth();
    }

    // 定义一个方法，用于获取智能刷新布局
    public SmartRefreshLayout getSmartRefreshLayout() {
        // 返回智能刷新布局
        return mySmartRefreshLayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration happens before the layout is set, so the stack lists the activity even if a
        // subclass hook later throws.
        ActivityStack2.activities.add(this);
        View layoutView = getLayoutView();
        int layoutId = getLayoutId();
        // A view from getLayoutView takes precedence; getLayoutId is still called, but its value
        // is used only when getLayoutView returns null.
        if (layoutView != null) {
            setContentView(layoutView);
        } else {
            setContentView(layoutId);
        }
        getLifecycle().addObserver(new BaseObserver());
        mActivities = new WeakReference<>(BaseActivity.this);
        // Must run after setContentView, because it searches the content view for a NavBarView; a
        // null result just disables the title and colour setters.
        mNavBarView = getNavBarView();
        if (mNavBarView != null)
            mNavBarView.setTitleBarAction(this);
        // getSmartRefreshLayout returns this same field unless a subclass overrides it, so an
        // override is how a screen supplies its refresh layout.
        mySmartRefreshLayout = getSmartRefreshLayout();
        // Subclass hooks run in this order: views first, then listeners, then data, so initData
        // can rely on views that initView has bound.
        initView();
        listener();
        initData();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy(); requests from the home, language and settings screens, or
        // any request made while no host is configured, are left running.
        cancelRequest();
        super.onDestroy();
    }

    @Override
    public void onFailed(String api, int code, String message) {
        hintRequestLoading();
        finishRefresh(mySmartRefreshLayout);
        // Only HTTP 404 and 500 reach loadFail; other codes only clear the loading state and the
        // refresh.
        if (code == 404 || code == 500) {
            loadFail(code, 0, "");
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onRightIconLeftClick() {
    }

    @Override
    public void onRightIconRightClick() {
    }

    @Override
    public void onClick(View v) {

    }

    // 定义一个 onSuccess 方法，该方法接受三个参数：api、result 和 debugData
    @Override
    public void onSuccess(String api, String result, String debugData) {
        // 隐藏请求加载界面
        hintRequestLoading();
        // 完成刷新
        finishRefresh(mySmartRefreshLayout);
    }

    // 设置点击事件监听器
    public void setOnClickListener(View v) {
        // 设置视图的点击事件监听器为当前的控制器
        v.setOnClickListener(this);
    }

    // 设置状态栏颜色
    public void setStatusBarColor(int color, boolean darkMode) {
        // 设置状态栏颜色
        StatusBarUtils.setColor(this, color, darkMode);
        // 如果存在导航栏，则设置导航栏颜色
        if (mNavBarView != null)
            mNavBarView.setBackgroundColor(color);
    }

    // 设置副标题
    public void setSubTitle(String str) {
        // 如果存在导航栏，则设置导航栏右侧文本为指定字符串
        if (mNavBarView != null)
            mNavBarView.setTvRight(str);
    }

    // 设置标题
    public void setTitle(String str) {
        // 如果存在导航栏，则设置导航栏标题为指定字符串
        if (mNavBarView != null)
            mNavBarView.setTvTitle(str);
    }

    // 显示对话框
    public void showDialog(String message) {
        // 如果对话框不存在，则创建一个新的对话框
        if (dialog == null) {
            // If a dialog is already showing, this call does nothing and its message is ignored.
            dialog = LoadingDialog.createDialog(this, message);
            // 显示对话框
            dialog.show();
        }
    }

    // 显示Toast消息
    public void showToast(String message) {
        // 在UI线程上运行
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 使用ToastUtils2显示Toast消息
                ToastUtils2.show(AppContext.getContext(), message);
            }
        });
    }

    // 显示一个Toast弹窗
    public void showToast(String message, int drawableRes) {
        // 在UI线程中显示Toast弹窗
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the icon toast with a fixed duration of 2000.
                ToastUtils2.showWithIcon(AppContext.getContext(), message, 2000, drawableRes);
            }
        });

    }

    // 声明一个方法vibrate
    public void vibrate() {
        // 获取系统振动器
        final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // 振动200毫秒
        vibrator.vibrate(200);
    }

    // 定义一个抽象方法，用于获取布局ID
    public abstract int getLayoutId();


    /**
     * Return null to fall back to the layout resource from getLayoutId.
     */
    public abstract View getLayoutView();

    // 定义一个抽象方法，用于初始化数据
    public abstract void initData();

    // 定义一个抽象方法，用于初始化视图
    public abstract void initView();

    // 定义一个抽象方法，用于监听视图
    public abstract void listener();

}
