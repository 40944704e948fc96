/*
 * Mutable bean in which every field is a String with a plain getter and setter; unset fields stay
 * null.
 */
package com.prinenex.erpmobile.entity;

/** A customer near the user, from one row of the surrounding-customers table. */
public class SurroundingCustomersEntity {
    private String name;
    private String address;
    /**
     * Coordinates are kept as text, so callers must parse them, e.g. with Double.parseDouble, and
     * deal with null or non-numeric values themselves.
     */
    private String lat;
    private String lng;
    /**
     * Held as a String with no parsing or validation, like the other fields.
     */
    private String ord;
    private String url;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getOrd() {
        return ord;
    }

    public void setOrd(String ord) {
        this.ord = ord;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
