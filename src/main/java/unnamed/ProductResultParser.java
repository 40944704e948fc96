/*
 * Turns a decoded UPC or EAN barcode into a product result that holds the raw digits and a
 * normalized ID. It returns null for any other format and for text that is not all digits.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.oned.UPCEReader;

/**
 * Parses strings of digits that represent a UPC code.
 */
public final class ProductResultParser extends ResultParser {

    @Override
    public ProductResult parse(Result result) {
        BarcodeFormat format = result.getBarcodeFormat();
        if (!(format == BarcodeFormat.UPC_A || format == BarcodeFormat.UPC_E ||
                format == BarcodeFormat.EAN_8 || format == BarcodeFormat.EAN_13)) {
            return null;
        }
        String rawText = getMassagedText(result);
        if (!isStringOfDigits(rawText, rawText.length())) {
            return null;
        }
        String normalizedProductID;
        // Expand an 8-digit UPC-E code
        if (format == BarcodeFormat.UPC_E && rawText.length() == 8) {
            // An 8-digit UPC-E code is expanded to its 12-digit UPC-A form, so both encodings of a
            // product share one normalized ID; other lengths are kept as read.
            normalizedProductID = UPCEReader.convertUPCEtoUPCA(rawText);
        } else {
            normalizedProductID = rawText;
        }
        return new ProductResult(rawText, normalizedProductID);
    }

}
