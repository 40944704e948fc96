/*
 * Shared static holder: all four code setters write errorCode, and the message is kept apart.
 * Nothing here resets either, so a reader sees whatever was set last.
 */
package unnamed;

/** Last error code and message of the printer library (65535: none yet). */
public class ErrorCodes {
    public static int errorCode = 65535;
    public static String errorMessage = "";

    public static void setErrorCode(int code) {
        errorCode = code;
    }

    public static void setError(int code) {
        setErrorCode(code);
    }

    public static void setCode(int code) {
        setErrorCode(code);
    }

    public static void setLastError(int code) {
        setErrorCode(code);
    }

    public static int getErrorCode() {
        return errorCode;
    }

    public static void setErrorMessage(String message) {
        errorMessage = message;
    }
}
