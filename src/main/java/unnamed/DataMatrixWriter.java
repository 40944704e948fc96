/*
 * Encodes a non-empty string as a Data Matrix barcode and returns it as an H4 bit matrix. `b`
 * checks its arguments and reads optional shape, minimum-size and maximum-size hints. It then
 * encodes the text with `hG.g` and chooses symbol info from the encoded length with `hu0.d`.
 * Error-correction codewords come from `ot.c`, and those codewords are laid out on the data grid
 * by `eo`. `encodeMatrix` then walks that grid, inserting border rows and columns, into a `qa`
 * byte matrix, which `toBitMatrix` turns into the result.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Map;

public final class DataMatrixWriter implements HE0 {

    @Override
    public H4 a(String contents,
                                            BarcodeFormat format,
                                            int width,
                                            int height) {
        // With null hints, the defaults below apply: shape FORCE_NONE and no minimum or maximum
        // size.
        return b(contents, format, width, height, null);
    }

    @Override
    public H4 b(String contents,
                                            BarcodeFormat format,
                                            int width,
                                            int height,
                                            Map hints) {

        // Checks run in this order, so empty contents are reported even when the format is also
        // wrong.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }

        // Zero is accepted; only negative sizes are rejected.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' +
                    height);
        }

        // These defaults remain whenever `hints` is null or a key is absent. A present value of
        // another type fails with ClassCastException at the cast.
        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        zp minSize = null;
        zp maxSize = null;
        if (hints != null) {
            SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            zp requestedMinSize = (zp) hints.get(EncodeHintType.MIN_SIZE);
            if (requestedMinSize != null) {
                minSize = requestedMinSize;
            }
            zp requestedMaxSize = (zp) hints.get(EncodeHintType.MAX_SIZE);
            if (requestedMaxSize != null) {
                maxSize = requestedMaxSize;
            }
        }

        //1. step: Data encodation
        String encoded = hG.g(contents, shape, minSize, maxSize);
        // The symbol is chosen from the encoded length, using the same shape and size limits as
        // the encoding step, so both steps agree on the symbol.
        hu0 symbolInfo =
                hu0.d(
                        encoded.length(), shape, minSize, maxSize, true);

        //2. step: ECC generation
        String codewords = ot.c(encoded, symbolInfo);

        //3. step: Module placement in Matrix
        eo placement =
                new eo(
                        codewords, symbolInfo.p(), symbolInfo.r());
        // Must run before `encodeMatrix`, which reads each placed module through `placement.m(x,
        // y)`.
        placement.i();

        //4. step: low-level encoding
        return encodeMatrix(placement, symbolInfo);
    }

    /**
     * Encode the given symbol info to a bit matrix.
     *
     * @param placement The DataMatrix placement.
     * @param symbolInfo The symbol info to encode.
     * @return The bit matrix generated.
     */
    public static H4 encodeMatrix(eo placement, hu0 symbolInfo) {
        // The loops cover `p()` by `r()` placement modules, while the output matrix is sized `a()`
        // by `i()`, which must leave room for the inserted border rows and columns.
        int matrixWidth = symbolInfo.p();
        int matrixHeight = symbolInfo.r();
        qa matrix = new qa(symbolInfo.a(), symbolInfo.i());

        // `matrixY` and `matrixX` track output positions separately from the data coordinates x
        // and y, because border lines shift everything after them.
        int matrixY = 0;

        for (int y = 0; y < matrixHeight; ++y) {
            // Fill the top edge with alternate 0 / 1
            int matrixX;
            // For example, with `symbolInfo.e` = 10 and 20 data rows, an alternating row is
            // inserted before data rows 0 and 10, and a solid row after rows 9 and 19, giving 24
            // output rows.
            if ((y % symbolInfo.e) == 0) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.a(); ++x) {
                    // Alternates by output column, so even columns are set and odd columns are
                    // clear.
                    matrix.e(matrixX, matrixY, (x % 2) == 0);
                    matrixX++;
                }
                matrixY++;
            }
            matrixX = 0;
            for (int x = 0; x < matrixWidth; ++x) {
                // Fill the left edge with full 1
                if ((x % symbolInfo.d) == 0) {
                    matrix.e(matrixX, matrixY, true);
                    matrixX++;
                }
                matrix.e(matrixX, matrixY, placement.m(x, y));
                matrixX++;
                // Fill the right edge with alternate 0 / 1
                if ((x % symbolInfo.d) == (symbolInfo.d - 1)) {
                    // Alternates by data row, so this edge is set on even y.
                    matrix.e(matrixX, matrixY, (y % 2) == 0);
                    matrixX++;
                }
            }
            // Advances once per data row; the border branches above and below advance it again for
            // each row they insert.
            matrixY++;
            // Fill the bottom edge with full 1
            if ((y % symbolInfo.e) == (symbolInfo.e - 1)) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.a(); ++x) {
                    matrix.e(matrixX, matrixY, true);
                    matrixX++;
                }
                matrixY++;
            }
        }

        // The byte matrix is converted only after every row, border rows included, has been
        // written.
        return toBitMatrix(matrix);
    }

    /**
     * Convert the ByteMatrix to BitMatrix.
     *
     * @param matrix The input matrix.
     * @return The output matrix.
     */
    public static H4 toBitMatrix(qa matrix) {
        // Only cells holding exactly 1 become set bits, and any other value leaves the bit unset.
        int width = matrix.h();
        int height = matrix.g();
        H4 output = new H4(width, height);
        output.u();
        for (int y = 0; y < width; ++y) {
            for (int x = 0; x < height; ++x) {
                // Zero is white in the byte matrix
                if (matrix.a(y, x) == 1) {
                    output.q(y, x);
                }
            }
        }

        return output;
    }
}
