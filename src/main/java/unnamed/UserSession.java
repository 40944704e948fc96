/*
 * One shared UserSession, reached through Companion.getInstance, reads the saved info line from
 * PrefUtils under UserPrefs.LAST_USER_KEY, giving an empty string when nothing is stored.
 */
package unnamed;

/** The last signed-in user's info line, as the web page saves it (ServiceManagerPlugin.saveUserInfo). */
public final class UserSession {
    public static final Companion Companion = new Companion();
    private static final UserSession INSTANCE = new UserSession();

    public String getUserInfo() {
        return PrefUtils.getString(UserPrefs.LAST_USER_KEY, "");
    }

    public static final class Companion {
        public UserSession getInstance() {
            return INSTANCE;
        }
    }
}
