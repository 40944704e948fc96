package com.gprinter.command;

import android.graphics.Bitmap;

import java.util.Vector;

/** Stands in for the gprinter SDK's CPCL builder, under the member names the app calls; writes real CPCL. */
public class CpclCommand extends CommandBuffer {

    public enum ALIGNMENT {
        LEFT, CENTER, RIGHT
    }

    public enum TEXT_FONT {
        FONT_2(2), FONT_4(4);
        final int value;

        TEXT_FONT(int value) {
            this.value = value;
        }
    }

    /** Raw command text. */
    public void b9(String text) {
        add(text);
    }

    /** Page header: label height in dots and copies. */
    public void x(int height, int qty) {
        add("! 0 200 200 " + height + " " + qty + "\r\n");
    }

    public void O(int width) {
        add("PAGE-WIDTH " + width + "\r\n");
    }

    public void C(ALIGNMENT align) {
        add(align.name() + "\r\n");
    }

    public void T(int bold) {
        add("SETBOLD " + bold + "\r\n");
    }

    /** TEXT font size x y text. */
    public void b1(TEXT_FONT font, int size, int x, int y, String text) {
        add("TEXT " + font.value + " " + size + " " + x + " " + y + " " + text + "\r\n");
    }

    public void b2(TEXT_FONT font, int x, int y, String text) {
        b1(font, 0, x, y, text);
    }

    /** CG graphic at x,y, the bitmap scaled to width dots. */
    public void q(int x, int y, int width, Bitmap bitmap) {
        byte[] data = pack(bitmap, width, true);
        add("CG " + (width + 7) / 8 + " " + rows(data, width) + " " + x + " " + y + " ");
        add(data);
        add("\r\n");
    }

    public void s() {
        add("FORM\r\n");
    }

    public void R() {
        add("PRINT\r\n");
    }

    public Vector<Byte> d0() {
        return command;
    }
}
