/*
 * Web-page screen built on BaseActivity: initView configures one WebView (JavaScript, DOM storage,
 * file access and text zoom from the stored scale), installs the JsBridge object and the page and
 * chrome clients, overlays a progress bar, and then calls init(). initData loads getUrl(). Page
 * scripts call the bridge to open pages through loadPage, close the screen, or preview images.
 * Full-screen video is shown in a touch-blocking container on the window decor view, with
 * landscape orientation while it is shown. Both the back key and the nav bar's left button step
 * back through WebView history but finish the screen once the original URL equals getUrl().
 * onDestroy tears the WebView down after the base cleanup.
 */
package com.prinenex.work.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ErrorReporter;
import unnamed.ImageEngineFactory;
import unnamed.PrefUtils;
import unnamed.PrivacyUtils;
import unnamed.ScriptBuilder;

public abstract class BaseWebActivity extends BaseActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FrameLayout customViewContainer;
    public View customView;
    public final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);

    /**
     * The same name is used by addJavascriptInterface, removeJavascriptInterface and the script
     * injected in onPageFinished, so change it only before initView runs.
     */
    public String jsInterfaceName = "injectedObject";
    /**
     * Once set, a non-empty value stops onReceivedTitle from replacing the title with the page's
     * own title.
     */
    public String pageTitle = "";
    /**
     * Sets every .wrapper element's width to auto and returns how many changed, or -1 on error;
     * the caller passes no callback, so the result is discarded.
     */
    public String wrapperWidthScript = "javascript:(function() {\n" +
            "                try {\n" +
            "                    var wrappers = document.querySelectorAll('.wrapper');\n" +
            "                    var count = 0;\n" +
            "                    wrappers.forEach(function(wrapper) {\n" +
            "                        wrapper.style.width = 'auto';\n" +
            "                        count++;\n" +
            "                    });\n" +
            "                    console.log('成功设置 ' + count + ' 个 .wrapper 元素的宽度为 auto');\n" +
            "                    return count;\n" +
            "                } catch (e) {\n" +
            "                    console.error('注入样式时出错: ' + e.message);\n" +
            "                    return -1;\n" +
            "                }\n" +
            "            })();";

    public WebView getWebView() { return webView; }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {

        webView = findViewById(R.id.baseWebView);
        WebSettings webSetting = webView.getSettings();
        //支持js功能
        webSetting.setJavaScriptEnabled(true);
        //允许JS自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是支持视窗缩放
        webSetting.setSupportZoom(true);
        // With the wide viewport and overview mode, pages that declare a wide layout are scaled
        // down to fit the screen.
        webSetting.setUseWideViewPort(true);
        //适应屏幕
        webSetting.setLoadWithOverviewMode(true);
        //设置是否支持javascript访问DOM存储
        webSetting.setDomStorageEnabled(true);
        //设置编码格式
        webSetting.setDefaultTextEncodingName("UTF-8");
        //设置可以 访问文件
        webSetting.setAllowFileAccess(true);
        try {
            //缩放比例
            float scale = PrefUtils.getFloat("scale", 1.0f);

            // Exact float matches map the stored scale to a text zoom percentage: 1.15 gives 112
            // and 1.3 gives 120; any other value, for example 1.2, gives 100.
            if (scale == 1.15f) {
                webSetting.setTextZoom(112);
            } else if (scale == 1.3f) {
                webSetting.setTextZoom(120);
            } else {
                webSetting.setTextZoom(100);
            }
        } catch (Exception e) {
            // A failure while reading the preference is reported and the WebView keeps its default
            // text zoom.
            ErrorReporter.INSTANCE.report("BaseWebActivity/initView.fun", e);
        }
        WebView.setWebContentsDebuggingEnabled(false);
        // Must be registered before the first load in initData, or the page cannot reach the
        // bridge.
        webView.addJavascriptInterface(new JsBridge(), jsInterfaceName);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new PageChromeClient());
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        //顶部显示进度条
        addProgressBar();
        //子类实现
        init();
    }

    public final void addProgressBar() {
        // The bar is 4 pixels tall and added as a child of the WebView, so it overlays the top
        // edge of the page; PageChromeClient shows and hides it.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4));
        Drawable drawable = getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        webView.addView(progressBar);
    }

    public void setPageTitle(String title) {
        pageTitle = title;
        setTitle(title);
    }

    @Override
    public void initData() {
        // Runs after initView (by BaseActivity.onCreate order), so the clients and the bridge are
        // already in place.
        webView.loadUrl(getUrl());
    }

    public abstract void init();

    public abstract String getUrl();

    public abstract void loadPage(String url);

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_web2;
    }

    @Override
    public View getLayoutView() {
        return null;
    }

    @Override
    public void onDestroy() {
        // super.onDestroy() runs first, so pending requests are cancelled before the WebView is
        // destroyed; the field is then nulled, which the delayed runnable in onPageFinished
        // checks.
        super.onDestroy();
        webView.removeJavascriptInterface(jsInterfaceName);
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back presses with WebView history are consumed (returning true); without history
        // the default back handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN)
            if (webView.canGoBack()) {
                String originalUrl = webView.getOriginalUrl();
                // Back on the start page finishes the screen instead of stepping into pages loaded
                // before it.
                if (originalUrl.equals(getUrl())) {
                    finish();
                } else {
                    webView.goBack();
                }
                return true;
            }
        return super.onKeyDown(keyCode, event);
    }

    public class JsBridge {
        @JavascriptInterface
        public void openPage(String url) {
            // Any URL beginning with "http" is loaded as given; anything else is treated as
            // relative, so "/a/b" becomes ApiConfig.getHost() + "/a/b".
            if (url.startsWith("http") || url.startsWith("https")) {
                loadPage(url);
            } else {
                loadPage(ApiConfig.getHost() + url);
            }
        }

        @JavascriptInterface
        public void closePage() {
            finish();
        }

        @JavascriptInterface
        public void openImage(String urls, String url) {
            if (urls == null) return;
            List<String> splitList = new ArrayList<>();
            // The urls string is "+"-separated and empty pieces are dropped: "a.jpg+b.jpg+" yields
            // [a.jpg, b.jpg].
            if (urls.contains("+")) {
                String[] split = urls.split("\\+");
                for (String s : split) {
                    if (!TextUtils.isEmpty(s)) {
                        splitList.add(s);
                    }
                }
            } else {
                splitList.add(urls);
            }
            int index = 0;

            ArrayList<LocalMedia> medialist = new ArrayList<>();
            for (int i = 0; i < splitList.size(); i++) {
                // The preview opens at the last entry equal to url; with [a.jpg, b.jpg] and url
                // "b.jpg" the index is 1, and with no match it stays 0.
                if (url.equals(splitList.get(i))) {
                    index = i;
                }
                LocalMedia media = new LocalMedia();
                media.setPath(splitList.get(i));
                medialist.add(media);
            }
            if (medialist.size() != 0) {
                PictureSelector.create(BaseWebActivity.this)
                        .openPreview()
                        .setImageEngine(ImageEngineFactory.create())
                        .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                            @Override
                            public void onPreviewDelete(int position) {
                            }

                            @Override
                            public boolean onLongPressDownload(Context context, LocalMedia media) {
                                return false;
                            }
                        })
                        .startActivityPreview(index, true, medialist);
            }
        }

        @JavascriptInterface
        public void imageClick(String url) {
            if (url == null) return;
            ArrayList<LocalMedia> medialist = new ArrayList<>();
            LocalMedia media = new LocalMedia();
            // Server paths starting with /SYSN are made absolute: every "SYSN/" is removed from
            // the host first so that the segment is not repeated, and otherwise the host is
            // prepended as is.
            if (url.startsWith("/SYSN")) {
                final String mHost = ApiConfig.getHost();
                url = mHost.contains("SYSN/") ? mHost.replace("SYSN/", "") + url : mHost + url;
            }
            media.setPath(url);
            medialist.add(media);

            PictureSelector.create(BaseWebActivity.this)
                    .openPreview()
                    .setImageEngine(ImageEngineFactory.create())
                    .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                        @Override
                        public void onPreviewDelete(int position) {
                        }

                        @Override
                        public boolean onLongPressDownload(Context context, LocalMedia media) {
                            return false;
                        }
                    })
                    .startActivityPreview(0, true, medialist);
        }
    }

    public class PageChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it with that progress.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Forwards full-screen video requests to showCustomView.
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Supplies an empty full-size layout as the loading view for video.
            FrameLayout frameLayout = new FrameLayout(BaseWebActivity.this);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }
    }

    @Override
    public void onLeftClick() {
        if (webView.canGoBack()) {
            String originalUrl = webView.getOriginalUrl();
            // Same rule as onKeyDown: the start page finishes the screen, and other pages go back
            // one step; with no history the base handler finishes.
            if (originalUrl.equals(getUrl())) {
                finish();
            } else {
                webView.goBack();
            }
        } else {
            super.onLeftClick();
        }
    }

    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so the page does not continue on that connection.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Injection waits 500 ms after the page finishes; the null check covers the activity
            // being destroyed during that delay.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 用JavaScript 操作 本地对象
                    if (webView != null) {
                        webView.loadUrl(ScriptBuilder.buildCall(jsInterfaceName, "imageClick"));
                        // The width script runs only while the privacy agreement should still be
                        // shown and the URL contains "useragreement" or "privacypolicy".
                        if (PrivacyUtils.INSTANCE.shouldShowAgreement(BaseWebActivity.this) && !TextUtils.isEmpty(url) &&
                                (url.contains("useragreement") || url.contains("privacypolicy"))) {
                            webView.evaluateJavascript(wrapperWidthScript, null);
                        }
                    }
                }
            }, 500); //延迟500ms
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    // true clears the full-screen flag, false sets it
    public final void setFullscreen(boolean enabled) {
        // Passing 0 with this mask clears FLAG_FULLSCREEN, and passing the bit sets it;
        // showCustomView calls setFullscreen(false) to go full screen.
        final int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(enabled ? 0 : bits, bits);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public final void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The orientation switches to landscape before this check, so a second request is refused
        // (its callback told at once) while the screen stays landscape.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // The container sits on the decor view above all content, so the video covers the nav bar
        // and the WebView.
        FrameLayout mDecorView = (FrameLayout) getWindow().getDecorView();

        // 创建自定义 FrameLayout 用于阻止 WebView 接收触摸事件
        customViewContainer = new TouchBlockingFrameLayout(this);

        // 将视频 View 添加到容器中
        customViewContainer.addView(view, fullScreenParams);

        // 将容器添加到 DecorView
        mDecorView.addView(customViewContainer, fullScreenParams);

        customView = view;
        setFullscreen(false);
        // Kept so that hideCustomView can tell the page the video view is gone.
        customViewCallback = callback;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public final void hideCustomView() {
        // The orientation is reset to portrait even when no custom view is shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (customView == null)
            return;

        setFullscreen(true);
        // customViewContainer 已经被包含在 DecorView 中，直接从 DecorView 移除
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(customViewContainer);
        customViewContainer = null;

        customView = null;
        // The callback is notified only after the container is removed and the state fields are
        // cleared, so a new showCustomView call that it triggers can succeed.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * 自定义 FrameLayout，用于在视频全屏模式下阻止 WebView 接收触摸事件
     */
    public static class TouchBlockingFrameLayout extends FrameLayout {

        /**
         * The black background hides the page beneath the video when the video does not fill the
         * screen.
         */
        public TouchBlockingFrameLayout(Context context) {
            super(context);
            // 设置背景为黑色，防止透明穿透
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        /**
         * Returning true consumes every touch that reaches this container, so those touches do not
         * pass through to the WebView beneath it.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // 拦截所有触摸事件，不传递给 WebView
            return true;
        }
    }

}
