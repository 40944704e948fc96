/*
 * getCurrent and getUser both return the same User object, so a field set through either one is
 * seen by every caller.
 */
package unnamed;

/**
 * The signed-in user as the relogin and report requests name it: the account is the last login the app saved
 * (UserPrefs.LAST_USER_KEY); the other fields stay empty until a screen sets them.
 */
public final class SessionHolder {
    private static final SessionHolder INSTANCE = new SessionHolder();
    /**
     * The User is created once, so the same object lasts for the whole process.
     */
    private final User user = new User();

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    public User getCurrent() {
        return user;
    }

    public User getUser() {
        return user;
    }

    public static final class User {
        public String accountCode = "";
        public String name = "";
        public String department = "";

        public String getAccount() {
            // Unlike the other getters, the account is read from preferences on every call. It
            // follows the latest saved login and is empty when none has been saved.
            return PrefUtils.getString(UserPrefs.LAST_USER_KEY, "");
        }

        public String getAccountCode() {
            return accountCode;
        }

        public String getName() {
            return name;
        }

        public String getDepartment() {
            return department;
        }
    }
}
