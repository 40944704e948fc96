package com.gainscha.jzint;

/** Stands in for the jzint (zint) symbol settings: kind (zint symbology number), size, scale, text under the bars. */
public class JzintSymbol {
    public int symbology;
    public int width;
    public int height;
    public float scale;
    public int input_mode;
    public int show_hrt;
    public int fontsize;
}
