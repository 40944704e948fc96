// Stand-in for the AMap 3D map SDK (not served here; its renderer is native code): keeps what the app sets and draws nothing.
package com.amap.api.maps.model;

public class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public double getRadius() {
        return options.radius;
    }

    public boolean contains(LatLng p) {
        float[] d = new float[1];
        android.location.Location.distanceBetween(options.center.latitude, options.center.longitude, p.latitude, p.longitude, d);
        return d[0] <= options.radius;
    }
}
