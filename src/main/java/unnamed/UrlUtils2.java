package unnamed;

import android.net.Uri;

/**
 * Server part of an address: scheme, host and port, without a trailing "/".
 */
public class UrlUtils2 {
    public static String getHost(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getEncodedAuthority();
    }
}
