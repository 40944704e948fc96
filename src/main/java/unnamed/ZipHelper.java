/*
 * Opens the zip at zipPath with zip4j and extracts every entry under dir, returning a status int
 * instead of throwing; failures go to ErrorReporter.
 */
package unnamed;

import net.lingala.zip4j.ZipFile;

/** Unpacks a zip (the web bundle) into a folder with zip4j. */
public final class ZipHelper {

    /** 1 when every entry is written into dir, 0 when the zip can't be read or written out. */
    public static int unzip(String zipPath, String dir) {
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            zipFile.extractAll(dir);
            return 1;
        } catch (Exception e) {
            ErrorReporter.INSTANCE.logException("ZipHelper/unzip", e);
            return 0;
        }
    }
}
