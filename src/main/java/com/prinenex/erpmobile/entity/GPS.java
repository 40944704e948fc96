/*
 * Immutable point: the constructor takes latitude then longitude, both doubles with no range
 * check, and there are no setters.
 */
package com.prinenex.erpmobile.entity;

/** A point in GPS (WGS-84) coordinates. */
public class GPS {
    private double lat;
    private double lon;

    public GPS(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
