package unnamed;

import android.content.Context;
import android.net.Uri;

/** UriPaths under the name MainActivityManager uses. */
public final class UriPathUtils {

    public static String getPath(Context context, Uri uri) {
        return UriPaths.getPath(context, uri);
    }
}
