/*
 * Holds one print item that Gson reads from JSON: a type tag, its data, a bold flag and a font
 * size. Plain getters and setters expose each value, and toString joins all four.
 */
package com.prinenex.erpmobile.bluetoothprinter;

import com.google.gson.annotations.SerializedName;
import unnamed.StringDecryptor;

public class PicBean {

    @SerializedName("DataType")
    private String DataType;//数据类型

    @SerializedName("Data")
    private String Data;//数据

    /**
     * A JSON object without this key leaves the flag at false, the boolean default.
     */
    @SerializedName("FontBlod")
    private boolean FontBlod;//是否加粗

    /**
     * The font size is kept as text, so any size value must be matched as a string, not a number.
     */
    @SerializedName("FontSize")
    private String FontSize;//文字大小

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
        // Joins StringDecryptor.decrypt results with each field in turn; each string field is
        // followed by a single quote, the text ends with a closing brace, and null fields print as
        // null.
        return StringDecryptor.decrypt("", "") + DataType + "'"
                + StringDecryptor.decrypt("", "") + Data + "'" + StringDecryptor.decrypt("", "")
                + FontBlod + StringDecryptor.decrypt("", "") + FontSize + "'}";
    }
}
