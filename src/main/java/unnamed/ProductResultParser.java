package unnamed;

import com.google.zxing.BarcodeFormat;

/**
 * Parses strings of digits that represent a UPC code.
 */
public final class ProductResultParser extends AbstractBarcodeParser {

    @Override
    public ProductResult parse(BarcodeResult result) {
        BarcodeFormat format = result.getBarcodeFormat();
        if (!(format == BarcodeFormat.UPC_A || format == BarcodeFormat.UPC_E ||
                format == BarcodeFormat.EAN_8 || format == BarcodeFormat.EAN_13)) {
            return null;
        }
        String rawText = AbstractBarcodeParser.getResultText(result);
        if (!AbstractBarcodeParser.isDigitString(rawText, rawText.length())) {
            return null;
        }
        String normalizedProductID;
        // Expand an 8-digit UPC-E code
        if (format == BarcodeFormat.UPC_E && rawText.length() == 8) {
            normalizedProductID = UpcEConverter.expandUpcE(rawText);
        } else {
            normalizedProductID = rawText;
        }
        return new ProductResult(rawText, normalizedProductID);
    }

}
