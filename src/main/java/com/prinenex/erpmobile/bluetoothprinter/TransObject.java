/*
 * Wraps a single string of print data in a mutable bean with one getter and setter.
 */
package com.prinenex.erpmobile.bluetoothprinter;

/** 打印实体类的封装 **/
public class TransObject {
   private String printeData;

    public String getPrinteData() {
        return printeData;
    }

    public void setPrinteData(String printeData) {
        this.printeData = printeData;
    }
}
