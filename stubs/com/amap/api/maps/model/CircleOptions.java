// Stand-in for the AMap 3D map SDK (not served here; its renderer is native code): keeps what the app sets and draws nothing.
package com.amap.api.maps.model;

public class CircleOptions {
    public LatLng center;
    public double radius;
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    /**
     * The dotted-line type is dropped here, while AMap's CircleOptions keeps it for the outline.
     */
    public CircleOptions setStrokeDottedLineType(int type) {
        return this;
    }
}
