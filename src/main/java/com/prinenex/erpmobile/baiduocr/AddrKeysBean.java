package com.prinenex.erpmobile.baiduocr;

import java.util.List;

import unnamed.JsonField;

/**自定义地址分词字典相关实体类*/
public class AddrKeysBean {


    @JsonField
    private List<String> cityKey;
    @JsonField
    private List<String> otherAddrKey;
    @JsonField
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
