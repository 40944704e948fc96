/*
 * Fixes the column count at 48 and passes height and width through unchanged.
 */
package unnamed;

/** ESC/POS page on 80 mm paper (48 characters a line). */
public class ReceiptCommandBuilder extends PrinterCommandBuilder {
    public ReceiptCommandBuilder(int height, int width) {
        super(height, width, 48);
    }
}
