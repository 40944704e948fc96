/*
 * Sets a fixed line width of 32 characters, with the page's height and width passed through
 * unchanged.
 */
package unnamed;

/** ESC/POS page on 58 mm paper (32 characters a line). */
public class LabelCommandBuilder extends PrinterCommandBuilder {
    public LabelCommandBuilder(int height, int width) {
        super(height, width, 32);
    }
}
