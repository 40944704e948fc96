/*
 * Sets up an X5 WebView for the app's pages and connects the page's file inputs to the host's
 * activity-result launchers. The host sets the launchers and must pass their results back to
 * onFileChooserResult or handleCameraResult. Between a chooser request and that result, the page's
 * ValueCallback waits in filePathCallback. After every finished load WebNetBridge injects its
 * bridge, and each page title goes to the listener set through setOnWebChromeClientListener.
 */
package com.prinenex.erpmobile.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

import unnamed.WebNetBridge;

/**
 * The app's page view (X5; without its downloaded core X5 runs on the system WebView): scripts, storage and files
 * on, the page's file inputs answered through the host's result launchers, the title handed to a listener.
 */
public class MyWebView extends WebView {

    public interface OnWebChromeClientListener {
        void onReceivedTitle(WebView view, String title);
    }

    private ActivityResultLauncher<Intent> resultLauncher;
    private ActivityResultLauncher<Intent> resultLauncherCamera;
    /**
     * The page's pending file-input answer. At most one is held, and it is cleared once answered,
     * so a second result for the same request is ignored.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Where the last camera capture was asked to write its photo; this is handed back to the page
     * on RESULT_OK.
     */
    private Uri cameraUri;
    private OnWebChromeClientListener titleListener;

    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every finished load, so each newly loaded page gets the bridge again.
                WebNetBridge.injectBridge(getContext(), view);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleListener != null) {
                    titleListener.onReceivedTitle(view, title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // The page's capture hint chooses between the camera and the picker. Returning
                // false tells the engine that no chooser was opened.
                return showFileChooser(callback, params.isCaptureEnabled());
            }
        });
    }

    public void setResultLauncher(ActivityResultLauncher<Intent> launcher) {
        this.resultLauncher = launcher;
    }

    public void setResultLauncherCamera(ActivityResultLauncher<Intent> launcher) {
        this.resultLauncherCamera = launcher;
    }

    public void setOnWebChromeClientListener(OnWebChromeClientListener listener) {
        this.titleListener = listener;
    }

    // a file input of the page: the camera when it asks to capture and a camera launcher is set, else a picker
    private boolean showFileChooser(ValueCallback<Uri[]> callback, boolean capture) {
        // A request that is still pending is answered with null first, so the earlier input is not
        // left waiting once its callback is replaced.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        if (capture && resultLauncherCamera != null) {
            // The photo goes into the external cache directory, with a name made unique per call
            // by the current millisecond time.
            File photo = new File(getContext().getExternalCacheDir(), "web_" + System.currentTimeMillis() + ".jpg");
            cameraUri = Uri.fromFile(photo);
            resultLauncherCamera.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri));
            return true;
        }
        // Without a picker launcher the callback is dropped and false is returned, so this view
        // never answers this request.
        if (resultLauncher == null) {
            filePathCallback = null;
            return false;
        }
        // Accepts any MIME type but only openable content, wrapped in the system chooser with no
        // title.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        resultLauncher.launch(Intent.createChooser(intent, null));
        return true;
    }

    public void onFileChooserResult(ActivityResult result) {
        if (filePathCallback == null) {
            return;
        }
        Intent data = result.getData();
        Uri[] uris = null;
        // A cancelled pick, or OK with no data, answers null. Multiple picks arrive in ClipData,
        // which is checked first: two files give a two-element array, while a single pick comes
        // from getData as a one-element array.
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            if (data.getClipData() != null) {
                uris = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < uris.length; i++) {
                    uris[i] = data.getClipData().getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                uris = new Uri[]{data.getData()};
            }
        }
        filePathCallback.onReceiveValue(uris);
        filePathCallback = null;
    }

    public void handleCameraResult(int resultCode) {
        if (filePathCallback == null) {
            return;
        }
        // Only RESULT_OK with a known cameraUri returns the photo; any other result answers null,
        // and either way the pending callback is cleared.
        filePathCallback.onReceiveValue(resultCode == Activity.RESULT_OK && cameraUri != null ? new Uri[]{cameraUri} : null);
        filePathCallback = null;
    }
}
