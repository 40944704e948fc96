/*
 * True only for a non-null path that names an existing file, not a directory.
 */
package unnamed;

import java.io.File;

public class PathChecker {
    public static boolean isValidFile(String path) {
        return path != null && new File(path).isFile();
    }
}
