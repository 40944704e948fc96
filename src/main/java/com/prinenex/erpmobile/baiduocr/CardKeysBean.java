/*
 * Carries a card-parsing dictionary of fourteen string lists, each read from the JSON key in its
 * SerializedName annotation. It has getters and setters and a toString that prints the fields in a
 * fixed order. Keys are matched exactly, including case, so QQ, WeChat and WebSite must stay as
 * written even though they differ in style from the other keys.
 */
package com.prinenex.erpmobile.baiduocr;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.StringDecryptor;

/**自定义名片分词字典相关实体类*/
public class CardKeysBean {
    /**
     * Each list stays null until Gson finds its key or a setter assigns it. Setters store the
     * caller's list reference itself, so later changes to that list show through the getter.
     */
    @SerializedName("address")
    private List<String> address;
    @SerializedName("code")
    private List<String> code;
    @SerializedName("company")
    private List<String> company;
    @SerializedName("email")
    private List<String> email;
    @SerializedName("fax")
    private List<String> fax;
    @SerializedName("name")
    private List<String> name;
    @SerializedName("other")
    private List<String> other;
    @SerializedName("phone")
    private List<String> phone;
    @SerializedName("position")
    private List<String> position;
    @SerializedName("QQ")
    private List<String> QQ;
    @SerializedName("tel")
    private List<String> tel;
    @SerializedName("WeChat")
    private List<String> WeChat;
    /**
     * WebSite and webSiteKey are separate JSON keys, told apart by spelling and not only by case.
     */
    @SerializedName("WebSite")
    private List<String> WebSite;
    @SerializedName("webSiteKey")
    private List<String> webSiteKey;

    public List<String> getAddress() {
        return address;
    }

    public List<String> getCode() {
        return code;
    }

    public List<?> getCompany() {
        return company;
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

    public List<String> getOther() {
        return other;
    }

    public List<String> getPhone() {
        return phone;
    }

    public List<String> getPosition() {
        return position;
    }

    public List<String> getQQ() {
        return QQ;
    }

    public List<String> getTel() {
        return tel;
    }

    public List<String> getWeChat() {
        return WeChat;
    }

    public List<String> getWebSite() {
        return WebSite;
    }

    public List<String> getWebSiteKey() {
        return webSiteKey;
    }

    public void setAddress(List<String> address) {
        this.address = address;
    }

    public void setCode(List<String> code) {
        this.code = code;
    }

    public void setCompany(List<String> company) {
        this.company = company;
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

    public void setOther(List<String> other) {
        this.other = other;
    }

    public void setPhone(List<String> phone) {
        this.phone = phone;
    }

    public void setPosition(List<String> position) {
        this.position = position;
    }

    public void setQQ(List<String> QQ) {
        this.QQ = QQ;
    }

    public void setTel(List<String> tel) {
        this.tel = tel;
    }

    public void setWeChat(List<String> WeChat) {
        this.WeChat = WeChat;
    }

    public void setWebSite(List<String> WebSite) {
        this.WebSite = WebSite;
    }

    public void setWebSiteKey(List<String> webSiteKey) {
        this.webSiteKey = webSiteKey;
    }

    /**
     * Builds a text form by placing a StringDecryptor.decrypt result before each field and
     * appending a closing brace. The order is phone, name, company, tel, position, fax, email,
     * address, code, WebSite, WeChat, QQ, webSiteKey, other, which is not the declaration order.
     */
    @Override
    public String toString() {
        // Each list is added by string concatenation, so a null field prints as null and a list
        // holding two strings x and y prints as [x, y].
        return StringDecryptor.decrypt("","")+ phone
                +StringDecryptor.decrypt("","") + name
                +StringDecryptor.decrypt("","") + company
                +StringDecryptor.decrypt("","") + tel
                +StringDecryptor.decrypt("","") + position
                +StringDecryptor.decrypt("","") + fax
                +StringDecryptor.decrypt("","") + email
                +StringDecryptor.decrypt("","") + address
                +StringDecryptor.decrypt("","") + code
                +StringDecryptor.decrypt("","") + WebSite
                +StringDecryptor.decrypt("","") + WeChat
                +StringDecryptor.decrypt("","") + QQ
                +StringDecryptor.decrypt("","") + webSiteKey
                +StringDecryptor.decrypt("","") + other
                +"}";
    }
}
