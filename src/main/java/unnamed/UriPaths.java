/*
 * getPath tries file Uris first, then document Uris from external storage and the media provider,
 * and finally a content query. queryData reads the DATA column for the content cases.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/** The file path behind a file:, content: or document Uri, or null when none can be found. */
public class UriPaths {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id has the form "type:rest". For example, "primary:DCIM/a.jpg" splits
            // into ["primary","DCIM/a.jpg"] and gives <external storage>/DCIM/a.jpg, because only
            // parts[1] is used.
            String[] parts = DocumentsContract.getDocumentId(uri).split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority) && parts.length > 1) {
                return Environment.getExternalStorageDirectory() + "/" + parts[1];
            }
            if ("com.android.providers.media.documents".equals(authority) && parts.length > 1) {
                // Media ids look like "image:42". Any type other than image or video is looked up
                // among audio files.
                Uri base = "image".equals(parts[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : "video".equals(parts[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                return queryData(context, ContentUris.withAppendedId(base, Long.parseLong(parts[1])));
            }
        }
        // Other document authorities and other schemes end up here. Content Uris are queried
        // directly, and anything else gives null.
        return "content".equalsIgnoreCase(uri.getScheme()) ? queryData(context, uri) : null;
    }

    private static String queryData(Context context, Uri uri) {
        // try-with-resources closes the cursor and also allows it to be null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
