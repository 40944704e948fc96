package com.prinenex.erpmobile.bluetoothprinter;

import unnamed.JsonField;
import unnamed.StringDecryptor;

/** 蓝牙打印设置 **/
public class PrinterDataBean {
    @JsonField
    private String Data;        //打印的内容
    @JsonField
    private String DataType;    //打印内容的类型
    @JsonField
    private boolean FontBlod;   //打印的文字是否加粗
    @JsonField
    private String FontSize; //打印的文字大小

    public String getData() {
        return Data;
    }

    public String getDataType() {
        return DataType;
    }

    public String getFontSize() {
        return FontSize;
    }

    public boolean isFontBlod() {
        return FontBlod;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }

    public void setFontBlod(boolean fontBlod) {
        FontBlod = fontBlod;
    }

    public void setFontSize(String fontSize) {
        FontSize = fontSize;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("","") +DataType+ '\'' +
                StringDecryptor.decrypt("","") +Data+ '\'' +
                StringDecryptor.decrypt("","") +FontBlod+
                StringDecryptor.decrypt("","") +FontSize+ '\'' +
                '}';
    }
}
