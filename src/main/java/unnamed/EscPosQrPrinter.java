/*
 * Adds nothing to EscPosPrinter: paperBytes passes straight to its constructor.
 */
package unnamed;

/** The CPCL page builder used for printers whose address the data builder recognises. */
public class EscPosQrPrinter extends EscPosPrinter {
    public EscPosQrPrinter(int paperBytes) {
        super(paperBytes);
    }
}
