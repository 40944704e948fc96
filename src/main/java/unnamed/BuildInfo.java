/*
 * Build-time constants for the release build of the erp flavor: application id, debug flag and
 * version identifiers.
 */
package unnamed;

public final class BuildInfo {
  public final static boolean debug = false;
  public final static String applicationId = "com.example.mobileapp";
  public final static String buildType = "release";
  public final static String flavor = "erp";
  public final static int versionCode = 3226002;
  public final static String versionName = "3226.002";
}
