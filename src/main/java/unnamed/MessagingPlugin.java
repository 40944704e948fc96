/*
 * Handles only the "sendMessage" type. It opens the messaging app with the number and text filled
 * in, then reports success to the page's callback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;

/** "Messaging": a text message written in the phone's messaging app (params: callback, number, text). */
public class MessagingPlugin extends JsBridgeCall {

    public MessagingPlugin(Context context, WebView webView, String type, JSONArray params, JsApiHandler jsInterface) {
        super(context, webView, type, params, jsInterface);
    }

    @Override
    public String getType() {
        if ("sendMessage".equals(type)) {
            // An ACTION_SENDTO intent with an smsto: URI only opens a draft; the user still sends
            // it, and the success callback fires as soon as the app opens.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + params.optString(1)));
            intent.putExtra("sms_body", params.optString(2));
            context.startActivity(intent);
            JsCallbackHelper.INSTANCE.invokeCallback(webView, JsCallbackHelper.STATUS_SUCCESS, callbackId, null);
        }
        // Every type, handled or not, returns the superclass's result.
        return super.getType();
    }
}
