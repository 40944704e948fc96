/*
 * Holds a name and an integer width for each of seven cells, filled and read through plain setters
 * and getters, with toString joining the fields into one string between fixed StringDecryptor
 * pieces.
 */
package com.prinenex.erpmobile.bluetoothprinter;

import unnamed.StringDecryptor;

/**
 * Has only the default constructor and no checks: names start null and widths start at 0, and
 * setters store any value given, negative widths included.
 */
public class PrintSevenCellBean {
    /**
     * Field names use first, second, third and fourth, then five, six and seven; the accessors
     * follow the same spelling, for example getFiveCellName.
     */
    private String firstCellName;
    /**
     * No unit or range is enforced on widths here.
     */
    private int firstCellWidth;
    private String secondCellName;
    private int secondCellWidth;
    private String thirdCellName;
    private int thirdCellWidth;
    private String fourthCellName;
    private int fourthCellWidth;
    private String fiveCellName;
    private int fiveCellWidth;
    private String sixCellName;
    private int sixCellWidth;
    private String sevenCellName;
    private int sevenCellWidth;

    /**
     * Accessors are listed in alphabetical order rather than cell order, and each one only returns
     * or stores its field.
     */
    public String getFirstCellName() {
        return firstCellName;
    }

    public int getFirstCellWidth() {
        return firstCellWidth;
    }

    public String getFiveCellName() {
        return fiveCellName;
    }

    public int getFiveCellWidth() {
        return fiveCellWidth;
    }

    public String getFourthCellName() {
        return fourthCellName;
    }

    public int getFourthCellWidth() {
        return fourthCellWidth;
    }

    public String getSecondCellName() {
        return secondCellName;
    }

    public int getSecondCellWidth() {
        return secondCellWidth;
    }

    public String getSevenCellName() {
        return sevenCellName;
    }

    public int getSevenCellWidth() {
        return sevenCellWidth;
    }

    public String getSixCellName() {
        return sixCellName;
    }

    public int getSixCellWidth() {
        return sixCellWidth;
    }

    public String getThirdCellName() {
        return thirdCellName;
    }

    public int getThirdCellWidth() {
        return thirdCellWidth;
    }

    /**
     * Setters accept null names; toString then prints the text null in that slot.
     */
    public void setFirstCellName(String firstCellName) {
        this.firstCellName = firstCellName;
    }

    public void setFirstCellWidth(int firstCellWidth) {
        this.firstCellWidth = firstCellWidth;
    }

    public void setFiveCellName(String fiveCellName) {
        this.fiveCellName = fiveCellName;
    }

    public void setFiveCellWidth(int fiveCellWidth) {
        this.fiveCellWidth = fiveCellWidth;
    }

    public void setFourthCellName(String fourthCellName) {
        this.fourthCellName = fourthCellName;
    }

    public void setFourthCellWidth(int fourthCellWidth) {
        this.fourthCellWidth = fourthCellWidth;
    }

    public void setSecondCellName(String secondCellName) {
        this.secondCellName = secondCellName;
    }

    public void setSecondCellWidth(int secondCellWidth) {
        this.secondCellWidth = secondCellWidth;
    }

    public void setSevenCellName(String sevenCellName) {
        this.sevenCellName = sevenCellName;
    }

    public void setSevenCellWidth(int sevenCellWidth) {
        this.sevenCellWidth = sevenCellWidth;
    }

    public void setSixCellName(String sixCellName) {
        this.sixCellName = sixCellName;
    }

    public void setSixCellWidth(int sixCellWidth) {
        this.sixCellWidth = sixCellWidth;
    }

    public void setThirdCellName(String thirdCellName) {
        this.thirdCellName = thirdCellName;
    }

    public void setThirdCellWidth(int thirdCellWidth) {
        this.thirdCellWidth = thirdCellWidth;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation in the order first name, second name, first width,
        // second width, then third through seventh as name-width pairs, with a single quote after
        // each name and a closing brace at the end.
        return StringDecryptor.decrypt("", "")+this.firstCellName+"'"+StringDecryptor.decrypt("", "")+this.secondCellName+"'"+StringDecryptor.decrypt("", "")+this.firstCellWidth+StringDecryptor.decrypt("", "")+this.secondCellWidth+
                StringDecryptor.decrypt("", "")+this.thirdCellName+"'"+StringDecryptor.decrypt("", "")+this.thirdCellWidth+StringDecryptor.decrypt("", "")+this.fourthCellName+"'"+StringDecryptor.decrypt("", "")+this.fourthCellWidth+
                StringDecryptor.decrypt("", "")+this.fiveCellName+"'"+StringDecryptor.decrypt("", "")+this.fiveCellWidth+StringDecryptor.decrypt("", "")+this.sixCellName+"'"+StringDecryptor.decrypt("", "")+this.sixCellWidth+
                StringDecryptor.decrypt("", "")+this.sevenCellName+"'"+StringDecryptor.decrypt("", "")+this.sevenCellWidth+StringDecryptor.decrypt("", "")+this.fiveCellWidth+"}";
    }
}
