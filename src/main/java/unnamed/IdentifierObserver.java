/*
 * Watches content changes for one identifier key and value. On each change it passes that pair to
 * the client's handleChange, or logs an error when no client was given.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    public static final String TAG = "VMS_IDLG_SDK_Observer";
    public IdentifierIdClient mIdentifierIdClient;
    public int mKey;
    public String mValue;

    public IdentifierObserver(IdentifierIdClient identifierIdClient, int key, String value) {
        super(null);
        mIdentifierIdClient = identifierIdClient;
        mKey = key;
        mValue = value;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (mIdentifierIdClient != null) {
            mIdentifierIdClient.handleChange(mKey, mValue);
        } else {
            Log.e(TAG, "mIdentifierIdClient is null");
        }
    }
}
