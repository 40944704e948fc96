/*
 * Models eight string lists keyed address, cellphone, email, fax, name, postcode, telephone and
 * url, with getters, setters and a toString. Its keys are a subset of those in OcrItemsToJs, which
 * adds organization, other, qq, title and weixinAcc and uses the same names for the rest.
 */
package com.prinenex.erpmobile.baiduocr;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.StringDecryptor;

public class OCRItemsForRequest {

    /**
     * When this object is written with GsonUtils.toJson, null lists are left out of the JSON
     * because that Gson instance is built without serializeNulls.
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
    @SerializedName("postcode")
    private List<String> postcode;
    @SerializedName("telephone")
    private List<String> telephone;
    @SerializedName("url")
    private List<String> url;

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

    public List<String> getPostcode() {
        return postcode;
    }

    public List<String> getTelephone() {
        return telephone;
    }

    public List<String> getUrl() {
        return url;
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

    public void setPostcode(List<String> postcode) {
        this.postcode = postcode;
    }

    public void setTelephone(List<String> telephone) {
        this.telephone = telephone;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    /**
     * Prints each field after a StringDecryptor.decrypt result, in the order fax, cellphone, name,
     * postcode, telephone, url, email, address, and ends with a closing brace. Null fields appear
     * as null.
     */
    @Override
    public String toString() {
        // A one-element list holding 100081 prints as [100081].
        return StringDecryptor.decrypt("","")+ fax
                +StringDecryptor.decrypt("","") + cellphone
                +StringDecryptor.decrypt("","") + name
                +StringDecryptor.decrypt("","") + postcode
                +StringDecryptor.decrypt("","") + telephone
                +StringDecryptor.decrypt("","") + url
                +StringDecryptor.decrypt("","") + email
                +StringDecryptor.decrypt("","") + address
                +"}";
    }
}
