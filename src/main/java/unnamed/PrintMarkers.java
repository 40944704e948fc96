/*
 * START holds the same bytes as PrinterCommandBuilder.startPage, and END the same bytes as
 * endPage.
 */
package unnamed;

/** Commands around an image print job (PrintDataProvider.getPrintImage): initialise, then feed and cut. */
public class PrintMarkers {
    public static final byte[] START = {0x1b, 0x40};
    public static final byte[] END = {0x1b, 0x64, 0x04, 0x1d, 0x56, 0x42, 0x00};
}
