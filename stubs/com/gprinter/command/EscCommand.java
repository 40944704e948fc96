package com.gprinter.command;

import java.util.Vector;

/** Stands in for the gprinter SDK's ESC/POS builder: the command bytes (a_5) that a subclass appends to (d). */
public class EscCommand {
    public Vector<Byte> a_5 = new Vector<>();

    protected void d(byte[] bytes) {
        for (byte b : bytes) {
            a_5.add(b);
        }
    }
}
