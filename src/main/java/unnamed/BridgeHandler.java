/*
 * Base for the object a page's script calls into: the context and page are fixed at construction,
 * while the JsApiHandler is attached afterwards.
 */
package unnamed;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * The object a page's script talks to: its context, its page and the host that answers the page's calls.
 */
public abstract class BridgeHandler {
    private final Context context;
    private final WebView webView;
    private JsApiHandler jsApiHandler;

    public BridgeHandler(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public final Context getContext() {
        return context;
    }

    public final WebView getWebView() {
        return webView;
    }

    /**
     * Null until attachHandler has been called; a later attachHandler replaces the earlier
     * handler.
     */
    public final JsApiHandler getJsApiHandler() {
        return jsApiHandler;
    }

    public final void attachHandler(JsApiHandler handler) {
        this.jsApiHandler = handler;
    }
}
