/*
 * Returns a path unchanged unless its third segment contains either of two decrypted markers. In
 * that case the first two segments are dropped and the rest are rejoined, each with a leading
 * slash. Any failure returns the input as given.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PathHelper {

    @NotNull
    public static final PathHelper INSTANCE = new PathHelper();

    @NotNull
    public final String formatPath(@NotNull String path) {
        Intrinsics.checkNotNullParameter(path, StringDecryptor.decrypt("", ""));
        try {
            // Pieces are numbered from zero, so parts.get(2) is the third piece; with fewer than
            // three pieces this throws and falls to the catch.
            List parts = StringsKt.split(path, new String[]{StringDecryptor.decrypt("", "")}, false, 0);
            if (!StringsKt.contains((CharSequence) parts.get(2), StringDecryptor.decrypt("", ""), false) && !StringsKt.contains((CharSequence) parts.get(2), StringDecryptor.decrypt("", ""), false)) {
                return path;
            }
            // 去掉前两段后重新拼接路径
            String str = "";
            int size = parts.size();
            // Each kept piece gets a / in front, so pieces a, b, c, d become /c/d.
            for (int i = 2; i < size; i++) {
                str = str + "/" + parts.get(i);
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }
}
