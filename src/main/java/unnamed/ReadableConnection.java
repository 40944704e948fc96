/*
 * Adapts UsbPrinterConnection to PrinterConnection. Callers set the context and the vendor and
 * product ids; connect then creates the USB connection and waits for permission. After that,
 * writes and reads go through bulk transfers with the shared timeout. All three read variants
 * behave the same, reading at most the buffer's length. disconnect closes and drops the
 * connection, so a later connect builds a fresh one.
 */
package unnamed;

import android.content.Context;

/** USB link of the printer library, over UsbPrinterConnection's bulk endpoints of the printer's first interface. */
public class ReadableConnection extends PrinterConnection {
    public Context context;
    public int vendorId;
    public int productId;
    public int deviceIndex;
    /**
     * Used both as the permission wait in connect and as the timeout of every bulk transfer; 3000
     * by default.
     */
    public int timeout = 3000;
    public UsbPrinterConnection usb;

    public void init(Context context) {
        this.context = context;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setDeviceIndex(int deviceIndex) {
        this.deviceIndex = deviceIndex;
    }

    /** Reads up to length bytes; null when nothing came. */
    public byte[] readData(int length) {
        byte[] buffer = new byte[length];
        int read = readOptional(buffer, false);
        // Copies only the bytes received, so a 64-byte request answered with 10 bytes returns 10.
        // A count of 0 or below gives null.
        return read > 0 ? java.util.Arrays.copyOf(buffer, read) : null;
    }

    @Override
    public int write(byte[] data) {
        // Returns -1 when not connected, otherwise whatever bulkWrite reports.
        return usb == null ? -1 : usb.bulkWrite(0, data, data.length, timeout);
    }

    @Override
    public int readWithTimeout(byte[] buffer, int expectedLength) {
        return readOptional(buffer, false);
    }

    @Override
    public int readIfAvailable(byte[] buffer) {
        return readOptional(buffer, false);
    }

    @Override
    public int readOptional(byte[] buffer, boolean needNotNull) {
        return usb == null ? -1 : usb.bulkRead(0, buffer, buffer.length, timeout);
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public boolean connect() {
        // Must follow init and the id setters, because their values are read here. The connection
        // built is kept even when permission is refused.
        usb = new UsbPrinterConnection(context, vendorId, productId);
        return usb.waitForPermission(timeout);
    }

    @Override
    public boolean disconnect() {
        if (usb == null) {
            return false;
        }
        usb.closeConnection();
        usb = null;
        return true;
    }

    @Override
    public boolean isConnected() {
        // A connection that is kept but lacks permission counts as not connected.
        return usb != null && usb.hasUsbPermission();
    }
}
