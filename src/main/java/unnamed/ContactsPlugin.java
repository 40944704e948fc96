/*
 * Handles "find": with READ_CONTACTS already granted it reads at once, otherwise it asks through
 * PermissionHelper and reads only if nothing was denied, else fails the callback with "permission
 * denied". sendContacts reads every phone-number row, so a contact with two numbers appears twice,
 * and answers success with the array.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** "Contacts": the phone's contacts ({displayName, phoneNumber} each) for the page, once reading them is allowed. */
public class ContactsPlugin extends JsBridgeCall {

    public ContactsPlugin(Context context, WebView webView, String type, JSONArray params, JsApiHandler jsInterface) {
        super(context, webView, type, params, jsInterface);
    }

    @Override
    public String getType() {
        if ("find".equals(type)) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                sendContacts();
            } else {
                // The answer comes later from the permission result, after getType has already
                // returned.
                PermissionHelper.with(context).permission(PermissionList.readContacts()).request((granted, denied) -> {
                    if (denied.isEmpty()) {
                        sendContacts();
                    } else {
                        JsCallbackHelper.INSTANCE.invokeCallback(webView, JsCallbackHelper.STATUS_FAIL, callbackId, "permission denied");
                    }
                });
            }
        }
        return super.getType();
    }

    public final void sendContacts() {
        JSONArray contacts = new JSONArray();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // try-with-resources closes the cursor even when building the JSON fails; a null cursor
        // ends the loop at once and yields an empty list.
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                contacts.put(new JSONObject().put("displayName", cursor.getString(0)).put("phoneNumber", cursor.getString(1)));
            }
        } catch (JSONException e) {
            // A JSON error stops the reading, but the rows gathered so far are still sent as a
            // success.
            ErrorReporter.report("ContactsPlugin/find", e);
        }
        JsCallbackHelper.INSTANCE.invokeCallback(webView, JsCallbackHelper.STATUS_SUCCESS, callbackId, contacts);
    }
}
