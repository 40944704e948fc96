/*
 * Immutable record of one suggestion, filled once through the constructor and read through the
 * getters.
 */
package com.ax.common.bean;

/** One place a search suggests: its name (key), address, city and district. */
public class SuggestionInfoManager {
    private final String key;
    private final String address;
    private final String city;
    private final String district;

    /**
     * The argument order is key, address, city, district; all four are strings, so swapped
     * arguments compile and go unnoticed.
     */
    public SuggestionInfoManager(String key, String address, String city, String district) {
        this.key = key;
        this.address = address;
        this.city = city;
        this.district = district;
    }

    public String getKey() {
        return key;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
