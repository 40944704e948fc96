/*
 * Builds the printer bytes for a list of pages by running PrintOrderDataMaker once per page for a
 * single copy. The per-page results are joined in page order, and the whole run is repeated for
 * each copy.
 */
package unnamed;

import com.prinenex.erpmobile.bluetoothprinter.PrintOrderDataMaker;
import com.prinenex.erpmobile.bluetoothprinter.PrinterDataBean;

import java.util.ArrayList;
import java.util.List;

/** PrintOrderDataMaker over several pages: each copy holds every page in turn. */
public class MultiPageDataBuilder {
    public final int width, height;
    public final ArrayList<ArrayList<PrinterDataBean>> pages;

    public MultiPageDataBuilder(int width, int height, ArrayList<ArrayList<PrinterDataBean>> pages) {
        this.width = width;
        this.height = height;
        this.pages = pages;
    }

    public MultiPageDataBuilder(ArrayList<ArrayList<PrinterDataBean>> pages) {
        // Leaves width and height at 0, which getPrintData then passes to PrintOrderDataMaker.
        this(0, 0, pages);
    }

    public List<byte[]> getPrintData(int printerModel, int printCount) {
        List<byte[]> out = new ArrayList<>();
        // Copies repeat the full page sequence; e.g. 2 copies of 3 pages give p1,p2,p3,p1,p2,p3,
        // six page runs. A printCount of 0 returns an empty list.
        for (int copy = 0; copy < printCount; copy++) {
            for (ArrayList<PrinterDataBean> page : pages) {
                out.addAll(new PrintOrderDataMaker(width, height, page).getPrintData(printerModel, 1));
            }
        }
        return out;
    }

    public List<byte[]> getCPCLPrintData(int height, int printCount, String address) {
        List<byte[]> out = new ArrayList<>();
        for (int copy = 0; copy < printCount; copy++) {
            for (ArrayList<PrinterDataBean> page : pages) {
                // Uses the height argument, not the field, and builds the page maker from the page
                // alone.
                out.addAll(new PrintOrderDataMaker(page).getCPCLPrintData(height, 1, address));
            }
        }
        return out;
    }
}
