/*
 * Holds four string lists read by Gson from the JSON keys erziXing, sanziXing, siziXing and
 * yiziXing, each with a plain getter and setter. A missing key leaves its list null.
 */
package com.prinenex.erpmobile.baiduocr;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**自定义姓名分词字典相关实体类*/
public class NameKeysBean {

    /**
     * Setters store the given list reference, so changes the caller makes to it afterwards show up
     * through the matching getter.
     */
    @SerializedName("erziXing")
    private List<String> erziXing;
    @SerializedName("sanziXing")
    private List<String> sanziXing;
    @SerializedName("siziXing")
    private List<String> siziXing;
    @SerializedName("yiziXing")
    private List<String> yiziXing;

    public List<String> getErziXing() {
        return erziXing;
    }

    public List<String> getSanziXing() {
        return sanziXing;
    }

    public List<String> getSiziXing() {
        return siziXing;
    }

    public List<String> getYiziXing() {
        return yiziXing;
    }

    public void setErziXing(List<String> erziXing) {
        this.erziXing = erziXing;
    }

    public void setSanziXing(List<String> sanziXing) {
        this.sanziXing = sanziXing;
    }

    public void setSiziXing(List<String> siziXing) {
        this.siziXing = siziXing;
    }

    public void setYiziXing(List<String> yiziXing) {
        this.yiziXing = yiziXing;
    }
}
