/*
 * Turns a bitmap, given directly or as a file path, into a byte array by having ReceiptImage write
 * it through writeRaster24 into an in-memory stream. Both entry points store the bytes in the
 * public data field and return that same array. Failures set a code with ErrorCodes.setLastError
 * and return null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorvinix.printerlib.VAR;

import java.io.ByteArrayOutputStream;

public class BitmapPrinter extends PrinterCmdBase {
    public byte[] data;

    public BitmapPrinter(VAR.TransType transType, String str) {
        super(transType, str);
        this.data = null;
    }

    @Override 
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override 
    public byte[] printBitmap(Bitmap bitmap) {
        // Cleared first so a failed call returns null, not the previous call's bytes, and data
        // stays null after any failure.
        this.data = null;
        ReceiptImage receiptImage = new ReceiptImage(bitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // Only a result of exactly 1 counts as success; any other value sets 16387 and returns
            // the still-null data.
            if (1 == receiptImage.writeRaster24(byteArrayOutputStream)) {
                this.data = byteArrayOutputStream.toByteArray();
            } else {
                ErrorCodes.setLastError(16387);
            }
            return this.data;
        } catch (Exception e) {
            ErrorCodes.setLastError(16387);
            return null;
        }
    }

    @Override 
    public byte[] printText(String str) {
        this.data = null;
        // Despite its name this takes a file path; a path rejected by PathChecker sets 16386
        // before any decoding is tried.
        if (!PathChecker.isValidFile(str)) {
            ErrorCodes.setLastError(16386);
            return null;
        }
        Bitmap bitmapDecodeFile;
        try {
            // Only a thrown exception leads to 16385; whatever decodeFile returns, including null,
            // is passed on to ReceiptImage.
            bitmapDecodeFile = BitmapFactory.decodeFile(str);
        } catch (Exception e2) {
            ErrorCodes.setLastError(16385);
            return null;
        }
        ReceiptImage receiptImage = new ReceiptImage(bitmapDecodeFile);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            if (1 == receiptImage.writeRaster24(byteArrayOutputStream)) {
                this.data = byteArrayOutputStream.toByteArray();
            } else {
                ErrorCodes.setLastError(16387);
            }
            return this.data;
        } catch (Exception e) {
            ErrorCodes.setLastError(16387);
            return null;
        }
    }
}
