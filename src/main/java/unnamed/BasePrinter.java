/*
 * Abstract contract for one printer connection: connect, send raw bytes or rendered images, query
 * status, and close. Subclasses own the two streams.
 */
package unnamed;

import android.graphics.Bitmap;

import com.gprinter.utils.Command;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * A printer port (the gprinter port layer): open, send, read back, close. Connection state and the raw reads
 * are answered only by the ports that have them (Bluetooth SPP, USB).
 */
public abstract class BasePrinter {
    /**
     * Public and unset here. A subclass fills them in when it connects.
     */
    public InputStream inputStream;
    public OutputStream outputStream;

    public abstract boolean connect();

    public abstract boolean close();

    public boolean isConnected() {
        // The base implementation always throws. Ports that can report their connection state
        // override it.
        throw new UnsupportedOperationException();
    }

    public abstract Command getCommand();

    public abstract void setCommand(Command command);

    public abstract PrinterDevice getDevice();

    public abstract boolean sendData(byte[] data) throws IOException;

    /**
     * The same job as sendData, but the bytes come as a boxed Vector.
     */
    public abstract boolean sendBuffered(Vector<Byte> data) throws IOException;

    /**
     * Every raw read below throws unless the port overrides it, so callers must know the concrete
     * port type.
     */
    public int read(byte[] buffer) throws IOException {
        throw new UnsupportedOperationException();
    }

    public byte[] readData() throws IOException {
        throw new UnsupportedOperationException();
    }

    public byte[] readInfo() throws IOException {
        throw new UnsupportedOperationException();
    }

    public abstract int readStatus() throws IOException;

    public abstract String readModel(Command command) throws IOException;

    public abstract int readCommandStatus(Command command) throws IOException;

    public abstract boolean printBitmap(Bitmap bitmap, int printWidth, boolean cut, boolean dpi200, boolean compression, int cutHeight) throws Exception;

    public abstract boolean printFile(File file, int width) throws Exception;

    public abstract boolean printFileWithGap(File file, int printWidth, int gap, boolean cut, boolean dpi200, boolean compression, int cutHeight) throws Exception;
}
