package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class PathHelper {

    @NotNull
    public static final PathHelper INSTANCE = new PathHelper();

    @NotNull
    public final String formatPath(@NotNull String path) {
        CJ.p(path, StringDecryptor.decrypt("", ""));
        try {
            List parts = Ys0.ao(path, new String[]{StringDecryptor.decrypt("", "")}, false, 0, 6, null);
            if (!Ys0.q9((CharSequence) parts.get(2), StringDecryptor.decrypt("", ""), false, 2, null) && !Ys0.q9((CharSequence) parts.get(2), StringDecryptor.decrypt("", ""), false, 2, null)) {
                return path;
            }
            // 去掉前两段后重新拼接路径
            String str = "";
            int size = parts.size();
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
