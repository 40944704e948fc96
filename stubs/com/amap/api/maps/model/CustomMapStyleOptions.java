// Stand-in for the AMap 3D map SDK (not served here; its renderer is native code): keeps what the app sets and draws nothing.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    private boolean enable;

    public CustomMapStyleOptions setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    /**
     * The style id is ignored here, unlike AMap.
     */
    public CustomMapStyleOptions setStyleId(String styleId) {
        return this;
    }
}
