/*
 * Build-wide flags: debugging off, library package name, release build type.
 */
package unnamed;

public final class AppConstants {

    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.chad.library";
    public static final String BUILD_TYPE = "release";
}
