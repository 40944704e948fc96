package com.gprinter.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stands in for the gprinter SDK's serial port (a device): opens the port's device file for reading (a) and
 * writing (b); the baud rate and flags are kept but not applied to the line.
 */
public class SerialPortControl {
    final int baudRate;
    final int flags;
    final FileInputStream in;
    final FileOutputStream out;

    public SerialPortControl(File device, int baudRate, int flags) throws IOException {
        this.baudRate = baudRate;
        this.flags = flags;
        in = new FileInputStream(device);
        out = new FileOutputStream(device);
    }

    public InputStream a() {
        return in;
    }

    public OutputStream b() {
        return out;
    }

    public void close() throws IOException {
        in.close();
        out.close();
    }
}
