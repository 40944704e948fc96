/*
 * Holds the text and width for each of two cells in a plain mutable bean, with a getter and setter
 * per field and no checks on the values.
 */
package com.prinenex.erpmobile.bluetoothprinter;

/**蓝牙打印单元格内容设置**/
public class PrintTwoCellBean {
    private String firstCellName;           //第一个单元格的信息
    private String secondCellName;          //第二个单元格的信息
    /**
     * Widths are stored as given; nothing here checks that they are positive or that the two fit
     * together.
     */
    private int firstCellWidth;             //第一个单元格的宽度
    private int secondCellWidth;            //第二个单元格的宽度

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
}
