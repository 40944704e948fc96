package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;
import java.util.Vector;

/** Stands in for the gprinter SDK: the byte buffer its command builders share (text in GBK, 1-bit images). */
abstract class CommandBuffer {
    static final Charset GBK = Charset.forName("GBK");
    final Vector<Byte> command = new Vector<>();

    void add(byte[] bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }

    void add(String text) {
        add(text.getBytes(GBK));
    }

    /** Scales the bitmap to width dots and packs it a row at a time, 8 dots a byte, high bit first. */
    static byte[] pack(Bitmap bitmap, int width, boolean blackIsOne) {
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
        int rowBytes = (width + 7) / 8;
        byte[] data = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < rowBytes * 8; x++) {
                int c = x < width ? scaled.getPixel(x, y) : Color.WHITE;
                boolean black = Color.alpha(c) > 127 && Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11 < 12800;
                if (black == blackIsOne) {
                    data[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }

    static int rows(byte[] packed, int width) {
        return packed.length / ((width + 7) / 8);
    }
}
