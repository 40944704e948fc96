package com.gprinter.command;

import android.graphics.Bitmap;

import java.util.Vector;

/** Stands in for the gprinter SDK's label (TSPL) builder, under the member names the app calls; writes real TSPL. */
public class LabelCommand extends CommandBuffer {

    public enum DIRECTION {
        FORWARD
    }

    public enum MIRROR {
        NORMAL
    }

    public enum DENSITY {
        DNESITY4
    }

    public enum RESPONSE_MODE {
        ON
    }

    public enum FOOT {
        F5
    }

    /** Raw command text. */
    public void c0(String text) {
        add(text);
    }

    public void b2(int widthMm, int heightMm) {
        add("SIZE " + widthMm + " mm," + heightMm + " mm\r\n");
    }

    public void E(DIRECTION direction, MIRROR mirror) {
        add("DIRECTION " + direction.ordinal() + "," + mirror.ordinal() + "\r\n");
    }

    public void a5(int x, int y) {
        add("REFERENCE " + x + "," + y + "\r\n");
    }

    public void D(DENSITY density) {
        add("DENSITY 4\r\n");
    }

    public void b7(RESPONSE_MODE mode) {
        add("SET RESPONSE " + mode.name() + "\r\n");
    }

    public void s() {
        add("CLS\r\n");
    }

    /** BITMAP at x,y, the bitmap scaled to width dots (TSPL prints the 0 bits). */
    public void d7(int x, int y, int width, Bitmap bitmap) {
        byte[] data = pack(bitmap, width, false);
        add("BITMAP " + x + "," + y + "," + (width + 7) / 8 + "," + rows(data, width) + ",0,");
        add(data);
        add("\r\n");
    }

    public void U(int sets, int copies) {
        add("PRINT " + sets + "," + copies + "\r\n");
    }

    public void b3(int level, int interval) {
        add("SOUND " + level + "," + interval + "\r\n");
    }

    /** Opens the cash drawer on pin 5. */
    public void r(FOOT foot, int t1, int t2) {
        add("CASHDRAWER 1," + t1 + "," + t2 + "\r\n");
    }

    public Vector<Byte> e5() {
        return command;
    }
}
