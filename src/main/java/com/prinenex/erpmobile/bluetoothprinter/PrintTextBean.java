package com.prinenex.erpmobile.bluetoothprinter;

import unnamed.JsonField;

public class PrintTextBean {
    @JsonField
    private int Align;
    @JsonField
    private String Cell;
    @JsonField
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
