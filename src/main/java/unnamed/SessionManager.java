/*
 * saveToken parses the login reply and stores header.session. pause and resume flip Monitor's
 * recording flag. getInstance, INSTANCE and Companion.getINSTANCE all reach the same single
 * object.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The login session: the session id from the login reply's header is kept in the settings under "session",
 * which every request sends. While the app is in the back, the request log (Monitor) pauses.
 */
public final class SessionManager {
    public static final Companion Companion = new Companion();
    public static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void saveToken(String reply) {
        try {
            String session = new JSONObject(reply).getJSONObject("header").optString("session");
            // An empty or absent session leaves the previously stored value untouched.
            if (!TextUtils.isEmpty(session)) {
                PrefUtils.putString("session", session);
            }
        } catch (Exception e) {
            ErrorReporter.report("SessionManager", e);
        }
    }

    public void pause() {
        Monitor.Companion.getSession().recording = false;
    }

    public void resume() {
        Monitor.Companion.getSession().recording = true;
    }

    public static final class Companion {
        public SessionManager getINSTANCE() {
            return INSTANCE;
        }
    }
}
