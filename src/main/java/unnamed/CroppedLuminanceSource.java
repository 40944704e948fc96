/*
 * Exposes a rectangular window of a greyscale byte buffer to ZXing as a luminance source, reading
 * the buffer in place rather than copying it. Row and matrix reads turn window coordinates into
 * buffer positions using the stored left/top offsets and the full buffer width as the row stride.
 * crop builds another window over the same array. When built with inverted set, the window's
 * pixels are mirrored in place in that array, so any other view of the buffer sees the flip too.
 */
package unnamed;

import com.google.zxing.LuminanceSource;

public final class CroppedLuminanceSource extends LuminanceSource {
    public static final int THUMBNAIL_SCALE = 2;
    public final byte[] data;
    public final int dataWidth;
    public final int dataHeight;
    public final int left;
    public final int top;

    public CroppedLuminanceSource(byte[] pixels, int dataWidth, int dataHeight, int left, int top, int width, int height, boolean inverted) {
        super(width, height);
        // Rejects a window whose right or bottom edge passes the buffer, e.g. left 100 plus width
        // 600 on a 640-wide buffer.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        } else {
            this.data = pixels;
            this.dataWidth = dataWidth;
            this.dataHeight = dataHeight;
            this.left = left;
            this.top = top;
            if (inverted) {
                this.flipHorizontally(width, height);
            }

        }
    }

    @Override
    public LuminanceSource crop(int cropLeft, int cropTop, int width, int height) {
        // Offsets add up, so cropping at (10,5) inside a window placed at (100,50) gives a window
        // at (110,55) over the same array; inverted is false, so the pixels are not flipped a
        // second time.
        return new CroppedLuminanceSource(this.data, this.dataWidth, this.dataHeight, this.left + cropLeft, this.top + cropTop, width, height, false);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y >= 0 && y < this.getHeight()) {
            int width = this.getWidth();
            if (row == null || row.length < width) {
                row = new byte[width];
            }

            // Row y of the window starts y+top buffer rows down, each dataWidth bytes long, then
            // left bytes in; e.g. y=2, top=10, dataWidth=640, left=20 gives 12*640+20=7700.
            int offset = (y + this.top) * this.dataWidth + this.left;
            System.arraycopy(this.data, offset, row, 0, width);
            return row;
        } else {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
    }

    @Override
    public byte[] getMatrix() {
        int width = this.getWidth();
        int height = this.getHeight();
        // When the window covers the whole buffer, the backing array itself is returned, so a
        // caller writing to it changes this source.
        if (width == this.dataWidth && height == this.dataHeight) {
            return this.data;
        } else {
            int area = width * height;
            byte[] matrix = new byte[area];
            int inputOffset = this.top * this.dataWidth + this.left;
            // A full-width window is one contiguous run of rows, so one copy is enough; otherwise
            // each row is copied on its own and the input moves forward by the stride.
            if (width == this.dataWidth) {
                System.arraycopy(this.data, inputOffset, matrix, 0, area);
                return matrix;
            } else {
                byte[] pixels = this.data;

                for(int y = 0; y < height; ++y) {
                    System.arraycopy(pixels, inputOffset, matrix, y * width, width);
                    inputOffset += this.dataWidth;
                }

                return matrix;
            }
        }
    }

    @Override
    public boolean isCropSupported() {
        return true;
    }

    public final void flipHorizontally(int width, int height) {
        byte[] pixels = this.data;
        int row = this.top * this.dataWidth + this.left;

        for(int y = 0; y < height; ++y) {
            // Swaps bytes from both ends of the row toward its middle; with an odd width, the
            // centre byte stays where it is.
            int middle = row + width / 2;
            int x1 = row;

            for(int x2 = row + width - 1; x1 < middle; --x2) {
                byte temp = pixels[x1];
                pixels[x1] = pixels[x2];
                pixels[x2] = temp;
                ++x1;
            }

            row += this.dataWidth;
        }

    }

    public int getThumbnailWidth() {
        return this.getWidth() / 2;
    }

    public int getThumbnailHeight() {
        return this.getHeight() / 2;
    }

    /**
     * Halves each dimension by sampling every second pixel of every second row; a width of 101
     * gives 50 thumbnail columns.
     */
    public int[] renderThumbnail() {
        int width = this.getWidth() / 2;
        int height = this.getHeight() / 2;
        int[] pixels = new int[width * height];
        byte[] origin = this.data;
        int inputOffset = this.top * this.dataWidth + this.left;

        for(int y = 0; y < height; ++y) {
            int outputOffset = y * width;

            for(int x = 0; x < width; ++x) {
                int grey = origin[inputOffset + x * 2] & 255;
                // Multiplying copies the 0–255 grey value into each of the three colour bytes, and
                // the OR sets the top byte to full alpha.
                pixels[outputOffset + x] = -16777216 | grey * 65793;
            }

            inputOffset += this.dataWidth * 2;
        }

        return pixels;
    }
}
