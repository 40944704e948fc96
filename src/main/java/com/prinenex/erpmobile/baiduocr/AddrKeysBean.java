/*
 * Holds three keyword lists that Gson fills from the JSON keys cityKey, otherAddrKey and
 * proviceKey, with a plain getter and setter for each. A list stays null when its key is missing
 * from the input.
 */
package com.prinenex.erpmobile.baiduocr;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**自定义地址分词字典相关实体类*/
public class AddrKeysBean {


    @SerializedName("cityKey")
    private List<String> cityKey;
    @SerializedName("otherAddrKey")
    private List<String> otherAddrKey;
    /**
     * The key is spelled proviceKey and has to match the JSON exactly, so changing the annotation
     * value stops this list from being filled.
     */
    @SerializedName("proviceKey")
    private List<String> proviceKey;

    public List<String> getCityKey() {
        return cityKey;
    }

    public List<String> getOtherAddrKey() {
        return otherAddrKey;
    }

    public List<String> getProviceKey() {
        return proviceKey;
    }

    public void setCityKey(List<String> cityKey) {
        this.cityKey = cityKey;
    }

    public void setOtherAddrKey(List<String> otherAddrKey) {
        this.otherAddrKey = otherAddrKey;
    }

    public void setProviceKey(List<String> proviceKey) {
        this.proviceKey = proviceKey;
    }
}
