/*
 * A plain holder of everything a port needs to reach a printer. Builder fills the connection
 * method, address, command language and callback, and other fields are assigned directly. The port
 * reads the values back through the getters and reports its progress to callback. Fields left
 * unset keep Java defaults (null, false or 0), except packetSize, which starts at 20.
 */
package unnamed;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.gprinter.utils.Command;
import com.gprinter.utils.ConnMethod;

/** The printer a port connects to: how, where, in which command language, and who listens. */
public class PrinterDevice {
    public Context context;
    public ConnMethod connMethod;
    public String address;
    public String name;
    public Command command;
    public PrinterCallback callback;
    /**
     * Read through isSecure. The Builder has no setter for it, so it stays false unless assigned
     * directly.
     */
    public boolean secure;
    public UsbDevice usbDevice;
    public String portPath;
    public int baudRate;
    public int printerWidth;
    public int packetSize = 20;
    public String ip;
    public int port;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public Context getContext() {
        return context;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    public String getPortPath() {
        return portPath;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public int getPrinterWidth() {
        return printerWidth;
    }

    public int getPacketSize() {
        return packetSize;
    }

    public String getAddress() {
        return address;
    }

    public PrinterCallback getCallback() {
        return callback;
    }

    public Command getCommand() {
        return command;
    }

    /**
     * setCommand and setName are the only setters. Command and name can therefore change after
     * build, while the other fields keep their built or directly assigned values.
     */
    public void setCommand(Command command) {
        this.command = command;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class Builder {
        /**
         * Builder writes straight into this one instance and build returns it. Calling build twice
         * gives the same object, and builder calls made afterwards still change it.
         */
        final PrinterDevice device = new PrinterDevice();

        public Builder context(Context context) {
            device.context = context;
            return this;
        }

        public Builder connMethod(ConnMethod connMethod) {
            device.connMethod = connMethod;
            return this;
        }

        public Builder address(String address) {
            device.address = address;
            return this;
        }

        public Builder command(Command command) {
            device.command = command;
            return this;
        }

        public Builder callback(PrinterCallback callback) {
            device.callback = callback;
            return this;
        }

        public PrinterDevice build() {
            return device;
        }
    }
}
