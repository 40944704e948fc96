package com.prinenex.erpmobile.baiduocr;

import java.util.List;

import unnamed.JsonField;
import unnamed.StringDecryptor;

public class OcrItemsToJs {
    @JsonField
    private List<String> address;
    @JsonField
    private List<String> cellphone;
    @JsonField
    private List<String> email;
    @JsonField
    private List<String> fax;
    @JsonField
    private List<String> name;
    @JsonField
    private List<String> organization;
    @JsonField
    private List<String> other;
    @JsonField
    private List<String> postcode;
    @JsonField
    private List<String> qq;
    @JsonField
    private List<String> telephone;
    @JsonField
    private List<String> title;
    @JsonField
    private List<String> url;
    @JsonField
    private List<String> weixinAcc;

    public List<String> getAddress() {
        return address;
    }

    public List<String> getCellphone() {
        return cellphone;
    }

    public List<String> getEmail() {
        return email;
    }

    public List<String> getFax() {
        return fax;
    }

    public List<String> getName() {
        return name;
    }

    public List<String> getOrganization() {
        return organization;
    }

    public List<String> getOther() {
        return other;
    }

    public List<String> getPostcode() {
        return postcode;
    }

    public List<String> getQq() {
        return qq;
    }

    public List<String> getTelephone() {
        return telephone;
    }

    public List<String> getTitle() {
        return title;
    }

    public List<String> getUrl() {
        return url;
    }

    public List<String> getWeixinAcc() {
        return weixinAcc;
    }

    public void setAddress(List<String> address) {
        this.address = address;
    }

    public void setCellphone(List<String> cellphone) {
        this.cellphone = cellphone;
    }

    public void setEmail(List<String> email) {
        this.email = email;
    }

    public void setFax(List<String> fax) {
        this.fax = fax;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    public void setOrganization(List<String> organization) {
        this.organization = organization;
    }

    public void setOther(List<String> other) {
        this.other = other;
    }

    public void setPostcode(List<String> postcode) {
        this.postcode = postcode;
    }

    public void setQq(List<String> qq) {
        this.qq = qq;
    }

    public void setTelephone(List<String> telephone) {
        this.telephone = telephone;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public void setWeixinAcc(List<String> weixinAcc) {
        this.weixinAcc = weixinAcc;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("","")+ organization
                +StringDecryptor.decrypt("","") + fax
                +StringDecryptor.decrypt("","") + cellphone
                +StringDecryptor.decrypt("","") + name
                +StringDecryptor.decrypt("","") + title
                +StringDecryptor.decrypt("","") + postcode
                +StringDecryptor.decrypt("","") + telephone
                +StringDecryptor.decrypt("","") + url
                +StringDecryptor.decrypt("","") + email
                +StringDecryptor.decrypt("","") + address
                +StringDecryptor.decrypt("","") + other
                +"}";
    }
}
