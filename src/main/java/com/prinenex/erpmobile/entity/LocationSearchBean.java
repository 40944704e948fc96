/*
 * Mutable bean of plain getters and setters with no checks; every field starts unset, with strings
 * as null, coordinates as 0.0 and the flag as false.
 */
package com.prinenex.erpmobile.entity;

/** A place in the address search results: its title, address, region names and map position. */
public class LocationSearchBean {
    private String title;
    private String address;
    private String provinceName;
    /**
     * The region fields are independent strings: setting cityName never updates cityCode, so the
     * two can disagree.
     */
    private String cityName;
    private String cityCode;
    private String adName;
    /**
     * 0.0 until set, so an entry whose coordinates were never filled reads as the point 0,0 rather
     * than as missing.
     */
    private double latitude;
    private double longitude;
    /**
     * False unless setCurrentLocation(true) is called; nothing here ties it to the coordinates.
     */
    private boolean currentLocation;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(boolean currentLocation) {
        this.currentLocation = currentLocation;
    }
}
