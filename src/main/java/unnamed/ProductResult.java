/*
 * A ZXing ParsedResult of type PRODUCT that holds a product code and its normalized form. The
 * one-argument constructor uses the same value for both, and the display text is always the raw
 * productID.
 */
package unnamed;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

/**
 * 功能: 产品码
 */
public final class ProductResult extends ParsedResult {

    public final String productID;
    public final String normalizedProductID;

    public ProductResult(String productID) {
        this(productID, productID);
    }

    public ProductResult(String productID, String normalizedProductID) {
        super(ParsedResultType.PRODUCT);
        this.productID = productID;
        this.normalizedProductID = normalizedProductID;
    }

    public String getProductID() {
        return productID;
    }

    public String getNormalizedProductID() {
        return normalizedProductID;
    }

    @Override
    public String getDisplayResult() {
        return productID;
    }

}
