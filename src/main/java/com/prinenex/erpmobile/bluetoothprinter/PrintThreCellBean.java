/*
 * Holds a name and an integer width for each of three cells through plain getters and setters,
 * with no other logic.
 */
package com.prinenex.erpmobile.bluetoothprinter;

/**
 * Unlike the six-cell and seven-cell beans, it has no toString override, so printing it gives
 * Object's default class name and hash text.
 */
public class PrintThreCellBean {

    /**
     * Names start null and widths start at 0 until set; setters store any value given, negative
     * widths included, and the spelling here is first, second and third throughout.
     */
    private String firstCellName;
    private int firstCellWidth;
    private String secondCellName;
    private int secondCellWidth;
    private String thirdCellName;
    private int thirdCellWidth;


    public String getFirstCellName() {
        return firstCellName;
    }

    public int getFirstCellWidth() {
        return firstCellWidth;
    }

    public String getSecondCellName() {
        return secondCellName;
    }

    public int getSecondCellWidth() {
        return secondCellWidth;
    }


    public String getThirdCellName() {
        return thirdCellName;
    }

    public int getThirdCellWidth() {
        return thirdCellWidth;
    }

    public void setFirstCellName(String firstCellName) {
        this.firstCellName = firstCellName;
    }

    public void setFirstCellWidth(int firstCellWidth) {
        this.firstCellWidth = firstCellWidth;
    }


    public void setSecondCellName(String secondCellName) {
        this.secondCellName = secondCellName;
    }

    public void setSecondCellWidth(int secondCellWidth) {
        this.secondCellWidth = secondCellWidth;
    }


    public void setThirdCellName(String thirdCellName) {
        this.thirdCellName = thirdCellName;
    }

    public void setThirdCellWidth(int thirdCellWidth) {
        this.thirdCellWidth = thirdCellWidth;
    }

}
