/*
 * Implementations return ESC/POS pages for a printer model, built either from the job's data with
 * a copy count or from one bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.List;

/** Builds the ESC/POS pages of a print job, one byte array per copy. */
public interface PrintDataProvider {
    List<byte[]> getPrintData(int printerModel, int printCount);

    List<byte[]> getPrintImage(int printerModel, Bitmap bitmap);
}
