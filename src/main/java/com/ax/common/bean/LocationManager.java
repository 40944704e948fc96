/*
 * Immutable pair of strings, city and address, set once in the constructor and only read through
 * the getters afterwards.
 */
package com.ax.common.bean;

/** Where the user is: the city and the address of one location fix. */
public class LocationManager {
    private final String city;
    private final String address;

    public LocationManager(String city, String address) {
        this.city = city;
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
