/*
 * needsRotation checks the first two bytes for the JPEG start marker 0xFF 0xD8. getRotation maps
 * the EXIF orientation tag to 0, 90, 180 or 270 degrees.
 */
package unnamed;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/** Reads a photo's EXIF orientation for ImageCompressor: only a JPEG carries one. */
public enum OrientationReader {
    SINGLE;

    public boolean needsRotation(InputStream in) {
        try {
            // These reads consume two bytes, so getRotation needs a fresh stream.
            return in != null && in.read() == 0xFF && in.read() == 0xD8;
        } catch (IOException e) {
            return false;
        }
    }

    public int getRotation(InputStream in) {
        try {
            // A missing tag reads as normal. Mirrored and transposed orientations also fall to 0.
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable stream counts as no rotation.
            return 0;
        }
    }
}
