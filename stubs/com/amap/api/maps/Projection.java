// Stand-in for the AMap 3D map SDK (not served here; its renderer is native code): keeps what the app sets and draws nothing.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

/** With no screen drawn, the visible region is the camera's centre alone. */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public VisibleRegion getVisibleRegion() {
        LatLng c = map.getCameraPosition().target;
        return new VisibleRegion(c, c, c, c, new LatLngBounds(c, c));
    }
}
