/*
 * Gson maps the JSON keys Align, Cell and Width onto these fields through @SerializedName, so
 * renaming the Java fields leaves the keys that are read and written unchanged.
 */
package com.prinenex.erpmobile.bluetoothprinter;

import com.google.gson.annotations.SerializedName;

public class PrintTextBean {
    @SerializedName("Align")
    private int Align;
    @SerializedName("Cell")
    private String Cell;
    @SerializedName("Width")
    private int Width;

    public int getAlign() {
        return Align;
    }

    public String getCell() {
        return Cell;
    }

    public int getWidth() {
        return Width;
    }

    public void setAlign(int align) {
        Align = align;
    }

    public void setCell(String cell) {
        Cell = cell;
    }

    public void setWidth(int width) {
        Width = width;
    }
}
