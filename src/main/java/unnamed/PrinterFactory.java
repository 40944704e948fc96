/*
 * Keeps at most one printer port in a static field shared by the whole process. connect replaces
 * that port, and sendData writes through whichever port is current.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

/** Holds the one connected printer port (Bluetooth SPP, BluetoothPrinter2) for the CPCL and TSC paths. */
public class PrinterFactory {
    public static final PrinterFactory instance = new PrinterFactory();
    public static BasePrinter port;

    public static PrinterFactory create() {
        return instance;
    }

    public static PrinterFactory getPrinter() {
        return instance;
    }

    /** Closes the current port and opens one to the device off the main thread; the device's callback hears how it went. */
    public static void connect(PrinterDevice device) {
        // Closing the old port first means two ports never hold the link at once.
        reset();
        BasePrinter printer = new BluetoothPrinter2(device);
        // The port is stored before the thread starts, so sendData can already reach it while it
        // is still connecting.
        port = printer;
        new Thread(printer::connect).start();
    }

    public static void reset() {
        if (port != null) {
            port.close();
            port = null;
        }
    }

    /** Sends the commands to the connected port; false when none is connected or the write fails. */
    public boolean sendData(Vector<Byte> data) {
        try {
            return port != null && data != null && port.sendBuffered(data);
        } catch (IOException e) {
            return false;
        }
    }
}
