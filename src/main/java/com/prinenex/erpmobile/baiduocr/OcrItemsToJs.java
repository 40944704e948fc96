/*
 * Defines thirteen string lists for Gson, keyed by their SerializedName values from address
 * through weixinAcc, with getters, setters and a toString. It covers every key of
 * OCRItemsForRequest plus organization, other, qq, title and weixinAcc. Each field is an
 * independent list; nothing ties their sizes or order together.
 */
package com.prinenex.erpmobile.baiduocr;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.StringDecryptor;

public class OcrItemsToJs {
    /**
     * With GsonUtils.toJson, a null list is omitted from the output instead of being written as
     * null, since that Gson instance does not enable serializeNulls. An empty list is written as
     * [].
     */
    @SerializedName("address")
    private List<String> address;
    @SerializedName("cellphone")
    private List<String> cellphone;
    @SerializedName("email")
    private List<String> email;
    @SerializedName("fax")
    private List<String> fax;
    @SerializedName("name")
    private List<String> name;
    @SerializedName("organization")
    private List<String> organization;
    @SerializedName("other")
    private List<String> other;
    @SerializedName("postcode")
    private List<String> postcode;
    @SerializedName("qq")
    private List<String> qq;
    @SerializedName("telephone")
    private List<String> telephone;
    @SerializedName("title")
    private List<String> title;
    @SerializedName("url")
    private List<String> url;
    /**
     * The key weixinAcc is mixed case and has to match the JSON exactly.
     */
    @SerializedName("weixinAcc")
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

    /**
     * Prints eleven of the thirteen fields, each after a StringDecryptor.decrypt result, in the
     * order organization, fax, cellphone, name, title, postcode, telephone, url, email, address,
     * other, then a closing brace. qq and weixinAcc are not included.
     */
    @Override
    public String toString() {
        // Concatenation calls List.toString, so a list of the strings x and y shows as [x, y] and
        // a null field shows as null.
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
