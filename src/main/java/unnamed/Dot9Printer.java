/*
 * Adds nothing to PrinterCmdBase: it only passes the connection type and the printer's address to
 * its constructor.
 */
package unnamed;

import com.dorvinix.printerlib.VAR;

/** 9-pin dot-matrix printer of the printer library (no image or text encoding of its own). */
public class Dot9Printer extends PrinterCmdBase {
    public Dot9Printer(VAR.TransType transType, String address) {
        super(transType, address);
    }
}
