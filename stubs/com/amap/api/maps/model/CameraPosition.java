// Stand-in for the AMap 3D map SDK (not served here; its renderer is native code): keeps what the app sets and draws nothing.
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;
    /** The camera's centre lies outside mainland China's map (where the map's offset coordinates don't apply). */
    public final boolean isAbroad;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.isAbroad = target.longitude < 72.004 || target.longitude > 137.8347 || target.latitude < 0.8293 || target.latitude > 55.8271;
    }
}
